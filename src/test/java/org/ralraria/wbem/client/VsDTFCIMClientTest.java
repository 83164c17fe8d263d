/*
 * Tests VsDTFCIMClient on this machine, with VsSessionObjFactory supplying the facade that runs
 * each request. The first test reads the first HP_ResParAvail instance through both VsDTFCIMClient
 * and VsLocalCIMClient and compares seven properties by their text. The second expects an unknown
 * class to come back as a CIMException whose message starts with CIM_ERR_NOT_FOUND. The third
 * targets a host that cannot be reached and checks two things: the exception names that host, and
 * /var/adm holds as many entries afterwards as before.
 */
package org.ralraria.wbem.client;

import static org.junit.jupiter.api.Assertions.*;

import com.hp.vse.datamgr.VsSessionObjFactory;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMInstance;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;

class VsDTFCIMClientTest {
    static final CIMNameSpace LOCAL = new CIMNameSpace("localhost", "root/cimv2");

    /**
     * Only the first instance the enumeration yields is used, so each test that calls this needs
     * the server to return at least one.
     */
    static CIMInstance avail(CIMClient client) throws CIMException {
        return (CIMInstance) client.enumerateInstances(new CIMObjectPath("HP_ResParAvail"), true, true, false, false, null).nextElement();
    }

    @Test
    void localhostReadsTheSameInstanceAsTheLocalClient() throws CIMException {
        CIMInstance dtf = avail(new VsDTFCIMClient(LOCAL, "", null, new VsSessionObjFactory()));
        CIMInstance local = avail(new VsLocalCIMClient(LOCAL));
        for (String p : List.of("totActiveCpus", "cpuIds", "totMem", "diskDevices", "totDiskDevices", "htAvail", "maxFssGroups")) {
            // Checked on the local client first so that a null value fails with the property's
            // name, not with a NullPointerException from toString below.
            assertNotNull(local.getProperty(p).getValue(), p);
            // Values are compared as strings, so two values of different types with the same text
            // still match.
            assertEquals(local.getProperty(p).getValue().toString(), dtf.getProperty(p).getValue().toString(), p);
        }
    }

    @Test
    void aClassTheServerDoesNotKnowEndsInACIMException() throws CIMException {
        CIMClient client = new VsDTFCIMClient(LOCAL, "", null, new VsSessionObjFactory());
        CIMException e = assertThrows(CIMException.class, () -> client.enumerateInstances(
            new CIMObjectPath("HP_NoSuchClass"), true, true, false, false, null));
        assertTrue(e.getMessage().startsWith("CIM_ERR_NOT_FOUND"), e.getMessage());
    }

    @Test
    void requestToAnotherHostFailsAndLeavesNoRequestFile() throws CIMException {
        // File.list gives null when /var/adm is missing or unreadable, which ends this test with a
        // NullPointerException. Any file created there during the test also changes the count and
        // fails the final assertion.
        int before = new File("/var/adm").list().length;
        // Names under the .invalid domain never resolve, and the facade runs tasks only for
        // localhost or this machine's own host name.
        CIMClient client = new VsDTFCIMClient(new CIMNameSpace("no-such-host.invalid", "root/cimv2"), "", null,
            new VsSessionObjFactory());
        CIMException e = assertThrows(CIMException.class, () -> client.enumerateInstances(
            new CIMObjectPath("HP_ResParAvail"), true, true, false, false, null));
        assertTrue(e.getMessage().contains("no-such-host.invalid"), e.getMessage());
        assertEquals(before, new File("/var/adm").list().length);
    }
}
