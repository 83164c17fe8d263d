// Stand-in for the WBEM client library: a class name with an optional namespace and key bindings.
package org.ralraria.wbem.cim;

import java.util.LinkedHashMap;
import java.util.Map;

public class CIMObjectPath {
    private final String objectName;
    private final String nameSpace;
    private final Map<String, CIMValue> keys = new LinkedHashMap<>();

    public CIMObjectPath(String objectName) {
        this(objectName, null);
    }

    public CIMObjectPath(String objectName, String nameSpace) {
        this.objectName = objectName;
        this.nameSpace = nameSpace;
    }

    public void addKey(String name, CIMValue value) {
        keys.put(name, value);
    }

    public String getObjectName() {
        return objectName;
    }

    /** The namespace given to the path, or null. */
    public String getNameSpace() {
        return nameSpace;
    }

    public Map<String, CIMValue> getKeys() {
        return keys;
    }

    /** WBEM URI form, e.g. root/cimv2:HP_ResParConfig.configFilename="a.cfg". */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (nameSpace != null)
            sb.append(nameSpace).append(':');
        sb.append(objectName);
        char sep = '.';
        for (Map.Entry<String, CIMValue> key : keys.entrySet()) {
            sb.append(sep).append(key.getKey()).append("=\"").append(key.getValue()).append('"');
            sep = ',';
        }
        return sb.toString();
    }
}
