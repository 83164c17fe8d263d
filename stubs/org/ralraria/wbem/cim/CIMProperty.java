// Stand-in for the WBEM client library: a named property of an instance.
package org.ralraria.wbem.cim;

public class CIMProperty {
    private final String name;
    private final CIMValue value;

    public CIMProperty(String name, CIMValue value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** Null when the answer gave the property no value. */
    public CIMValue getValue() {
        return value;
    }
}
