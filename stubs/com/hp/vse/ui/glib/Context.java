// Stand-in for the host's web framework: what gadgets and actions see of the current request.
package com.hp.vse.ui.glib;

import java.util.Enumeration;
import java.util.ResourceBundle;

public interface Context {
    String getParameter(String name);

    String[] getParameterValues(String name);

    Enumeration getParameterNames();

    String getContextPath();

    ResourceBundle getBundle();

    void addError(String error);

    void setHelpTopicID(String id);

    void setHelpApplicationID(String id);
}
