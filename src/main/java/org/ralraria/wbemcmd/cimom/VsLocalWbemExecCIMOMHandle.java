/*
 * Builds a CIM client handle whose requests are piped to a local wbemexec process. The inherited
 * output field gets a VsLocalWbemExecOutput aimed at the namespace's protocol, host and port.
 */
package org.ralraria.wbemcmd.cimom;

import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbemcmd.xml.VsLocalWbemExecOutput;

public class VsLocalWbemExecCIMOMHandle extends CIMOMHandleXML {

    public VsLocalWbemExecCIMOMHandle(CIMNameSpace ns, 
                                        String username, 
                                        String[] env) {
        super(ns);
        output = new VsLocalWbemExecOutput(username, env);
        output.setHostURL(ns.getProtocol(), ns.getHost(), ns.getHostURL().getPort());
    }
}
