/*
 * Deletes the rows the user selected in the active resource's table from that resource's data,
 * reports each nonzero result code through the controller and re-indexes afterwards.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.configure.ResData;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.util.Collection;
import java.util.Iterator;

public class RemoveAction extends Action
{
    public void perform(Context context, GlibSession session)
    {
        ConfigController ccont = (ConfigController)(session.getAttribute("controller"));
        int res_id = ccont.getActiveResource();
        ResData data = ccont.getData(res_id);
        // The selection is read from the table gadget named by the resource data, and each
        // selected entry is passed to delRecord as a record key. A null selection means there is
        // nothing to delete.
        Collection cset = ColumnTableG.getSelection(context,data.getTableName());
        if (cset == null)
            return;
        Iterator iter = cset.iterator();
        while (iter.hasNext()) {
            int code = data.delRecord((String)iter.next());
            if (code != 0)
                ccont.putError(code);
        }
        // Indexing runs once, after all the deletions, even when some of them failed.
        data.indexRecords();
    }
}
