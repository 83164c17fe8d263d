/*
 * Builds a CIM client whose handle is a VsDTFWbemExecCIMOMHandle carrying the user name, dctoken
 * and session objects.
 */
package org.ralraria.wbem.client;

import com.hp.vse.datamgr.VsSessionObjFactory;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbemcmd.cimom.VsDTFWbemExecCIMOMHandle;

public class VsDTFCIMClient extends CIMClient
{

	public VsDTFCIMClient(CIMNameSpace ns, String username, String[] dctoken ,
			VsSessionObjFactory mySessionObjs) throws CIMException
	{
		super(ns, username, "");
		// Assigned after super(...) with an empty password, so ch holds this handle.
		ch = new VsDTFWbemExecCIMOMHandle(ns, username, dctoken, mySessionObjs);
	}
}
