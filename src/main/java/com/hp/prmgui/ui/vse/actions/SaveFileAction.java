/*
 * Writes the whole configuration held by the session's ConfigController to a file under
 * Utils.DEFAULT_DIRECTORY, with one section per resource in a fixed order: groups, memory, shared
 * memory, disk, users, applications, Unix groups and compartments. For each ResData, resetOutput
 * is called and then getOutput is read one line at a time until it returns null. A section heading
 * is written only when that section yields at least one line. The target name comes from
 * getProposedFileName, and "_tmp" is appended unless the controller reports the data as validated;
 * ValidateNewFileAction checks and deletes that "_tmp" file.
 */
package com.hp.prmgui.ui.vse.actions;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.configure.ResAppData;
import com.hp.prmgui.ui.configure.ResDskData;
import com.hp.prmgui.ui.configure.ResGrpData;
import com.hp.prmgui.ui.configure.ResMemData;
import com.hp.prmgui.ui.configure.ResPrmData;
import com.hp.prmgui.ui.configure.ResSecData;
import com.hp.prmgui.ui.configure.ResUsrData;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.prmgui.ui.vse.gadgets.ConfigFileTableG;
import com.hp.vse.session.VsSession;
import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ColumnTableG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.GlibSession;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class SaveFileAction extends Action 
{

    /**
     * Each heading starts with a newline so that it stands apart from the previous section.
     * prmHead also carries the file title, because the group section is always written first.
     */
    private static final String prmHead =
        "\n" +
        "#\n" +
        "# Process Resource Manager Configuration\n" + 
        "#\n" +
        "# PRM Group records\n" +
        "#\n";
    private static final String memHead =
        "\n" +
        "#\n" +
        "# PRM Memory records\n" +
        "#\n";
    private static final String shmHead =
        "\n" +
        "#\n" +
        "# PRM Shared Memory records\n" +
        "#\n";
    private static final String usrHead =
        "\n" +
        "#\n" +
        "# PRM User records\n" +
        "#\n";
    private static final String appHead =
        "\n" +
        "#\n" +
        "# PRM Application records\n" +
        "#\n";
    private static final String dskHead =
        "\n" +
        "#\n" +
        "# PRM Disk records\n" +
        "#\n";
    private static final String grpHead =
        "\n" +
        "#\n" +
        "# PRM Unix group records\n" +
        "#\n";
    private static final String secHead =
        "\n" +
        "#\n" +
        "# PRM Compartment records\n" +
        "#\n";

    public SaveFileAction(){}
    
    /**
     * Write out each of the data components
     * Each record follows as: heading (if non-null) then data
     */
    public void perform(Context c, GlibSession s)
    {
        ColumnTableG.getSelection(c,ConfigFileTableG.NAME);
        VsSession session = (VsSession)s;
        ConfigController ccont = (ConfigController)session.getAttribute("controller");
        String filename = ccont.getProposedFileName();
        if (filename == null)
            return;
        // A name with a slash is accepted only when its directory part equals DEFAULT_DIRECTORY,
        // and then only the bare name is kept. Any other directory ends the action without writing
        // anything.
        if (filename.indexOf('/') >= 0) {
            String directory = Utils.getDirectoryName(filename);
            String name = Utils.getFileName(filename);
            if (!directory.equals(Utils.DEFAULT_DIRECTORY))
                return;
            filename = name;
        }
        String file = Utils.DEFAULT_DIRECTORY + filename;
        // Unvalidated data goes to the name plus "_tmp". For example, "cfg" becomes
        // DEFAULT_DIRECTORY + "cfg_tmp", so a file with the plain name is not overwritten.
        if (!ccont.fileValidated())
            file += "_tmp";
        // If the file cannot be opened, the action returns without showing any message.
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
        } catch (IOException ex) {
            return;
        }

        String line = null;
        try {

            ResPrmData prm = (ResPrmData)ccont.getData(Utils.PRM_RESOURCE_ID);
            // Each resource is fetched by its id and cast to its concrete type. A null result
            // stops the save at that section, so the later sections are not written.
            if (prm == null)
                return;
            prm.resetOutput();
            line = prm.getOutput();
            if (line != null)
                bw.write(prmHead);
            while (line != null) {
                bw.write(line);
                bw.newLine();
                line = prm.getOutput();
            }

            ResMemData mem = (ResMemData)ccont.getData(Utils.MEM_RESOURCE_ID);
            if (mem == null)
                return;
            mem.resetOutput();
            line = mem.getOutput();
            if (line != null)
                bw.write(memHead);
            while (line != null) {
                bw.write(line, 0, line.length());
                bw.newLine();
                line = mem.getOutput();
            }
            // Shared memory lines come from the same memory data through getOutput2, after a
            // second resetOutput. Empty lines are skipped, and the heading goes out only before
            // the first non-empty line, so a run made up only of empty lines gets no heading.
            boolean needHeading = true;
            mem.resetOutput();
            line = mem.getOutput2();  // Sh Mem
            while (line != null) {
                if (line.length() > 0) {
                    if (needHeading) {
                        bw.write(shmHead);
                        needHeading = false;
                    }
                    bw.write(line, 0, line.length()); 
                    bw.newLine();
                }
                line = mem.getOutput2();
            }

            ResDskData dsk = (ResDskData)ccont.getData(Utils.DSK_RESOURCE_ID);
            if (dsk == null)
                return;
            // Disk output is read one volume at a time, with resetOutput before each volume's
            // pass, and the heading is written once, before the first volume that yields a line.
            // For example, with volumes A and B where A yields nothing and B yields two lines, the
            // file gets one heading followed by B's two lines.
            String[] volumes = dsk.getVolumes();
            needHeading = true;
            for (int i=0; i<volumes.length; i++) {
                dsk.resetOutput();
                line = dsk.getOutput(volumes[i]);
                if (needHeading && line != null) {
                    bw.write(dskHead);
                    needHeading = false;
                }
                while (line != null) {
                    bw.write(line, 0, line.length());
                    bw.newLine();
                    line = dsk.getOutput(volumes[i]);
                }
            }

            ResUsrData usr = (ResUsrData)ccont.getData(Utils.USR_RESOURCE_ID);
            if (usr == null)
                return;
            usr.resetOutput();
            line = usr.getOutput();
            if (line != null)
                bw.write(usrHead);
            while (line != null) {
                bw.write(line, 0, line.length());
                bw.newLine();
                line = usr.getOutput();
            }

            ResAppData app = (ResAppData)ccont.getData(Utils.APP_RESOURCE_ID);
            if (app == null)
                return;
            app.resetOutput();
            line = app.getOutput();
            if (line != null)
                bw.write(appHead);
            while (line != null) {
                bw.write(line, 0, line.length());
                bw.newLine();
                line = app.getOutput();
            }

            ResGrpData grp = (ResGrpData)ccont.getData(Utils.GRP_RESOURCE_ID);
            if (grp == null)
                return;
            grp.resetOutput();
            line = grp.getOutput();
            if (line != null)
                bw.write(grpHead);
            while (line != null) {
                bw.write(line, 0, line.length());
                bw.newLine();
                line = grp.getOutput();
            }

            ResSecData sec = (ResSecData)ccont.getData(Utils.SEC_RESOURCE_ID);
            if (sec == null)
                return;
            sec.resetOutput();
            line = sec.getOutput();
            if (line != null)
                bw.write(secHead);
            while (line != null) {
                bw.write(line, 0, line.length());
                bw.newLine();
                line = sec.getOutput();
            }
        } catch (IOException ex) {
            Utils.pushError (ex.getMessage());
            try { bw.close(); } catch (IOException e) {}
            return;
        }
        // Closing flushes the buffered text to the file, so a failure at this point is also
        // reported to the user.
        try {
            bw.close();
        } catch (IOException ex) {
            Utils.pushError (ex.getMessage());
            return;
        }
    }
}
