// Stand-in for the WBEM client library: reads a CIM-XML message into an XMLNode tree with the
// JDK's SAX parser.
package org.ralraria.wbemcmd.xml;

import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.ralraria.wbemcmd.utils.Log;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParse {
    private final Reader reader;

    public XMLParse(Reader reader) {
        this.reader = reader;
    }

    /** The root element, or null when the text is not well-formed XML. */
    public XMLNode parse() {
        Deque<XMLNode> open = new ArrayDeque<>();
        XMLNode[] root = new XMLNode[1];
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), new DefaultHandler() {
                public void startElement(String uri, String local, String qName, Attributes atts) {
                    XMLNode node = new XMLNode(qName);
                    for (int i = 0; i < atts.getLength(); i++)
                        node.setAttribute(atts.getQName(i), atts.getValue(i));
                    if (open.isEmpty())
                        root[0] = node;
                    else
                        open.peek().getChildren().add(node);
                    open.push(node);
                }

                public void endElement(String uri, String local, String qName) {
                    open.pop();
                }

                public void characters(char[] ch, int start, int length) {
                    if (!open.isEmpty())
                        open.peek().appendText(ch, start, length);
                }
            });
            return root[0];
        } catch (Exception e) {
            Log.println("Cannot parse the CIM-XML answer: " + e);
            return null;
        }
    }
}
