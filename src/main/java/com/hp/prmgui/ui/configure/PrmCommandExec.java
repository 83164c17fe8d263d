package com.hp.prmgui.ui.configure;

import com.hp.prmgui.ui.Utils;
import com.hp.prmgui.ui.vse.ConfigController;
import com.hp.vse.commands.VsCommandExecutor;
import com.hp.vse.exception.VsCommandException;
import com.hp.vse.session.VsSession;
import com.hp.vse.session.VsSmhSessionData;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.Gadget;

import java.util.ArrayList;

/**
 * Builds one prmconfig argument list per action: each public method appends its flags and then
 * runs. After a run, the list is reset to just the program path, so one instance can run several
 * actions in turn.
 */
public class PrmCommandExec extends VsCommandExecutor
{
  private final static String COMMAND = "/opt/prm/bin/prmconfig";
  /**
   * Element 0 is always COMMAND. runCommand treats a list of size 1 as having nothing to run.
   */
  private ArrayList command = new ArrayList();
  private Context context = null;
  private VsSession session = null;

  private final static String WARNING_MEM_MGR =
    "Warning: Memory manager operations are not allowed when" +
    " memory records are not configured.";

  private final static String WARNING_CPU_MGR =
    "Warning: The CPU Scheduler must be enabled before you can start cpu capping.";

  public PrmCommandExec(Context context, VsSession session)
  {
    // Set Context
    this.context = context;
    this.session = session;
    // prmconfig is always requested to run as root.
    setUser("root");

    command.add(COMMAND);
  }

  /*
   * Loads the PRM configuration file: prmconfig -e <file>
   */
  public boolean load()
  {
    command.add("-e");
    // The argument order is -e, then -i or -k, then -f file. If no config file name is set,
    // "prmconfig -e -i" or "prmconfig -e -k" runs with no file.
    addLoadBehavior();
    addFileName();
    return runCommand();
  }

  /*
   * Validates a prm configuration file: prmconfig -s -f <file>
   */
  public boolean validate(String pathname)
  {
    command.add("-s");
    command.add("-f");
    command.add(pathname);
    return runCommand();
  }

  /*
   * Enables PRM Resource Managers: prmconfig -e <manager> ...
   */
  public boolean enable()
  {
    enableManagers();
    return runCommand();
  }

  /*
   * Disables PRM Resouce Managers: prmconfig -d <manager> ...
   */
  public boolean disable()
  {
    disableManagers();
    return runCommand();
  }

  /*
   * Set Manager Modes: prmconfig -L <manager> ...
   */
  public boolean modes()
  {
    addLogging();
    addPolling();
    addCapping();
    return runCommand();
  }

  /*
   * Reset PRM: prmconfig -r
   */
  public boolean reset()
  {
    command.add("-r");
    return runCommand();
  }

  /*
   * Determines if we should move processes during load.
   */
  private void addLoadBehavior()
  {
    if (moveProcs())
    {
      command.add("-i");
    }
    else
    {
      command.add("-k");
    }
  }

  /*
   * Enables PRM Managers passed during load.
   */
  private void enableManagers()
  {
    // With all four managers on, a bare -e with no manager name is added. Otherwise one "-e NAME"
    // pair is added per enabled manager. If none is enabled, nothing is added and runCommand
    // returns true without running.
    if (allEnabled())
    {
      command.add("-e");
    } else
    {
      if (cpuEnabled())
      {
        command.add("-e");
        command.add("CPU");
      }
      if (memEnabled())
      {
        command.add("-e");
        command.add("MEM");
      }
      if (dskEnabled())
      {
        command.add("-e");
        command.add("DISK");
      }
      if (appEnabled())
      {
        command.add("-e");
        command.add("APPL");
      }
    }
  }

  /*
   * Disables PRM Managers passed during load.
   */
  private void disableManagers()
  {
    // This mirrors enableManagers: a bare -d when all are off, otherwise one "-d NAME" pair per
    // disabled manager.
    if (allDisabled())
    {
      command.add("-d");
    } else
    {
      if (!cpuEnabled())
      {
        command.add("-d");
        command.add("CPU");
      }
      if (!memEnabled())
      {
        command.add("-d");
        command.add("MEM");
      }
      if (!dskEnabled())
      {
        command.add("-d");
        command.add("DISK");
      }
      if (!appEnabled())
      {
        command.add("-d");
        command.add("APPL");
      }
    }
  }

  /*
   * Sets Logging (Recording an Monitoring) Modes.
   */
  private void addLogging()
  {
    // MEM flags are sent only when the configuration holds at least one memory record. Otherwise a
    // nonzero memory poll or a memory logging request is not sent; it only produces a warning.
    if (memRecPresent())
    {
      command.add("-L");
      command.add("MEM");

      // Stop memory monitoring unless logging is requested
      if (!memLogging())
        command.add("STOP");
    }
    else if (!getMemPoll().equals("0") || memLogging())
    {
      Utils.pushError(WARNING_MEM_MGR);
    }

    // APPL logging flags are always added, so modes() always has arguments and always reaches the
    // run step.
    command.add("-L");
    command.add("APPL");

    // Stop application monitoring unless logging is requested
    if (!appLogging())
      command.add("STOP");
  }

  /*
   * Sets the Polling Intervals
   */
  private void addPolling()
  {
    if (memRecPresent())
    {
      command.add("-I");
      command.add(getMemPoll());
      command.add("MEM");
    }
    else if (!getMemPoll().equals("0") || memLogging())
    {
      Utils.pushError(WARNING_MEM_MGR);
    }

    command.add("-I");
    command.add(getAppPoll());
    command.add("APPL");
  }

  /*
   * Sets CPU Capping Modes.
   */
  private void addCapping()
  {
    if (cpuEnabled())
    {
      command.add("-M");
      if (cpuCapping())
        command.add("CPUCAPON");
      else
        command.add("CPUCAPOFF");
    }
    else
    {
      // Capping asked for while CPU is disabled gives a warning only; no -M flag is added.
      if (cpuCapping())
        Utils.pushError(WARNING_CPU_MGR);
    }
  }

  /*
   * Adds the name of the PRM Configuration File.
   */
  private void addFileName()
  {
    String configFileName = ConfigController.getFileName();
    if (configFileName != null)
    {
      command.add("-f");
      command.add(configFileName);
    }
  }

  private boolean runCommand()
  {
    // If there are no commands return true
    if (command.size() <= 1)
    {
      return true;
    }

    setCommand(command);

    try
    {
      // Without session data or write authority, nothing runs. Control still falls through to the
      // reset and the exit-value check below.
      VsSmhSessionData smhData = VsSmhSessionData.getSmhSessionData(session);

      // Only run the command if the user has write authority.
      if (smhData != null && smhData.userHasWriteAuthority())
      {
        setEnvironment(smhData.getSmhrunEnvironment());

        // This is added after the SMH environment has been installed from the session data.
        String env[] = {"SCRIPT_NAME=/respar_serv/"};
        addEnvironment(env);

        // Runs the command.
        super.run();
      }
    }
    catch (VsCommandException e)
    {
      // This returns before the reset below, so the argument list keeps everything built for this
      // call.
      return false;
    }

    // Clear the command so it can be used again later.  Command must be reset, with
    // at least the program name, if we want to run again.
    clearCommand();
    command.clear();
    command.add(COMMAND);

    return getExitValue() == 0;
  }

  private String readGadget(String key)
  {
    return Gadget.get(context, key);
  }

  private boolean moveProcs()
  {
    String load = readGadget("LoadBehavior");
    // Only the exact value "move" selects -i; any other value selects -k.
    return load.equals("move");
  }

  private boolean allEnabled()
  {
    return (cpuEnabled() && memEnabled() && dskEnabled() && appEnabled());
  }

  private boolean allDisabled()
  {
    return (!cpuEnabled() && !memEnabled() && !dskEnabled() && !appEnabled());
  }

  private boolean cpuEnabled()
  {
    String enabled = readGadget("CpuStatus");
    // Only the exact lowercase string "true" counts as enabled. The same holds for the other flag
    // readers below.
    return (enabled.equals("true"));
  }

  private boolean memEnabled()
  {
    String enabled = readGadget("MemStatus");
    return (enabled.equals("true"));
  }

  private boolean dskEnabled()
  {
    String enabled = readGadget("DskStatus");
    return (enabled.equals("true"));
  }

  private boolean appEnabled()
  {
    String enabled = readGadget("AppStatus");
    return (enabled.equals("true"));
  }

  private boolean memLogging()
  {
    String logging = readGadget("MemLogging");
    return (logging.equals("true"));
  }

  private boolean appLogging()
  {
    String logging = readGadget("AppLogging");
    return (logging.equals("true"));
  }

  private boolean cpuCapping()
  {
    String capping = readGadget("CpuCapping");
    return (capping.equals("true"));
  }

  private String getMemPoll()
  {
    return readGadget("MemPolling");
  }

  private String getAppPoll()
  {
    return readGadget("AppPolling");
  }

  /**
   * Memory records are read from ConfigController data slot 1.
   */
  private boolean memRecPresent()
  {
    // Memory records
    ResData res = ConfigController.getData(Utils.MEM_RESOURCE_ID);
    return (res.getCount() > 0);
  }
}
