// Stand-in for the host's services: a tool to run on a target host with its parameters (the
// facility knows one tool only, so the name is not kept).
package com.hp.vse.datamgr.datacollector;

public class VsTaskDefinition {
    private final String host;
    private final String[] parameters;

    public VsTaskDefinition(String toolName, String host, String[] parameters) {
        this.host = host;
        this.parameters = parameters;
    }

    public String getHost() {
        return host;
    }

    public String[] getParameters() {
        return parameters;
    }
}
