package com.hp.prmgui.ui.vse;

import com.hp.prmgui.ui.vse.gadgets.GroupPropertyG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Parameters;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibController;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.PageG;

/**
 * GroupPropertyController implements the controller class which controls access and
 * logical movements of a GroupPropertyG gadget.
 */
public class GroupPropertyController extends GlibController {
    /**
     * Create the group property page.
     */
    public PageG createPage(Context context, GlibSession session) {
        // The session must be a VsSession, or the cast throws ClassCastException.
        return new GroupPropertyG(context, (VsSession) session);
    }

    /**
     * Provide additional parameter values for actions coming from this page.  These values
     * can be accessed if/when this page redisplays to re-instate entered values.
     */
    public Parameters getParameters(Context context) {
        // The gadget decides which entered values survive a redisplay of this page.
        return GroupPropertyG.getParameters(context);
    }
}
