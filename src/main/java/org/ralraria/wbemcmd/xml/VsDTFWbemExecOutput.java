/*
 * Sends a CIM-XML request by writing it to a uniquely named file under /var/adm, running a remote
 * wbemexec task on the target host through the session factory's facade, and parsing that task's
 * stdout as the response. The request is built in the shared message buffer: makeHeader appends
 * the CIM header and the opening MESSAGE element, and sendRequest appends the payload and closing
 * tags before sending, so makeHeader goes first. The buffer is emptied after every send, whether
 * it succeeds or fails, so each request needs a fresh header. Failed task states and non-zero exit
 * codes become CIMExceptions that carry the first stderr line when there is one.
 */
package org.ralraria.wbemcmd.xml;

import com.hp.vse.datamgr.VsSessionObjFactory;
import com.hp.vse.datamgr.datacollector.VsTaskDefinition;
import com.hp.vse.datamgr.datacollector.VsTaskResults;
import com.hp.vse.util.VsGUID;
import com.hp.vse.util.log.VsLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.ralraria.wbem.cim.CIMException;
import org.ralraria.wbemcfg.GlobalConfig;
import org.ralraria.wbemcmd.utils.Log;

/**
 * Delivery mechanism for WBEM operations. The request is written to a file
 * and handed to a remote wbemexec task on the target host; the task's
 * stdout is parsed as the XML response.
 */
public class VsDTFWbemExecOutput implements HTTPOutput {

    private static final VsLog LOG = VsLog.getInstance(VsDTFWbemExecOutput.class);
    private static final String WBEMEXEC_COMMAND = "/opt/wbem/bin/wbemexec";
    private static final String WBEMEXEC_TIMEOUT_ARG = "-t";
    private static final int DEFAULT_TIMEOUT = 20000;
    private int port;              // retrieved from url
    private String  hostName;      // retrieved from url

    private String lastMethod;
    private String lastObjectPath;
    /**
     * Accumulates the request text across makeHeader, println and sendRequest; access is
     * serialized by the synchronized println and sendRequest.
     */
    private StringBuffer message = new StringBuffer(1024); // used to build the message

    /**
     * The request file of the current send, kept in a field so the IOException handler can delete
     * it.
     */
    private File file;
    private FileWriter fileWriter;

    private String protocol = "http";

    private int timeout;
    private String user;
    private String[] env;


    private VsSessionObjFactory mySessionObjs;

    public VsDTFWbemExecOutput(String user,
                            String[] env,
                            VsSessionObjFactory mySessionObjs) {
        this.user = user;
        this.env = env;
        this.mySessionObjs = mySessionObjs;
        timeout = DEFAULT_TIMEOUT;
    }

    public void setHostAndPort(String ihostName, int iport) {
        port = iport;
        hostName = ihostName;
    }

    /**
     * hostName becomes the target host of every remote task this object runs.
     */
    public void setHostURL(String iProtocol, String iHostName, int iPort){
        protocol = iProtocol;
        port = iPort;
        hostName = iHostName;
    }

    public void setTimeout(int iTimeout) {
        timeout = iTimeout;
  }

  public int getTimeout() {
    return timeout;
  }

    public void authenticate(String userName, String password) {}

    public void close() {}

    public void setMethod(String iMethodName) throws CIMException {
            lastMethod = iMethodName;
    }

    public void setObjectPath(String iObjPath) throws CIMException {
            lastObjectPath = iObjPath;
    }

    /**
     * Completes the message with the given payload, runs it as a remote
     * wbemexec task and returns the parsed response.
     */

    public XMLNode sendRequest(String xmlPayload) throws CIMException {
        return sendRequest(xmlPayload, false);
    }

    /**
     * Synchronized with println, so no other thread can append to message while it is being
     * completed, written out and cleared.
     */
    private synchronized XMLNode sendRequest(String xmlPayload, boolean isFeatures) throws CIMException {

        String[] parameters = new String[1];
        String fileNameGUID = VsGUID.getGUID();

        // Colons in the GUID become underscores; for example, a GUID a:b:c yields the name a_b_c.
        fileNameGUID = fileNameGUID.replace(':','_');

        LOG.log("FILENAME GUID IS " + fileNameGUID);

        // The same name serves as the local file name under /var/adm and as the task's single
        // parameter.
        parameters[0] = fileNameGUID;


        VsTaskDefinition task = new VsTaskDefinition(
                    "VSE Management HP-UX Wbemexec",
                    hostName,
                    parameters);


        // A null payload still sends the header and the closing tags.
        if (xmlPayload != null ){
            println(xmlPayload);
        }

        println("</MESSAGE></CIM>");

        try {
            LOG.log("MESSAGE " + message.toString());
            // The file is written, flushed and closed before the task starts, so the complete
            // request is on disk when the tool runs.
            file = new File("/var/adm/" + fileNameGUID);
            fileWriter = new FileWriter(file);
            try {
                fileWriter.write(message.toString());
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
            LOG.log("HOSTESS IS " + hostName);
            VsTaskResults results = null;

            try {
                // Any exception while running the task deletes the request file and is reported as
                // a connection failure.
                results = mySessionObjs.getFacade().runToolAndReturnResults(task);
                LOG.log("FUNKYSTATE " + results.getState() );

            } catch(Exception e) {
                file.delete();
                LOG.log("EXCEPTIONAL " + e);
                throw new CIMException(
                    "CIMCLIENT_ERR_CONNECTION_FAILED",
                     e);
            }

            // Once the task has returned, the request file is deleted regardless of its state.
            file.delete();

            // Any state other than COMPLETE fails the request, using the first target's first
            // stderr line when present and otherwise naming the state.
            if (!results.getState().equals(VsTaskResults.COMPLETE)){

                if (results.getTargetResults() != null &&
                    results.getTargetResults()[0].getStderr() != null &&
                    results.getTargetResults()[0].getStderr().length > 0) {
                    throw new CIMException(
                    "CIMCLIENT_ERR_CONNECTION_FAILED", results.getTargetResults()[0].getStderr()[0] );
                } else {

                    throw new CIMException(
                    "CIMCLIENT_ERR_CONNECTION_FAILED", "Remote Task "+ results.getState() + ".  Details can be found in View Task Results under Tasks & Logs menu");
                }



            }

            if (GlobalConfig.forceYield)
                Thread.yield();

            StringBuffer stringBuffer = new StringBuffer();

            // Only the first target's stdout is read, and its lines are joined with no separator;
            // for example, '<CIM>' and '</CIM>' become '<CIM></CIM>'.
            String[] stdoutLines = results.getTargetResults()[0].getStdout();

            for (int index = 0; index < stdoutLines.length ; index++){
                stringBuffer.append(stdoutLines[index]);
            }

            // Parsing comes before the exit-code check, so an IOException from the parse reaches
            // the CIM_ERR_FAILED handler even when wbemexec also exited non-zero.
            XMLNode response = parseResponse(new StringReader(stringBuffer.toString()));

            message.delete(0, message.length());
            // A non-zero exit code is reported using the task's stderr, if any
            int exitValue = (results.getTargetResults()[0].getExitCode());
            if ( exitValue != 0 ) {
                String stderrText = null;
                if (results.getTargetResults()[0].getStderr() != null &&
                    results.getTargetResults()[0].getStderr().length > 0)
                    stderrText = results.getTargetResults()[0].getStderr()[0];
                // For exit code 2 with empty or missing stderr, the message is 'wbemexec returned
                // 2'.
                String msg = ( stderrText != null && stderrText.length() > 0 )
                    ? stderrText
                    : "wbemexec returned " + exitValue;
                Log.println(msg);
                throw new CIMException("CIMCLIENT_ERR_CONNECTION_FAILED", msg);

            }
            return response;
        } catch (java.io.IOException ioe) {
            // A failed write of the request file leaves it in place; it is removed here.
            file.delete();
            Log.println("Failed to read the response, exception: " +
                               ioe);
            throw new CIMException("CIM_ERR_FAILED", ioe.getMessage());

        } finally {
            //in the case of errors from wbemexec we do not
            //want message to persist for the next request
            message.delete(0, message.length());
        }
    }

	/**
	 * Appends one line plus a newline to the pending request, under the same monitor as
	 * sendRequest.
	 */
	public synchronized void println(String string) throws CIMException{
		message.append(string);
        message.append("\n");
	}

    /**
     * Opens a request with the two CIM header lines and a MESSAGE element carrying the given id
     * and protocol version 1.0; sendRequest later appends the matching closing tags.
     */
    public void makeHeader(String id) throws CIMException{
        println(HTTPWriter.XML_CIM_HEADER1);
        println(HTTPWriter.XML_CIM_HEADER2);
        println("<MESSAGE ID=\"" + id + "\" PROTOCOLVERSION=\"1.0\">");
    }

	/**
	 * Reports an empty feature string in every case.
	 */
	public String getFeatures() throws CIMException {
            return "";
	}

	/**
	 * Parses everything the reader supplies into one XMLNode tree; I/O errors propagate to
	 * sendRequest's IOException handler.
	 */
	private XMLNode parseResponse(Reader reader) throws IOException {
		XMLParse xml = new XMLParse(reader);
		return xml.parse();
	}
}
