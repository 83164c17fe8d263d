// Stand-in for the WBEM server's command-line entry, /opt/wbem/bin/wbemexec: reads one CIM-XML
// request (GetInstance or EnumerateInstances) and writes the CIM-XML answer of the ResPar provider.
package standin.wbemexec;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class WbemExec {
    /** A CIM error to answer with. */
    static class CimError extends Exception {
        final int code;

        CimError(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    /** A property: its CIM type and a value (a List for an array, null for no value). */
    record Prop(String name, String type, Object value) {}

    static class Inst {
        final String cls;
        final Map<String, String> keys = new LinkedHashMap<>();
        final List<Prop> props = new ArrayList<>();

        Inst(String cls) {
            this.cls = cls;
        }

        Inst key(String name, Object value) {
            keys.put(name, value.toString());
            return this;
        }

        Inst p(String name, String type, Object value) {
            props.add(new Prop(name, type, value));
            return this;
        }
    }

    public static void main(String[] args) {
        long timeout = 60000;
        String id, method, ns = "", cls = null;
        Map<String, String> keys = new LinkedHashMap<>();
        List<String> only = null;
        try {
            byte[] req;
            // This stub accepts just two argument forms, either "-t" with a timeout and the
            // request on standard input, or a lone request file; the real wbemexec also takes
            // other options, such as host and port, and can combine them.
            if (args.length == 2 && args[0].equals("-t")) {
                timeout = Long.parseLong(args[1]);
                req = System.in.readAllBytes();
            } else if (args.length == 1) {
                req = Files.readAllBytes(Paths.get(args[0]));
            } else {
                throw new IllegalArgumentException("expected -t <milliseconds> or a request file");
            }
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler());
            Element root = b.parse(new ByteArrayInputStream(req)).getDocumentElement();
            if (!root.getTagName().equals("CIM")) throw new IllegalArgumentException("no CIM element");
            Element msg = child(root, "MESSAGE"), call = child(child(msg, "SIMPLEREQ"), "IMETHODCALL");
            id = msg.getAttribute("ID");
            method = call.getAttribute("NAME");
            // Only GetInstance and EnumerateInstances are answered here, and the stub builds the
            // answer itself from ResPar; the real wbemexec sends whatever CIM-XML request it reads
            // to the CIM server and prints the server's reply.
            if (!method.equals("GetInstance") && !method.equals("EnumerateInstances"))
                throw new IllegalArgumentException("unsupported method " + method);
            for (Element n : children(child(call, "LOCALNAMESPACEPATH"), "NAMESPACE"))
                ns += (ns.isEmpty() ? "" : "/") + n.getAttribute("NAME");
            for (Element p : children(call, "IPARAMVALUE")) {
                switch (p.getAttribute("NAME")) {
                    case "InstanceName":
                        Element in = child(p, "INSTANCENAME");
                        cls = in.getAttribute("CLASSNAME");
                        for (Element k : children(in, "KEYBINDING"))
                            keys.put(k.getAttribute("NAME"), child(k, "KEYVALUE").getTextContent());
                        break;
                    case "ClassName":
                        cls = child(p, "CLASSNAME").getAttribute("NAME");
                        break;
                    case "PropertyList":
                        only = new ArrayList<>();
                        for (Element v : children(child(p, "VALUE.ARRAY"), "VALUE")) only.add(v.getTextContent().toLowerCase());
                }
            }
            if (cls == null) throw new IllegalArgumentException(method + " names no class");
        } catch (Exception e) {
            System.err.println("wbemexec: cannot read the request: " + e.getMessage());
            System.exit(1);
            return;
        }
        StringBuilder o = new StringBuilder();
        try {
            if (!ns.equals("root/cimv2")) throw new CimError(3, "namespace " + ns + " is not served here");
            if (method.equals("GetInstance")) {
                write(o, ResPar.get(cls, keys, timeout), only);
            } else {
                for (Inst i : ResPar.enumerate(cls, timeout)) {
                    o.append("<VALUE.NAMEDINSTANCE><INSTANCENAME CLASSNAME=\"").append(i.cls).append("\">");
                    i.keys.forEach((k, v) -> o.append("<KEYBINDING NAME=\"").append(k)
                        .append("\"><KEYVALUE VALUETYPE=\"string\">").append(esc(v)).append("</KEYVALUE></KEYBINDING>"));
                    o.append("</INSTANCENAME>\n");
                    write(o, i, only);
                    o.append("</VALUE.NAMEDINSTANCE>\n");
                }
            }
            o.insert(0, "<IRETURNVALUE>\n").append("</IRETURNVALUE>");
        } catch (Exception e) {
            int code = e instanceof CimError ? ((CimError) e).code : 1;
            o.setLength(0);
            o.append("<ERROR CODE=\"").append(code).append("\" DESCRIPTION=\"").append(esc(e.getMessage() == null ? e.toString() : e.getMessage())).append("\"/>");
        }
        System.out.print("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\""
            + esc(id) + "\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP>\n<IMETHODRESPONSE NAME=\"" + method + "\">" + o
            + "</IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>\n");
    }

    private static void write(StringBuilder o, Inst i, List<String> only) {
        o.append("<INSTANCE CLASSNAME=\"").append(i.cls).append("\">\n");
        for (Prop p : i.props) {
            if (only != null && !only.contains(p.name().toLowerCase())) continue;
            String head = " NAME=\"" + p.name() + "\" TYPE=\"" + p.type() + "\"";
            if (p.value() instanceof List<?> l) {
                o.append("<PROPERTY.ARRAY").append(head).append("><VALUE.ARRAY>");
                for (Object v : l) o.append("<VALUE>").append(esc(v.toString())).append("</VALUE>");
                o.append("</VALUE.ARRAY></PROPERTY.ARRAY>\n");
            } else if (p.value() == null) {
                o.append("<PROPERTY").append(head).append("/>\n");
            } else {
                o.append("<PROPERTY").append(head).append("><VALUE>").append(esc(p.value().toString())).append("</VALUE></PROPERTY>\n");
            }
        }
        o.append("</INSTANCE>\n");
    }

    private static Element child(Element e, String tag) {
        List<Element> l = children(e, tag);
        if (l.isEmpty()) throw new IllegalArgumentException("no " + tag + " element in " + e.getTagName());
        return l.get(0);
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) l.add((Element) n);
        return l;
    }

    /** XML-escaped text; line breaks too, so the answer still parses with its lines joined. */
    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
            .replace("\n", "&#10;").replace("\r", "&#13;");
    }
}
