package com.hp.prmgui.ui.vse;

import com.hp.prmgui.ui.vse.gadgets.ResourcePartitionG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Parameters;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibController;
import com.hp.vse.ui.glib.GlibSession;
import com.hp.vse.ui.glib.PageG;

/**
 * ResourcePartitionController implements the controller class which controls access and logical movements
 * of a ResourcePartitionG gadget.
 */
public class ResourcePartitionController extends GlibController {

    /**
     * Create the resource partition page.
     */
    public PageG createPage(Context context, GlibSession session) {
        // The session must be a VsSession, or the cast throws ClassCastException.
        return new ResourcePartitionG(context, (VsSession) session);
    }

    /**
     * Provide additional parameter values for actions coming from this page.  These values
     * can be accessed if/when this page redisplays to re-instate entered values.
     */
    public Parameters getParameters(Context context) {
        // The gadget decides which entered values are restored on redisplay.
        return ResourcePartitionG.getParameters(context);
    }

}
