// Stand-in for the WBEM client library: an instance of a CIM class with its properties.
package org.ralraria.wbem.cim;

import java.util.ArrayList;
import java.util.List;

public class CIMInstance {
    private final List<CIMProperty> properties = new ArrayList<>();

    public void addProperty(CIMProperty property) {
        properties.add(property);
    }

    /** The named property (CIM names ignore case), or null if the instance lacks it. */
    public CIMProperty getProperty(String name) {
        for (CIMProperty p : properties)
            if (p.getName().equalsIgnoreCase(name))
                return p;
        return null;
    }
}
