// Stand-in for the WBEM client library: a failed CIM operation. Its message starts with the CIM
// error name (e.g. "CIM_ERR_NOT_FOUND") followed by the description or cause.
package org.ralraria.wbem.cim;

public class CIMException extends Exception {
    public CIMException(String id, String message) {
        super(id + ": " + message);
    }

    public CIMException(String id, Throwable cause) {
        super(id + ": " + cause, cause);
    }
}
