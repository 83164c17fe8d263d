/*
 * Parameters that also hand back the current selection as a Collection of values.
 */
package com.hp.prmgui.ui.monitor;

import com.hp.vse.ui.actions.Parameters;

import java.util.Collection;

public interface ColumnTableSelectionParameters extends Parameters {
    // Get the selection value(s).
    Collection getSelection();
}
