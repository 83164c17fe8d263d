package org.ralraria.wbem.client;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbemcmd.cimom.VsLocalWbemExecCIMOMHandle;

public class VsLocalCIMClient extends CIMClient
{
	
	public VsLocalCIMClient(CIMNameSpace ns, String[] dctoken)
			throws CIMException
	{
		super(ns, "", "");
		// Assigned after super(...), so ch holds this handle with dctoken and an empty user name.
		ch = new VsLocalWbemExecCIMOMHandle(ns, "", dctoken);
	}
	
	public VsLocalCIMClient(CIMNameSpace ns)
			throws CIMException
	{
		// Passes a null dctoken.
		this(ns, null);
	}
}
