/*
 * Binds requests under /manage to one controller class, loaded by name when this class
 * initializes. The static block calls addMapping twice. That fills controllerMap, from which
 * getControllerClass answers per request, and pathMap, from which getControllerPath gives the
 * controller's URL.
 */
package com.hp.prmgui.ui.vse.servlets;

import com.hp.vse.session.ServletBase;

import java.util.HashMap;
import java.util.Map;

public class ModifyResourceServlet
extends ServletBase {
  public static final String SERVLET_PATH = "/manage";

  private static final Map controllerMap = new HashMap();
  private static final Map pathMap = new HashMap();

  static Class modifyResourceControllerClass;

  static {
    addMapping("/", modifyResourceControllerClass == null ? (modifyResourceControllerClass = ModifyResourceServlet.loadClass("com.hp.prmgui.ui.vse.ModifyResourceController")) : modifyResourceControllerClass);
    addMapping(null, modifyResourceControllerClass == null ? (modifyResourceControllerClass = ModifyResourceServlet.loadClass("com.hp.prmgui.ui.vse.ModifyResourceController")) : modifyResourceControllerClass);
  }

  /**
   * Only "/" and null are mapped; any other path info yields null.
   */
  protected Class getControllerClass(String pathInfo) {
    return (Class) controllerMap.get(pathInfo);
  }

  public static String getControllerPath(Class controllerClass) {
    return (String) pathMap.get(controllerClass);
  }


  protected String getServletPath() {
    return "/manage";
  }

  /**
   * Each call overwrites the controller's earlier pathMap entry. The last call wins: null gives
   * "/manage", and "/" gives "/manage/".
   */
  private static void addMapping(String pathInfo, Class controllerClass) {
    controllerMap.put(pathInfo, controllerClass);
    StringBuffer buffer = new StringBuffer();
    buffer.append("/manage");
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
      // A missing controller turns into an Error, so the static block fails and the servlet class
      // cannot initialize.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
