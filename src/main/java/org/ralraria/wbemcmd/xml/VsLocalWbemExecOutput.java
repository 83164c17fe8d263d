/*
 * Sends a CIM-XML request by starting a local wbemexec process with the given environment, writing
 * the request to its stdin, and parsing its stdout into an XMLNode on a separate thread while
 * another thread collects stderr. makeHeader and println build the request in the message buffer,
 * and sendRequest appends the closing tags. Each send starts a new process, closes its stdin, and
 * waits for the process under a watchdog that kills it after a fifth more than the configured
 * timeout. It then gives both reader threads up to 500 ms to finish. Failures come back as
 * CIMExceptions built from stderr, the exit code or the parse error, and the buffer and process
 * references are cleared after every send.
 */
package org.ralraria.wbemcmd.xml;

import com.hp.vse.util.log.VsLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.Channels;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbemcfg.GlobalConfig;
import org.ralraria.wbemcmd.utils.Log;

/**
 * Delivery mechanism for WBEM operations. This one speaks over a
 * pipe to a local wbemexec process, which is started for a request
 * when none is running.
 */
public class VsLocalWbemExecOutput implements HTTPOutput {

    private static final String LOG_NAME = VsLocalWbemExecOutput.class.getName();
    private static final VsLog LOG = VsLog.getInstance(LOG_NAME);
    private static final String WBEMEXEC_COMMAND = "/opt/wbem/bin/wbemexec";
    private static final String WBEMEXEC_TIMEOUT_ARG = "-t";
    private static final int DEFAULT_TIMEOUT = 20000;
    private int port;              // retrieved from url
    private String  hostName;      // retrieved from url
    private String authToken = null;

    private String lastMethod;
    private String lastObjectPath;
    private StringBuffer message = new StringBuffer(1024); // used to build the message

    private BufferedWriter out;
    /**
     * Filled by stderrCapture for the current process and used as the text of timeout and
     * exit-code errors; runCommand creates a new one for each process.
     */
    private StringBuffer stderrText;
    private StreamCapture stderrCapture;
    private XMLCapture xmlCapture;

    /**
     * The running wbemexec process; runCommand sets it, and it is cleared at the end of every
     * send.
     */
    private Process proc = null;            

    private String protocol = "http";

    private int timeout;
    private String user;
    /**
     * Argument vector for exec, rebuilt whenever the timeout changes so the next process receives
     * the new -t value.
     */
    private String[] command;
    private String[] env;
    /**
     * Whether the last send's watchdog killed the process; reset just before each wait.
     */
    private boolean timedOut = false;

    public VsLocalWbemExecOutput(String user, String[] env) {
        this.user = user;
        this.env = env;
		timeout = DEFAULT_TIMEOUT;
		command = createWbemExecCommand(user, timeout);
    }

    public void setHostAndPort(String ihostName, int iport) {
        port = iport;
        hostName = ihostName;
    }

    public void setHostURL(String iProtocol, String iHostName, int iPort){
        protocol = iProtocol;
        port = iPort;
        hostName = iHostName;
    }

    public void setTimeout(int iTimeout) {
	timeout = iTimeout;
	command = createWbemExecCommand(user, timeout);
  }

  public int getTimeout() {
    return timeout;
  }

    public void authenticate(String userName, String password) {
        // We are running locally as the current user, ignore.
    }

    /**
     * Destroys any process still referenced by proc; because every send ends with proc set to
     * null, this only matters while a send is in progress.
     */
    public void close() throws CIMException{
		if (proc != null)
			proc.destroy();
		proc = null;
    }

    /**
     * Starts a process only when out is null, and every send ends with out set to null, so each
     * request runs in a fresh wbemexec process; any failure to start becomes a connection failure.
     */
    private void runCommand() throws CIMException{

		try {
			if (out == null) {
                LOG.debug("Executing: " + command);
				proc = Runtime.getRuntime().exec(command, env);
				out = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
				// Both output streams are drained on their own threads, started at once, so the
				// process does not block on a full pipe while the request is still being written.
				xmlCapture = new XMLCapture(proc.getInputStream());
				stderrText = new StringBuffer();
				stderrCapture = new StreamCapture(proc.getErrorStream(), stderrText);
				xmlCapture.start();
				stderrCapture.start();
			}
		} catch (java.io.IOException ioe) {
			if (GlobalConfig.DEBUG_XML) Log.println("IO exception: " + ioe.getMessage());
			throw new CIMException("CIMCLIENT_ERR_CONNECTION_FAILED", ioe.getMessage());
		} catch (Exception e) {
			if (GlobalConfig.DEBUG_XML) Log.println("Exception: " + e.getMessage());
			throw new CIMException("CIMCLIENT_ERR_CONNECTION_FAILED", e.getMessage());
		}
    }

    public void setMethod(String iMethodName) throws CIMException {
            lastMethod = iMethodName;
    }

    public void setObjectPath(String iObjPath) throws CIMException {
            lastObjectPath = iObjPath;
    }

    /**
     * Completes the message with the given payload, writes it to the
     * wbemexec process and returns the parsed response.
     */

    public XMLNode sendRequest(String xmlPayload) throws CIMException {
        return sendRequest(xmlPayload, false);
    }

	/**
	 * Lets a caller tell a watchdog kill from other failures after sendRequest throws.
	 */
	public boolean hasTimedOut() {
		return timedOut;
	}

	protected void setHasTimedOut(boolean hitTimeout) {
		timedOut = hitTimeout;
	}

    private synchronized XMLNode sendRequest(String xmlPayload, boolean isFeatures) throws CIMException {

        runCommand();

        if (xmlPayload != null ){
			println(xmlPayload);
        }

        println("</MESSAGE></CIM>");
		// The watchdog starts counting before the request is written, with a limit a fifth above
		// the timeout; for example, 20000 becomes 24000 ms. A zero or negative result starts no
		// timer, which includes timeouts above Integer.MAX_VALUE/6, where the product overflows to
		// a negative value.
		ProcessWatchdog watchdog = new ProcessWatchdog(6*getTimeout()/5, proc);
		setHasTimedOut(false);

        try {
				out.write(message.toString());
                out.flush();
				// Closing stdin gives wbemexec the end of its input, and nulling out makes the
				// next runCommand start a new process.
				out.close();
				out = null;

			if (GlobalConfig.forceYield)
				Thread.yield();

            message.delete(0, message.length());

			LOG.debug("About to wait for wbemexec process...");

			// Returns when the process exits, either by itself or because the watchdog destroyed
			// it.
			proc.waitFor();
			// stopWatching shares the watchdog's monitor with the timer, so if the timer is in the
			// middle of destroying the process, this returns only after hitTimeout has been set.
			setHasTimedOut(watchdog.stopWatching());
			if (hasTimedOut()) {
				LOG.debug("Forcibly timed-out wbemexec process.");
				xmlCapture.quit();
				stderrCapture.quit();

				String msg = "Command failed to complete before timeout expired.";
				// The timeout note is appended to any stderr already collected; for example,
				// 'oops' followed by its newline becomes 'oops\n ... Command failed to complete
				// before timeout expired.'
				if (stderrText.length() > 0) stderrText.append(" ... ");
				stderrText.append(msg);
				Log.println(stderrText.toString());
				out = null;
				throw new CIMException("CIMCLIENT_ERR_CONNECTION_FAILED",
					stderrText.toString());
			}

			LOG.debug("About to wait for stderr...");
			final int JOIN_TIMEOUT = 500;
			// Each reader gets up to 500 ms after exit to reach the end of its stream, and one
			// still running is told to quit.
			stderrCapture.join(JOIN_TIMEOUT);
			if (stderrCapture.isAlive()) stderrCapture.quit();

			LOG.debug("About to wait for wbem response...");
			xmlCapture.join(JOIN_TIMEOUT);
			if (xmlCapture.isAlive()) xmlCapture.quit();

			int exitValue = proc.exitValue();
			LOG.debug("Completed with exit value " + exitValue);
			// A non-zero exit takes precedence over the parse result; the message is the whole
			// collected stderr, or for exit code 1 with no stderr, 'wbemexec returned 1'.
			if ( exitValue != 0 ) {
				String msg = ( stderrText != null && stderrText.length() > 0 )
					? stderrText.toString()
					: "wbemexec returned " + exitValue;
				Log.println(msg);
				out = null;
				throw new CIMException("CIMCLIENT_ERR_CONNECTION_FAILED", msg);
			}
			// A parse that failed, or was still running when the wait ended, gave no node.
			if (xmlCapture.getXMLNode() == null) {
				String msg = "Failed to read the response"
					+ (xmlCapture.getError() != null ? ", exception: " + xmlCapture.getError() : "");
				Log.println(msg);
				throw new CIMException("CIM_ERR_FAILED", msg);
			}
			return xmlCapture.getXMLNode();
		} catch (InterruptedException ie) {
                // An interrupt of this thread during waitFor or a join is reported as
                // CIM_ERR_FAILED.
                Log.println("Failed to read the response, exception: " +
                               ie);
                throw new CIMException("CIM_ERR_FAILED", ie.getMessage());
        } catch (java.io.IOException ioe) {
                Log.println("Failed to read the response, exception: " +
                               ioe);
                throw new CIMException("CIM_ERR_FAILED", ioe.getMessage());

        } finally {
            //in the case of errors from wbemexec we do not
            //want message or proc to persist for the next request
            out = null;
            proc = null;
            message.delete(0, message.length());
        }
    }

	public synchronized void println(String string) throws CIMException{
		message.append(string);
        message.append("\n");
	}

    public void makeHeader(String id) throws CIMException{
        println(HTTPWriter.XML_CIM_HEADER1);
        println(HTTPWriter.XML_CIM_HEADER2);
        println("<MESSAGE ID=\"" + id + "\" PROTOCOLVERSION=\"1.0\">");
    }

	public String getFeatures() throws CIMException {
            return "";
	}

	/**
	 * Builds the exec vector as path, "-t", timeout; for example, the default of 20000 gives
	 * /opt/wbem/bin/wbemexec -t 20000.
	 */
	private static String[] createWbemExecCommand(String user, int timeout) {
		String[] command = new String [3];
		int argNum = 0;

		command[argNum++] = WBEMEXEC_COMMAND;

		command[argNum++] = WBEMEXEC_TIMEOUT_ARG;
		command[argNum++] = Integer.toString(timeout);
		return command;
	}

	//----------------------------------------------------------------------------
	// This class kills the watched process if it is still running when the
	// timeout expires
	//----------------------------------------------------------------------------
	private class ProcessWatchdog {

		private Process watched;
		private int timeout;
		private Timer timer = null;
		/**
		 * True while the timer may still kill the process; either stopWatching or the timer clears
		 * it, always under the watchdog's monitor.
		 */
		private boolean checkForTimeout;
		private boolean hitTimeout;

		/**
		 * Single-use thread that performs the timeout check once.
		 */
		private class Timer extends Thread {

			public void run() {
				killProcessAtTimeout();
			}
		}

			
		/**
		 * A positive timeout starts the timer immediately; otherwise nothing watches the process
		 * and stopWatching returns false.
		 */
		public ProcessWatchdog(int timeout, Process proc) {

			watched = proc;
			this.timeout = timeout;
			hitTimeout = false;
			if (timeout > 0) {
				checkForTimeout = true;
				timer = new Timer();
				timer.start();
			} else {
				checkForTimeout = false;
			}
		}

		/**
		* Stop watching. Return true if the process was killed at the timeout.
		*/
		public synchronized boolean stopWatching() {
			// Clearing the flag and notifying wakes a timer still inside wait, which then returns
			// without touching the process.
			if (checkForTimeout) {
				checkForTimeout = false;
				notifyAll();
			}
			return hitTimeout;
		}

		/**
		 * Runs on the timer thread while holding the monitor; wait releases it so stopWatching can
		 * get in.
		 */
		private synchronized void killProcessAtTimeout() {

			assert timeout > 0 : "Internal error: Invalid timeout value";

			try {
				wait(timeout);
			} catch (InterruptedException ex) {
				// No op;
			}
			if (!checkForTimeout)
				return;	// Watching has been stopped.
			try {
				// exitValue throws IllegalThreadStateException only while the process is still
				// running, which is the one case where it is destroyed and the timeout recorded; a
				// process that has already exited is left alone.
				watched.exitValue();
			} catch (IllegalThreadStateException ex) {
				watched.destroy();
				hitTimeout = true;
			}
			checkForTimeout = false;
		}
	}


	//----------------------------------------------------------------------------
	// This class captures error output from the process
	//----------------------------------------------------------------------------

	private class StreamCapture extends Thread {

		private InputStream inStream;
		private StringBuffer buffer;
		/**
		 * Volatile so a quit from the caller's thread is seen by the read loop, which checks the
		 * flag before each line.
		 */
		private volatile boolean keepReading = true;

		/**
		* Start reading from stream and appending strings to buf
		*/
		StreamCapture(InputStream is, StringBuffer buf) {
			inStream = is;
			buffer = buf;
		}

		/**
		* interrupt and quit listening to stream.
		*/
		public void quit() {
			keepReading = false;
			interrupt();
		}

		/**
		 * Reads stderr line by line, appending each line with a newline, until end of stream, an
		 * I/O error or quit; the reader is closed in every case.
		 */
		public void run() {
			BufferedReader reader = new BufferedReader(
				new InputStreamReader(
					Channels.newInputStream(Channels.newChannel(inStream))));
			try {
				while (keepReading) {
					String line = reader.readLine();
					if (line == null) break;
					buffer.append(line);
					buffer.append("\n");
				}
			} catch (IOException ex) {
			} finally {
				try {
					reader.close();
				} catch (IOException ex) {
					// No Op
				}
			}

		}
	}

	//----------------------------------------------------------------------------
	// This class parses the response from the wbemexec process, to construct the
	// XMLNode tree, on its own thread.
	//----------------------------------------------------------------------------

	private class XMLCapture extends Thread {
		private InputStream inStream;
		/**
		 * Volatile so sendRequest sees the node or the error this thread wrote once join or quit
		 * has returned.
		 */
		private volatile XMLNode xmlNode;
		private volatile Exception error;

		public XMLNode getXMLNode() {
			return xmlNode;
		}

		public Exception getError() {
			return error;
		}

		XMLCapture(InputStream is) {
			inStream = is;
		}

		/**
		 * Parses stdout as one XML document; if an exception occurs it is stored in error and the
		 * node stays null.
		 */
		public void run() {
			BufferedReader xmlReader = new BufferedReader(
				new InputStreamReader(
					Channels.newInputStream(Channels.newChannel(inStream))));

			try {
				XMLParse xml = new XMLParse(xmlReader);
				xmlNode = xml.parse();
			} catch (Exception ex) {
				// Kept for sendRequest, which reports it.
				error = ex;
			} finally {
				try {
					xmlReader.close();
				} catch (IOException ex) {
					// No Op
				}
			}
		}

		/*
		* Interrupt the parsing thread.
		*/
		public void quit() {
			// Only interrupts the thread and sets no flag, so whether run ends depends on how the
			// parse and its read respond to the interrupt.
			interrupt();
		}
	}
}
