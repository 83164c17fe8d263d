// Stand-in for the WBEM client library: an element of a parsed CIM-XML message.
package org.ralraria.wbemcmd.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMLNode {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<XMLNode> children = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public XMLNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public List<XMLNode> getChildren() {
        return children;
    }

    /** The first child element of that name, or null. */
    public XMLNode getChild(String childName) {
        for (XMLNode child : children)
            if (child.name.equals(childName))
                return child;
        return null;
    }

    /** The character data directly inside this element. */
    public String getText() {
        return text.toString();
    }

    void appendText(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }
}
