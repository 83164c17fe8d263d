/*
 * Directs requests under /resourcepartition to one controller class, loaded by name while the
 * class initializes. Two maps, filled only by addMapping in the static block, link path info to
 * the controller and the controller to its URL. getControllerClass reads the first per request,
 * and getControllerPath reads the second. The block also switches the JVM-wide JAXP
 * TransformerFactory on newer runtimes.
 */
package com.hp.prmgui.ui.vse.servlets;

import com.hp.vse.session.ServletBase;

import java.util.HashMap;
import java.util.Map;

public class ResourcePartitionServlet
extends ServletBase {
  public static final String SERVLET_PATH = "/resourcepartition";

  private static final Map controllerMap = new HashMap();
  private static final Map pathMap = new HashMap();

  static Class resourcePartitionControllerClass;

  static {
    addMapping("/", resourcePartitionControllerClass == null ? (resourcePartitionControllerClass = ResourcePartitionServlet.loadClass("com.hp.prmgui.ui.vse.ResourcePartitionController")) : resourcePartitionControllerClass);
    // This is the last addMapping call, so pathMap maps the controller to "/resourcepartition"
    // rather than "/resourcepartition/".
    addMapping(null, resourcePartitionControllerClass == null ? (resourcePartitionControllerClass = ResourcePartitionServlet.loadClass("com.hp.prmgui.ui.vse.ResourcePartitionController")) : resourcePartitionControllerClass);

    // The string compare is lexicographic: "1.4.2" skips the property, while "1.6.0" sets it.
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
    return "/resourcepartition";
  }

  /**
   * Both maps are static and filled only during class initialization, so later reads see a fixed
   * set of entries.
   */
  private static void addMapping(String pathInfo, Class controllerClass) {
    controllerMap.put(pathInfo, controllerClass);
    StringBuffer buffer = new StringBuffer();
    buffer.append("/resourcepartition");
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
      // An Error from the static block propagates as is, so the servlet class fails to initialize.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
