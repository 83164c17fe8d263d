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

/**
 * Writes every resource's records into one file under Utils.DEFAULT_DIRECTORY, in this order:
 * groups, memory, shared memory, disk, users, applications, Unix groups, compartments.
 */
public class SaveFileAction extends Action 
{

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
        // A path is accepted only when its directory part equals DEFAULT_DIRECTORY, and is then
        // reduced to the bare name; any other directory writes nothing.
        if (filename.indexOf('/') >= 0) {
            String basename = Utils.getBaseName(filename);
            String name = Utils.getFileName(filename);
            if (!basename.equals(Utils.DEFAULT_DIRECTORY))
                return;
            filename = name;
        }
        String file = Utils.DEFAULT_DIRECTORY + filename;
        // An unvalidated configuration goes to a "_tmp" name, which ValidateNewFileAction checks
        // and deletes; only a validated one is written under the chosen name.
        if (!ccont.fileValidated())
            file += "_tmp";
        BufferedWriter bw = null;
        try {
            // FileWriter truncates an existing file; if it cannot be opened, the action returns
            // without a message.
            bw = new BufferedWriter(new FileWriter(file));
        } catch (IOException ex) {
            return;
        }

        String s2 = null;
        try {

            ResPrmData prm = (ResPrmData)ccont.getData(Utils.PRM_RESOURCE_ID);
            // A missing resource ends the write here, so none of the later sections are written.
            if (prm == null)
                return;
            // resetOutput rewinds the record cursor; getOutput then returns one line per call
            // until it returns null.
            prm.resetOutput();
            s2 = prm.getOutput();
            // The heading is written only when a first record exists, so an empty resource leaves
            // no heading in the file.
            if (s2 != null)
                bw.write(prmHead);
            while (s2 != null) {
                bw.write(s2);
                bw.newLine();
                s2 = prm.getOutput();
            }

            ResMemData mem = (ResMemData)ccont.getData(Utils.MEM_RESOURCE_ID);
            if (mem == null)
                return;
            mem.resetOutput();
            s2 = mem.getOutput();
            if (s2 != null)
                bw.write(memHead);
            while (s2 != null) {
                bw.write(s2, 0, s2.length());
                bw.newLine();
                s2 = mem.getOutput();
            }
            boolean f = true;
            // Rewound again so getOutput2 starts from the first memory record; empty strings are
            // skipped and the heading waits for the first non-empty one.
            mem.resetOutput();
            s2 = mem.getOutput2();  // Sh Mem
            while (s2 != null) {
                if (s2.length() > 0) {
                    if (f) {
                        bw.write(shmHead);
                        f = false;
                    }
                    bw.write(s2, 0, s2.length()); 
                    bw.newLine();
                }
                s2 = mem.getOutput2();
            }

            ResDskData dsk = (ResDskData)ccont.getData(Utils.DSK_RESOURCE_ID);
            if (dsk == null)
                return;
            String[] volumes = dsk.getVolumes();
            f = true;
            for (int i=0; i<volumes.length; i++) {
                // The cursor is rewound for each volume; the disk heading appears once, before the
                // first volume that has records.
                dsk.resetOutput();
                s2 = dsk.getOutput(volumes[i]);
                if (f && s2 != null) {
                    bw.write(dskHead);
                    f = false;
                }
                while (s2 != null) {
                    bw.write(s2, 0, s2.length());
                    bw.newLine();
                    s2 = dsk.getOutput(volumes[i]);
                }
            }

            ResUsrData usr = (ResUsrData)ccont.getData(Utils.USR_RESOURCE_ID);
            if (usr == null)
                return;
            usr.resetOutput();
            s2 = usr.getOutput();
            if (s2 != null)
                bw.write(usrHead);
            while (s2 != null) {
                bw.write(s2, 0, s2.length());
                bw.newLine();
                s2 = usr.getOutput();
            }

            ResAppData app = (ResAppData)ccont.getData(Utils.APP_RESOURCE_ID);
            if (app == null)
                return;
            app.resetOutput();
            s2 = app.getOutput();
            if (s2 != null)
                bw.write(appHead);
            while (s2 != null) {
                bw.write(s2, 0, s2.length());
                bw.newLine();
                s2 = app.getOutput();
            }

            ResGrpData grp = (ResGrpData)ccont.getData(Utils.GRP_RESOURCE_ID);
            if (grp == null)
                return;
            grp.resetOutput();
            s2 = grp.getOutput();
            if (s2 != null)
                bw.write(grpHead);
            while (s2 != null) {
                bw.write(s2, 0, s2.length());
                bw.newLine();
                s2 = grp.getOutput();
            }

            ResSecData sec = (ResSecData)ccont.getData(Utils.SEC_RESOURCE_ID);
            if (sec == null)
                return;
            sec.resetOutput();
            s2 = sec.getOutput();
            if (s2 != null)
                bw.write(secHead);
            while (s2 != null) {
                bw.write(s2, 0, s2.length());
                bw.newLine();
                s2 = sec.getOutput();
            }
        } catch (IOException ex) {
            Utils.pushError (ex.getMessage());
            try { bw.close(); } catch (IOException e) {}
            return;
        }
        try {
            // close flushes the buffered text, so a failure here is reported the same way as a
            // write failure.
            bw.close();
        } catch (IOException ex) {
            Utils.pushError (ex.getMessage());
            return;
        }
    }
}
