// Stand-in for the WBEM client library: a CIM namespace on a host (the plug-in uses "localhost").
package org.ralraria.wbem.cim;

import java.net.URI;

public class CIMNameSpace {
    private final String host;
    private final String nameSpace;

    public CIMNameSpace(String host, String nameSpace) {
        this.host = host;
        this.nameSpace = nameSpace;
    }

    public String getProtocol() {
        return "http";
    }

    public String getHost() {
        return host;
    }

    /** The CIM-XML HTTP address of the host, on the standard port 5988. */
    public URI getHostURL() {
        return URI.create(getProtocol() + "://" + host + ":5988");
    }

    public String getNameSpace() {
        return nameSpace;
    }
}
