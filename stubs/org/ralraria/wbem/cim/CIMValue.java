// Stand-in for the WBEM client library: a property or key value. Scalars are held as their text
// (booleans as Boolean), arrays as a java.util.Vector of the elements.
package org.ralraria.wbem.cim;

public class CIMValue {
    private final Object value;

    public CIMValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The plain text of a scalar ("3", "true"); "[a, b]" for an array. */
    public String toString() {
        return String.valueOf(value);
    }
}
