// Stand-in for the host's web framework: what runs when a form posts naming it.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

public abstract class Action {
    public abstract void perform(Context context, GlibSession session);
}
