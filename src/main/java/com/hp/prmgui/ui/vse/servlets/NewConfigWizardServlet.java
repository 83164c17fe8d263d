/*
 * Sends requests under /newconfig to one controller class loaded by name at class initialization.
 * The static block registers it through addMapping under "/" and under null. It records both the
 * path-to-controller entry used by getControllerClass and the reverse entry used by
 * getControllerPath.
 */
package com.hp.prmgui.ui.vse.servlets;

import com.hp.vse.session.ServletBase;

import java.util.HashMap;
import java.util.Map;

public class NewConfigWizardServlet
extends ServletBase {
  public static final String SERVLET_PATH = "/newconfig";

  private static final Map controllerMap = new HashMap();
  private static final Map pathMap = new HashMap();

  static Class newConfigWizardControllerClass;

  static {
    addMapping("/", newConfigWizardControllerClass == null ? (newConfigWizardControllerClass = NewConfigWizardServlet.loadClass("com.hp.prmgui.ui.vse.NewConfigWizardController")) : newConfigWizardControllerClass);
    // Because this registration comes last, getControllerPath returns "/newconfig" without a
    // trailing slash.
    addMapping(null, newConfigWizardControllerClass == null ? (newConfigWizardControllerClass = NewConfigWizardServlet.loadClass("com.hp.prmgui.ui.vse.NewConfigWizardController")) : newConfigWizardControllerClass);
  }

  protected Class getControllerClass(String pathInfo) {
    return (Class) controllerMap.get(pathInfo);
  }

  public static String getControllerPath(Class controllerClass) {
    return (String) pathMap.get(controllerClass);
  }


  protected String getServletPath() {
    return "/newconfig";
  }

  /**
   * Builds the reverse path by appending the path info to the servlet prefix. For example, "/"
   * gives "/newconfig/", and null leaves "/newconfig" alone.
   */
  private static void addMapping(String pathInfo, Class controllerClass) {
    controllerMap.put(pathInfo, controllerClass);
    StringBuffer buffer = new StringBuffer();
    buffer.append("/newconfig");
    if (pathInfo != null) {
      buffer.append(pathInfo);
    }
    pathMap.put(controllerClass, buffer.toString());
  }


  /**
   * @throws NoClassDefFoundError if className cannot be loaded
   **/
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // initCause keeps the original ClassNotFoundException as the cause, since
      // NoClassDefFoundError has no constructor that takes a cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
