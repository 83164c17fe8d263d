/*
 * Runs chmod and chown as root on a configuration file through the VsCommandExecutor base class.
 * Each argument list starts with its program path. setOwner and setMode append their arguments to
 * that list, then runCommand runs it only when the session's SMH data grants write authority. A
 * VsCommandException is caught and dropped, so the caller is not told whether the change took
 * place.
 */
package com.hp.prmgui.ui.configure;

import com.hp.vse.commands.VsCommandExecutor;
import com.hp.vse.exception.VsCommandException;
import com.hp.vse.session.VsSession;
import com.hp.vse.session.VsSmhSessionData;
import com.hp.vse.ui.glib.Context;

import java.util.ArrayList;

// Command execution class for PRM creation utilities: sets owner and mode
// of configuration files as root.
public class UtilCommandExec extends VsCommandExecutor {
    private static String CHMOD = "/usr/bin/chmod";
    private static String CHOWN = "/usr/bin/chown";
    private ArrayList modCommand   = new ArrayList();
    private ArrayList ownCommand   = new ArrayList();
    private Context context        = null;
    private VsSession session      = null;

    public UtilCommandExec(Context context, VsSession session) {
        this.context   = context;
        this.session   = session;
        setUser("root");

        modCommand.add(CHMOD);
        ownCommand.add(CHOWN);
    }

    public void setOwner(String filename) {
        ownCommand.add("root:sys");
        ownCommand.add(filename);
        runCommand(ownCommand);
    }

    public void setMode(String filename) {
        modCommand.add("644");
        modCommand.add(filename);
        runCommand(modCommand);
    }

    private void runCommand(ArrayList command) {
        // A list that holds only the program path has no arguments, so nothing is run.
        if(command.size() <= 1) return;
        setCommand(command);
        try {
            VsSmhSessionData smhData = VsSmhSessionData.getSmhSessionData(session);
            if(smhData != null && smhData.userHasWriteAuthority()) {
                setEnvironment(smhData.getSmhrunEnvironment());
                String env[] = { "SCRIPT_NAME=/respar_serv/" };
                addEnvironment(env);
                super.run();    // Execute command
            }
        } catch(VsCommandException e) {}
        // Both lists are reset to the bare program path whether or not the command ran. Without
        // this, arguments from earlier calls would pile up into the next command.
        clearCommand();
        modCommand.clear();
        ownCommand.clear();
        modCommand.add(CHMOD);
        ownCommand.add(CHOWN);
    }
}
