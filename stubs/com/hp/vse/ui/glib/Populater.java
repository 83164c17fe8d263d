// Stand-in for the host's web framework: fills a gadget (a TabG's pane) while the page renders.
package com.hp.vse.ui.glib;

public interface Populater {
    void populate(Gadget gadget);
}
