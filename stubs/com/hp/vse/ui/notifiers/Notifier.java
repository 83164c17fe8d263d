// Stand-in for the host's web framework: something that happens in the browser, given as the
// JavaScript it emits.
package com.hp.vse.ui.notifiers;

public interface Notifier {
    String emit();

    /** s as a JavaScript string literal. */
    static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }
}
