/*
 * Builds a CIM client handle that delivers its XML requests as remote wbemexec tasks. After
 * CIMOMHandleXML takes the namespace, the inherited output field gets a VsDTFWbemExecOutput built
 * from the session factory and aimed at the namespace's protocol, host and port.
 */
package org.ralraria.wbemcmd.cimom;

import com.hp.vse.datamgr.VsSessionObjFactory;
import com.hp.vse.util.log.VsLog;

import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbemcmd.xml.VsDTFWbemExecOutput;

public class VsDTFWbemExecCIMOMHandle extends CIMOMHandleXML {
    private static final VsLog LOG = VsLog.getInstance(VsDTFWbemExecCIMOMHandle.class);

    public VsDTFWbemExecCIMOMHandle(CIMNameSpace ns,
                                    String username, 
                                    String[] env,
                                    VsSessionObjFactory mySessionObjs) {
        super(ns);
        output = new VsDTFWbemExecOutput(username, env, mySessionObjs);
        output.setHostURL(ns.getProtocol(), ns.getHost(), ns.getHostURL().getPort());
    }
}
