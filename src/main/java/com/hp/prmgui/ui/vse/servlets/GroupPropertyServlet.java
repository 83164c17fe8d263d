/*
 * Maps requests under /groupproperties to one controller class, loaded by name in the static
 * block. addMapping builds controllerMap for getControllerClass, which looks up a controller from
 * path info. It also builds the reverse pathMap for getControllerPath, which gives a controller's
 * URL. On newer runtimes the block also sets the JVM-wide JAXP TransformerFactory property.
 */
package com.hp.prmgui.ui.vse.servlets;

import com.hp.vse.session.ServletBase;

import java.util.HashMap;
import java.util.Map;

public class GroupPropertyServlet
extends ServletBase {
  public static final String SERVLET_PATH = "/groupproperties";

  private static final Map controllerMap = new HashMap();
  private static final Map pathMap = new HashMap();

  static Class groupPropertyControllerClass;

  static {
    // The cached class field makes the second mapping reuse this loaded class, so Class.forName
    // runs once.
    addMapping("/", groupPropertyControllerClass == null ? (groupPropertyControllerClass = GroupPropertyServlet.loadClass("com.hp.prmgui.ui.vse.GroupPropertyController")) : groupPropertyControllerClass);
    // This is registered last, so pathMap holds "/groupproperties" rather than "/groupproperties/"
    // for this controller.
    addMapping(null, groupPropertyControllerClass == null ? (groupPropertyControllerClass = GroupPropertyServlet.loadClass("com.hp.prmgui.ui.vse.GroupPropertyController")) : groupPropertyControllerClass);

    // The property is global, so every TransformerFactory.newInstance lookup in the JVM uses this
    // implementation afterwards.
    if (System.getProperty("java.version").compareTo("1.5") >= 0) {
      System.setProperty("javax.xml.transform.TransformerFactory", "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
    }
  }

  protected Class getControllerClass(String pathInfo) {
    return (Class) controllerMap.get(pathInfo);
  }

  public static String getControllerPath(Class controllerClass) {
    return (String) pathMap.get(controllerClass);
  }


  protected String getServletPath() {
    return "/groupproperties";
  }

  private static void addMapping(String pathInfo, Class controllerClass) {
    controllerMap.put(pathInfo, controllerClass);
    StringBuffer buffer = new StringBuffer();
    buffer.append("/groupproperties");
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
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
