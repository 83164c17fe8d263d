package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.util.Enumeration;

/** Action to print all parameters. */
public class PrintParametersAction extends Action {
    /**
     * Writes each context parameter to standard output, one per line, in the order the enumeration
     * returns them.
     */
    public void perform(Context context, GlibSession session) {
        System.out.println("Parameters:");
        for (Enumeration e = context.getParameterNames(); e.hasMoreElements();) {
            String name = (String)e.nextElement();
            String value = context.getParameter(name);
            // We use quotes, and only now in order to see the difference
            // between an empty string and non existing parameters
            System.out.println("  " + name + " = '" + value + "'");
        }
    }
}
