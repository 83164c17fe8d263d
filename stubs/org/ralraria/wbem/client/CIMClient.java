// Stand-in for the WBEM client library: a client whose operations go through its handle `ch`,
// which subclasses set to a handle with an output of their own.
package org.ralraria.wbem.client;

import java.util.Enumeration;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMInstance;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;
import org.ralraria.wbemcmd.cimom.CIMOMHandleXML;

public class CIMClient {
    protected CIMOMHandleXML ch;

    public CIMClient(CIMNameSpace ns, String principal, String credential) throws CIMException {
    }

    /** Milliseconds a request may take; passed to the handle's output. */
    public void setTimeout(int timeout) {
        ch.setTimeout(timeout);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] properties) throws CIMException {
        return ch.getInstance(path, localOnly, includeQualifiers, includeClassOrigin, properties);
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] properties)
            throws CIMException {
        return ch.enumerateInstances(path, deep, localOnly, includeQualifiers, includeClassOrigin, properties);
    }

    public void close() throws CIMException {
        ch.close();
    }
}
