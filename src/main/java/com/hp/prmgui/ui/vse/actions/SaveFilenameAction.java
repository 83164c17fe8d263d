/*
 * Takes the key of the first selected row in the configuration file table and stores it through
 * the static ConfigController.saveFileKey, so the value is not tied to the session's controller
 * instance.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.gadgets.ConfigFileTableG;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.util.Collection;
import java.util.Iterator;

public class SaveFilenameAction extends Action 
{
    public void perform(Context c, GlibSession s)
    {
        Collection cset = ColumnTableG.getSelection(c,ConfigFileTableG.NAME);
        String filekey = null;
        Iterator iter = cset.iterator();
        // With no selected row, null is stored. Any rows after the first are ignored.
        if (iter.hasNext())
            filekey = (String)iter.next();
        ConfigController.saveFileKey(filekey);
    }
}
