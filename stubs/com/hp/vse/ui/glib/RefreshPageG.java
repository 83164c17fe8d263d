// Stand-in for the host's web framework: the time of the last refresh and a button to refresh.
package com.hp.vse.ui.glib;

import com.hp.vse.ui.notifiers.SubmitFormNotifier;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshPageG extends LayoutG {
    public RefreshPageG(Context context, String name) {
        super(context, name, 3);
        setCell(0, 0, new StringG(context, name + "_label", "Last refresh:"));
        setCell(0, 2, new NotifierButtonG(context, name + "_button", "Refresh", new SubmitFormNotifier(), ButtonG.Size.TERTIARY));
    }

    public void setLastRefresh(Date date) {
        setCell(0, 1, new StringG(getContext(), getName() + "_time", new SimpleDateFormat("HH:mm:ss").format(date)));
    }
}
