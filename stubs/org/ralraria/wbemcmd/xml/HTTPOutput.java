// Stand-in for the WBEM client library: the channel a CIM-XML handle sends its requests through.
package org.ralraria.wbemcmd.xml;

import org.ralraria.wbem.cim.CIMException;

public interface HTTPOutput {
    void setHostURL(String protocol, String hostName, int port);

    void setTimeout(int timeout);

    void setMethod(String methodName) throws CIMException;

    void setObjectPath(String objectPath) throws CIMException;

    /** Starts a request: the XML declaration, the CIM element and the MESSAGE element. */
    void makeHeader(String id) throws CIMException;

    /** Adds the payload, closes MESSAGE and CIM, sends it and returns the parsed answer. */
    XMLNode sendRequest(String xmlPayload) throws CIMException;

    void close() throws CIMException;
}
