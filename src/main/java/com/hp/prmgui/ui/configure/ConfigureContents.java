/*
 * Builds the configuration home page as one layout, placing rows from top to bottom. The rows are:
 * a title with a help button, a shaded box of steps, and the file section heading. Next come any
 * queued command-line messages, then the file table with a column of two links beside it. The
 * resource manager section comes last. The row field is the cursor, and it advances only on the
 * last attribute call for each row, so every cell and attribute of a row share one index. Messages
 * are popped from the shared Utils stack while the page is built, so each message shows on one
 * page and the stack is left empty.
 */
package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.actionviews.FileSelectActionView;
import com.hp.prmgui.ui.vse.actionviews.NewConfigActionView;
import com.hp.prmgui.ui.vse.gadgets.ConfigFileLayoutG;
import com.hp.prmgui.ui.vse.gadgets.ResManagerLayoutG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.LinkG;
import com.hp.vse.ui.glib.NotifierButtonG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.notifiers.InvokeJSMethodNotifier;
import com.hp.vse.ui.sdk.Text;

import java.util.logging.Logger;

public class ConfigureContents extends LayoutG
{
  private static Logger theLogger 
                    = Logger.getLogger(ConfigureContents.class.getName());

  public static final String NAME = "ConfigureHome";
  private Context context  = null;
  private VsSession session = null;
  /**
   * Row cursor for the constructor. It is incremented inside the last addCellAttr of each row.
   */
  private int row = 0;

  private static final Text[] titleText
    = new Text[] { new Text (Text.Type.HEAD, "Configuration Homepage") };

  private static final Text[] fileTableText
    = new Text[] { new Text(Text.Type.HEAD, "File Configuration") };

  private static final Text[] rscTableText
    = new Text[] { new Text(Text.Type.HEAD, "Resource Manager Configuration") };

  public ConfigureContents (Context      context, 
                            VsSession    session)
  {
    super (context, NAME, 3, true);

    this.context = context;
    this.session = session;

    StringG titleStringG = Text.createStringG (context, NAME + "_title", 
                                               titleText); 
    StringG fileTableStringG = Text.createStringG (context, NAME + "_fileTable",
                                               fileTableText);
    StringG rscTableStringG = Text.createStringG (context, NAME + "_rscTable",
                                                  rscTableText);

    setCell (row, 0, titleStringG);   
    addCellAttr (row, 0, "style", "padding-top:20px");

    // The help button calls the page's showHelp JavaScript function with this page's help URL. It
    // sits right-aligned in column 2 of the title row.
    InvokeJSMethodNotifier mhelpNotifier =
        new InvokeJSMethodNotifier("showHelp(\"/help/respar/en/configureTab.html\")");
    ButtonG mhelpButton = new NotifierButtonG(getContext(), "mhelpButton", "?", mhelpNotifier, ButtonG.Size.TERTIARY);
    mhelpButton.setTitle("Help");
    setCell(row,2,mhelpButton);
    addCellAttr(row,2,"style","padding-right:60px");
    addCellAttr(row++,2,"align","right");

    setCell(row,0,getHelpText());
    addCellAttr(row++,0,"style", "padding:0 60px 0 30px");

    setCell (row, 0, fileTableStringG);
    addCellAttr (row++, 0, "style", "padding-top:10px");


    // Drains the stack until popError returns null. Messages appear newest first. Errors are shown
    // whole in red, while OK messages lose their first three characters (the "OK " prefix) and
    // show in blue. Each gadget name includes the row, so every message gets a distinct ID.
    String errorMsg = Utils.popError();
    while (errorMsg != null ) {
        setCell(row,0,new StringG(context, "errorMessage_" + row, 
                    (Utils.isError (errorMsg) ? errorMsg 
                                              : errorMsg.substring(3))));
        addCellAttr(row++,0,"style","padding-bottom:3px; "+
                "font:bold 10px verdana; color:" + 
                (Utils.isError ( errorMsg ) ? "#DE0000" : "#006699" ));
        errorMsg = Utils.popError();
    }

    // File row: the file table goes in column 0, and the links go in column 1. The links cell
    // spans two columns at a fixed 180px width, does not wrap, and is top-aligned.
    setCell(row, 0, new ConfigFileLayoutG(context));
    addCellAttr(row, 0, "style", "padding-right:15px");
    setCell(row, 1, getLinksTable());
    addCellAttr(row, 1, "width", "180px");
    addCellAttr(row, 1, "colspan", "2");
    addCellAttr(row, 1, "nowrap", "yes");
    addCellAttr(row++, 1, "valign", "top");

    setCell (row, 0, rscTableStringG);
    addCellAttr (row++, 0, "style", "padding-top:20px");

    // Final row, so the cursor is not advanced. It spans all three columns.
    setCell (row, 0, new ResManagerLayoutG(context));
    addCellAttr(row, 0, "colspan", "3");
	addCellAttr(row, 0, "style", "padding-right:15px");

	addTableAttr("style", "margin:10px 0 10px 10px");

    addTableAttr("border", "0");
    addTableAttr("cellspacing", "0");
    addTableAttr("cellpadding", "0");
  }

  /**
   * Builds a one-column table of two links. Each link is backed by an action view that carries its
   * text, tooltip and a servlet URL with command=FirstEntry. The second link gets 5px of top
   * padding.
   */
  private Gadget getLinksTable() {
    LayoutG linksLayout = new LayoutG(context, "_linkslayout", 1);
    linksLayout.addTableAttr("border", "0");
    // This local row shadows the field, so building the links table does not move the
    // constructor's cursor.
    int row = 0;
    linksLayout.addTableAttr("cellspacing", "0");
    linksLayout.addTableAttr("cellpadding", "0");

    // link to the new configuration wizard
    String wizard_tip = "Link to the New PRM Configuration Wizard";
    String wizard_txt = ">> Create PRM Configuration...";
    String wizard_act = "/respar_serv/servlet/NewConfigWizardServlet"+
                       "?command=FirstEntry";

    // link to the resource record management
    String records_tip = "Link to Manage Resource Records";
    String records_txt = ">> Manage Resource Records...";
    String records_act = "/respar_serv/servlet/ModifyResourceServlet"+
                       "?command=FirstEntry";

    LinkG linkCreatePRM = new LinkG(context, "linkCreatePRM", 
                                    new NewConfigActionView(wizard_txt,wizard_tip,
                                                            wizard_act));
    LinkG linkModifyRes = new LinkG(context, "linkModifyRes", 
                                    new FileSelectActionView(records_txt, records_tip, records_act));


    linksLayout.setCell(row++, 0, linkCreatePRM);
    linksLayout.setCell(row, 0, linkModifyRes);
    linksLayout.addCellAttr(row++, 0, "style", "padding-top:5px");

    return linksLayout;
  }

  /**
   * Builds a grey box with a bold title and four numbered steps, one per row. The first and last
   * rows get extra padding to frame the text.
   */
  private Gadget getHelpText() {
      LayoutG help = new LayoutG(context,"_help",1);
      help.addTableAttr("border","0");
      help.addTableAttr("style","background-color:#eeeeee");

      int row = 0;
      StringG helpTitle = new StringG(context, "help1",
          "To configure PRM:");
      helpTitle.setBold(true);

      StringG helpText1 = new StringG(context, "help2",
          "1. Create, modify, or select a file.");

      StringG helpText2 = new StringG(context, "help3",
          "2. Load the file. (Select the Load Behavior and then the [Load] button.)");

      StringG helpText3 = new StringG(context, "help4",
          "3. Configure the resource managers.");
      StringG helpText4 = new StringG(context, "help5",
          "4. Select the [Apply] button.");

      help.setCell(row,0,helpTitle);
      help.addCellAttr(row++,0,"style","padding:5px 0 3px 5px;font-size:12px;color:#003399");

      help.setCell(row,0,helpText1);
      help.addCellAttr(row++,0,"style","padding-left:5px");

      help.setCell(row,0,helpText2);
      help.addCellAttr(row++,0,"style","padding-left:5px");

      help.setCell(row,0,helpText3);
      help.addCellAttr(row++,0,"style","padding-left:5px");

      help.setCell(row,0,helpText4);
      help.addCellAttr(row++,0,"style","padding:0 0 5px 5px");

      return help;
      }
    
}
