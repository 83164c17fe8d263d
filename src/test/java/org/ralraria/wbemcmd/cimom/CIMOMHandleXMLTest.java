package org.ralraria.wbemcmd.cimom;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMInstance;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;
import org.ralraria.wbem.cim.CIMValue;
import org.ralraria.wbemcmd.xml.HTTPOutput;
import org.ralraria.wbemcmd.xml.XMLNode;
import org.ralraria.wbemcmd.xml.XMLParse;

class CIMOMHandleXMLTest {
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
        + "<MESSAGE ID=\"1001\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><IMETHODRESPONSE NAME=\"X\">";
    private static final String TAIL = "</IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>";

    /** Keeps the request it is given and answers with a fixed text, as the wbemexec outputs do. */
    static class Canned implements HTTPOutput {
        final StringBuilder request = new StringBuilder();
        final String answer;

        Canned(String answer) {
            this.answer = answer;
        }

        public void setHostURL(String protocol, String hostName, int port) {}
        public void setTimeout(int timeout) {}
        public void setMethod(String methodName) {}
        public void setObjectPath(String objectPath) {}
        public void close() {}

        public void makeHeader(String id) {
            request.append("<MESSAGE ID=\"").append(id).append("\">\n");
        }

        public XMLNode sendRequest(String payload) {
            request.append(payload);
            return new XMLParse(new StringReader(answer)).parse();
        }
    }

    private static Canned output;

    private static CIMOMHandleXML handle(String answer) {
        CIMOMHandleXML ch = new CIMOMHandleXML(new CIMNameSpace("localhost", "root/cimv2"));
        ch.output = output = new Canned(answer);
        return ch;
    }

    @Test
    void getInstanceSendsKeysAndPropertiesAndGivesValuesAsCallersReadThem() throws CIMException {
        CIMObjectPath path = new CIMObjectPath("HP_ResParConfig");
        path.addKey("configFilename", new CIMValue("/etc/opt/prm/conf/a&b.cfg"));
        CIMInstance inst = handle(HEAD + "<IRETURNVALUE><INSTANCE CLASSNAME=\"HP_ResParConfig\">"
            + "<PROPERTY NAME=\"totGroupRecords\" TYPE=\"uint32\"><VALUE>3</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"psetsAvail\" TYPE=\"boolean\"><VALUE>TRUE</VALUE></PROPERTY>"
            + "<PROPERTY NAME=\"errorMessages\" TYPE=\"string\"/>"
            + "<PROPERTY.ARRAY NAME=\"groupNames\" TYPE=\"string\"><VALUE.ARRAY><VALUE>OTHERS</VALUE>"
            + "<VALUE>a &amp; b</VALUE></VALUE.ARRAY></PROPERTY.ARRAY></INSTANCE></IRETURNVALUE>" + TAIL)
            .getInstance(path, true, false, false, new String[] {"totGroupRecords", "groupNames"});

        String req = output.request.toString();
        assertTrue(req.contains("<IMETHODCALL NAME=\"GetInstance\">"), req);
        assertTrue(req.contains("<LOCALNAMESPACEPATH><NAMESPACE NAME=\"root\"/><NAMESPACE NAME=\"cimv2\"/>"), req);
        assertTrue(req.contains("<INSTANCENAME CLASSNAME=\"HP_ResParConfig\"><KEYBINDING NAME=\"configFilename\">"
            + "<KEYVALUE VALUETYPE=\"string\">/etc/opt/prm/conf/a&amp;b.cfg</KEYVALUE>"), req);
        assertTrue(req.contains("<IPARAMVALUE NAME=\"PropertyList\"><VALUE.ARRAY><VALUE>totGroupRecords</VALUE>"
            + "<VALUE>groupNames</VALUE></VALUE.ARRAY>"), req);

        assertEquals(3, Integer.parseInt(inst.getProperty("totGroupRecords").getValue().toString()));
        assertEquals("true", inst.getProperty("psetsAvail").getValue().toString());
        assertNull(inst.getProperty("errorMessages").getValue());
        assertEquals("[OTHERS, a & b]", inst.getProperty("groupNames").getValue().getValue().toString());
        assertTrue(inst.getProperty("groupNames").getValue().getValue() instanceof Vector);
        assertNull(inst.getProperty("groupIds"));
    }

    @Test
    void enumerateInstancesSendsNoKeysAndGivesEachNamedInstance() throws CIMException {
        CIMObjectPath path = new CIMObjectPath("HP_ResParService");
        path.addKey("memPollingInterval", new CIMValue("0"));
        String named = "<VALUE.NAMEDINSTANCE><INSTANCENAME CLASSNAME=\"HP_ResParService\"/>"
            + "<INSTANCE CLASSNAME=\"HP_ResParService\"><PROPERTY NAME=\"serviceType\" TYPE=\"uint16\"><VALUE>%s</VALUE>"
            + "</PROPERTY></INSTANCE></VALUE.NAMEDINSTANCE>";
        Enumeration e = handle(HEAD + "<IRETURNVALUE>" + String.format(named, 1) + String.format(named, 2)
            + "</IRETURNVALUE>" + TAIL).enumerateInstances(path, true, true, false, false, null);

        String req = output.request.toString();
        assertTrue(req.contains("<IPARAMVALUE NAME=\"ClassName\"><CLASSNAME NAME=\"HP_ResParService\"/>"), req);
        assertTrue(req.contains("<IPARAMVALUE NAME=\"DeepInheritance\"><VALUE>TRUE</VALUE>"), req);
        assertFalse(req.contains("KEYBINDING") || req.contains("PropertyList"), req);
        assertEquals("1", ((CIMInstance) e.nextElement()).getProperty("serviceType").getValue().toString());
        assertEquals("2", ((CIMInstance) e.nextElement()).getProperty("serviceType").getValue().toString());
        assertFalse(e.hasMoreElements());
    }

    @Test
    void errorOrUnreadableAnswerIsCIMException() {
        CIMObjectPath path = new CIMObjectPath("NoSuchClass");
        CIMException e = assertThrows(CIMException.class, () -> handle(HEAD
            + "<ERROR CODE=\"6\" DESCRIPTION=\"No class NoSuchClass\"/>" + TAIL)
            .getInstance(path, true, false, false, null));
        assertEquals("CIM_ERR_NOT_FOUND: No class NoSuchClass", e.getMessage());
        e = assertThrows(CIMException.class, () -> handle("not xml").getInstance(path, true, false, false, null));
        assertTrue(e.getMessage().startsWith("CIM_ERR_FAILED"), e.getMessage());
    }
}
