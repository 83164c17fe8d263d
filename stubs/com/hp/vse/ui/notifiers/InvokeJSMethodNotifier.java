// Stand-in for the host's web framework: runs the given script.
package com.hp.vse.ui.notifiers;

public class InvokeJSMethodNotifier implements Notifier {
    private final String script;

    public InvokeJSMethodNotifier(String script) {
        this.script = script;
    }

    public String emit() {
        return script.endsWith(";") ? script : script + ";";
    }
}
