// Stand-in for the WBEM client library: a CIM-XML (DSP0200/DSP0201) handle for GetInstance and
// EnumerateInstances. It writes each request through its output and reads the answer it returns.
package org.ralraria.wbemcmd.cimom;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbem.cim.CIMInstance;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.cim.CIMObjectPath;
import org.ralraria.wbem.cim.CIMProperty;
import org.ralraria.wbem.cim.CIMValue;
import org.ralraria.wbemcmd.xml.HTTPOutput;
import org.ralraria.wbemcmd.xml.XMLNode;

public class CIMOMHandleXML {
    private static final String[] ERRORS = {"CIM_ERR_FAILED", "CIM_ERR_FAILED",
        "CIM_ERR_ACCESS_DENIED", "CIM_ERR_INVALID_NAMESPACE", "CIM_ERR_INVALID_PARAMETER",
        "CIM_ERR_INVALID_CLASS", "CIM_ERR_NOT_FOUND", "CIM_ERR_NOT_SUPPORTED",
        "CIM_ERR_CLASS_HAS_CHILDREN", "CIM_ERR_CLASS_HAS_INSTANCES", "CIM_ERR_INVALID_SUPERCLASS",
        "CIM_ERR_ALREADY_EXISTS", "CIM_ERR_NO_SUCH_PROPERTY", "CIM_ERR_TYPE_MISMATCH",
        "CIM_ERR_QUERY_LANGUAGE_NOT_SUPPORTED", "CIM_ERR_INVALID_QUERY",
        "CIM_ERR_METHOD_NOT_AVAILABLE", "CIM_ERR_METHOD_NOT_FOUND"};
    private static int messageId = 1000;

    protected HTTPOutput output;
    private final CIMNameSpace nameSpace;

    public CIMOMHandleXML(CIMNameSpace ns) {
        nameSpace = ns;
    }

    public void setTimeout(int timeout) {
        output.setTimeout(timeout);
    }

    public void close() throws CIMException {
        output.close();
    }

    /** The instance the answer holds, or null if it holds none. */
    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
            boolean includeClassOrigin, String[] properties) throws CIMException {
        StringBuilder keys = new StringBuilder();
        for (Map.Entry<String, CIMValue> key : path.getKeys().entrySet())
            keys.append("<KEYBINDING NAME=\"").append(escape(key.getKey()))
                .append("\"><KEYVALUE VALUETYPE=\"string\">").append(escape(key.getValue().toString()))
                .append("</KEYVALUE></KEYBINDING>");
        XMLNode ret = call("GetInstance", path, "<IPARAMVALUE NAME=\"InstanceName\"><INSTANCENAME CLASSNAME=\""
            + escape(path.getObjectName()) + "\">" + keys + "</INSTANCENAME></IPARAMVALUE>\n"
            + flag("LocalOnly", localOnly) + flag("IncludeQualifiers", includeQualifiers)
            + flag("IncludeClassOrigin", includeClassOrigin), properties);
        XMLNode instance = ret.getChild("INSTANCE");
        return instance == null ? null : toInstance(instance);
    }

    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin, String[] properties)
            throws CIMException {
        XMLNode ret = call("EnumerateInstances", path, "<IPARAMVALUE NAME=\"ClassName\"><CLASSNAME NAME=\""
            + escape(path.getObjectName()) + "\"/></IPARAMVALUE>\n" + flag("DeepInheritance", deep)
            + flag("LocalOnly", localOnly) + flag("IncludeQualifiers", includeQualifiers)
            + flag("IncludeClassOrigin", includeClassOrigin), properties);
        Vector<CIMInstance> instances = new Vector<>();
        for (XMLNode named : ret.getChildren())
            if (named.getName().equals("VALUE.NAMEDINSTANCE") && named.getChild("INSTANCE") != null)
                instances.add(toInstance(named.getChild("INSTANCE")));
        return instances.elements();
    }

    /** Sends one IMETHODCALL and returns the answer's IRETURNVALUE; an ERROR is thrown. */
    private XMLNode call(String method, CIMObjectPath path, String params, String[] properties)
            throws CIMException {
        String ns = path.getNameSpace() != null ? path.getNameSpace() : nameSpace.getNameSpace();
        StringBuilder req = new StringBuilder("<SIMPLEREQ><IMETHODCALL NAME=\"" + method
            + "\">\n<LOCALNAMESPACEPATH>");
        for (String part : ns.split("/"))
            req.append("<NAMESPACE NAME=\"").append(escape(part)).append("\"/>");
        req.append("</LOCALNAMESPACEPATH>\n").append(params);
        if (properties != null) {
            req.append("<IPARAMVALUE NAME=\"PropertyList\"><VALUE.ARRAY>");
            for (String p : properties)
                req.append("<VALUE>").append(escape(p)).append("</VALUE>");
            req.append("</VALUE.ARRAY></IPARAMVALUE>\n");
        }
        req.append("</IMETHODCALL></SIMPLEREQ>");

        String id;
        synchronized (CIMOMHandleXML.class) {
            id = Integer.toString(++messageId);
        }
        output.setMethod(method);
        output.setObjectPath(path.toString());
        output.makeHeader(id);
        XMLNode answer = output.sendRequest(req.toString());
        XMLNode rsp = answer == null ? null : answer.getChild("MESSAGE");
        rsp = rsp == null ? null : rsp.getChild("SIMPLERSP");
        rsp = rsp == null ? null : rsp.getChild("IMETHODRESPONSE");
        if (rsp == null)
            throw new CIMException("CIM_ERR_FAILED", "no CIM-XML answer to " + method);
        XMLNode error = rsp.getChild("ERROR");
        if (error != null) {
            int code;
            try {
                code = Integer.parseInt(error.getAttribute("CODE"));
            } catch (NumberFormatException e) {
                code = 1;
            }
            throw new CIMException(code > 0 && code < ERRORS.length ? ERRORS[code] : ERRORS[1],
                error.getAttribute("DESCRIPTION"));
        }
        XMLNode ret = rsp.getChild("IRETURNVALUE");
        return ret != null ? ret : new XMLNode("IRETURNVALUE");
    }

    private static CIMInstance toInstance(XMLNode node) {
        CIMInstance instance = new CIMInstance();
        for (XMLNode p : node.getChildren()) {
            boolean bool = "boolean".equals(p.getAttribute("TYPE"));
            Object value = null;
            if (p.getName().equals("PROPERTY") && p.getChild("VALUE") != null) {
                value = scalar(p.getChild("VALUE").getText(), bool);
            } else if (p.getName().equals("PROPERTY.ARRAY") && p.getChild("VALUE.ARRAY") != null) {
                Vector<Object> elements = new Vector<>();
                for (XMLNode v : p.getChild("VALUE.ARRAY").getChildren())
                    elements.add(scalar(v.getText(), bool));
                value = elements;
            } else if (!p.getName().startsWith("PROPERTY")) {
                continue;
            }
            instance.addProperty(new CIMProperty(p.getAttribute("NAME"), value == null ? null : new CIMValue(value)));
        }
        return instance;
    }

    private static Object scalar(String text, boolean bool) {
        return bool ? Boolean.valueOf(text.trim()) : text;
    }

    private static String flag(String name, boolean value) {
        return "<IPARAMVALUE NAME=\"" + name + "\"><VALUE>" + (value ? "TRUE" : "FALSE") + "</VALUE></IPARAMVALUE>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
