package org.ralraria.wbem.client;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.vse.datamgr.VsSessionObjFactory;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;

class VsDTFCIMClientTest {
    @Test
    void requestToAnotherHostFailsAndLeavesNoRequestFile() throws CIMException {
        int before = new File("/var/adm").list().length;
        CIMClient client = new VsDTFCIMClient(new CIMNameSpace("no-such-host.invalid", "root/cimv2"), "", null,
            new VsSessionObjFactory());
        CIMException e = assertThrows(CIMException.class, () -> client.enumerateInstances(
            new CIMObjectPath("HP_ResParAvail"), true, true, false, false, null));
        assertTrue(e.getMessage().contains("no-such-host.invalid"), e.getMessage());
        assertEquals(before, new File("/var/adm").list().length);
    }
}
