/*
 * Routes every request under /groupmembership to one controller class, which the static block
 * loads by name when this class initializes. addMapping fills two maps: controllerMap, read per
 * request by getControllerClass, and pathMap, which getControllerPath uses to turn a controller
 * back into its URL. On newer runtimes the block also sets the JVM-wide JAXP TransformerFactory
 * property.
 */
package com.hp.prmgui.ui.vse.servlets;

import com.hp.vse.session.ServletBase;

import java.util.HashMap;
import java.util.Map;

public class GroupMembershipServlet
extends ServletBase {
  public static final String SERVLET_PATH = "/groupmembership";

  /**
   * Keyed by path info; "/" and null both lead to the same controller.
   */
  private static final Map controllerMap = new HashMap();
  private static final Map pathMap = new HashMap();

  static Class groupMembershipControllerClass;

  static {
    addMapping("/", groupMembershipControllerClass == null ? (groupMembershipControllerClass = GroupMembershipServlet.loadClass("com.hp.prmgui.ui.vse.GroupMembershipController")) : groupMembershipControllerClass);
    // Runs after the "/" mapping, so its pathMap entry replaces "/groupmembership/" and
    // getControllerPath returns "/groupmembership".
    addMapping(null, groupMembershipControllerClass == null ? (groupMembershipControllerClass = GroupMembershipServlet.loadClass("com.hp.prmgui.ui.vse.GroupMembershipController")) : groupMembershipControllerClass);

    // This is a lexicographic string compare: "1.4.2" falls below "1.5", while "1.6.0" passes.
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
    return "/groupmembership";
  }

  private static void addMapping(String pathInfo, Class controllerClass) {
    controllerMap.put(pathInfo, controllerClass);
    StringBuffer buffer = new StringBuffer();
    buffer.append("/groupmembership");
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
      // An Error thrown from the static initializer propagates unchanged, so this servlet class
      // fails to initialize, with the ClassNotFoundException as cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
