/*
 * Base layout shared by the new-configuration wizard pages: a table gadget whose row field is the
 * next free row, advanced by the constructor and every helper. The constructor takes the wizard
 * controller from the session and fills rows 0 and 1 with a rule and a blank line, so subclass
 * pages begin at row 2. The controller calls startStep to build a page and completeStep to read it
 * back; here both are empty.
 */
package com.hp.prmgui.ui.vse.gadgets;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.NewConfigWizardController;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.DetailTableG;
import com.hp.vse.ui.glib.HrG;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.StringG;

public class NewConfigLayoutG extends LayoutG {
  /**
   * Next row to fill; the constructor leaves it at 2.
   */
  protected int row;

  protected final NewConfigWizardController controller;
  protected final Context context;
  protected final VsSession session;

  public NewConfigLayoutG(Context context, String name, int nCols,
      VsSession session) {
    super(context, name, nCols);
    row = 0;

    // The cast requires the session's "controller" attribute to be a NewConfigWizardController;
    // any other type throws ClassCastException.
    controller = (NewConfigWizardController) session
        .getAttribute("controller");
    this.context = context;
    this.session = session;

    addTableAttr("border", "0");
    addTableAttr("style", "padding-left:10px; align:left; width:98%");
    addLine(row++);
    addBlankLine(row++);
  }

  /**
   * The parameter shadows the row field, so callers pass row++ themselves; putting the row number
   * in the gadget name keeps names unique per row.
   */
  protected void addBlankLine(int row) {
    StringG blank = new StringG(getContext(), getName() + "_blank"
        + Integer.toString(row),
        '\u00A0' + "");
    setCell(row, 0, blank);
  }

  protected void addLine(int row) {
    HrG line = new HrG(getContext(), getName() + "_line"
        + Integer.toString(row));
    setCell(row, 0, line);
    addCellAttr(row, 0, "width", "100%");
  }

  // interface with wizard controller
  public void startStep(int error) {
    // overridden by each wizard page
  }

  /**
   * Adds a two-column name/value table with the file name saved by ConfigController at the current
   * row, then advances row.
   */
  protected void showFilename() {
    String prefix = getName() + "_props";
    DetailTableG propTable = new DetailTableG(context, prefix, 2);
    String id = Utils.makeID(getName(), "props", "prop");
    StringG nameG = new StringG(context, id, "PRM Configuration File Name: ");
    id = Utils.makeID(getName(), "props", "value");
    StringG valueG = new StringG(context, id,
        ConfigController.getProposedFileName());
    propTable.addRow(nameG, valueG);
    setCell(row++, 0, propTable);
  }

  public void completeStep() {
    // overridden by each wizard page
  }
}
