// Stand-in for the WBEM client library: the first lines of every CIM-XML message.
package org.ralraria.wbemcmd.xml;

public class HTTPWriter {
    public static final String XML_CIM_HEADER1 = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
    public static final String XML_CIM_HEADER2 = "<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">";
}
