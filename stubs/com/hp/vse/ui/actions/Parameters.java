// Stand-in for the host's web framework: values a controller offers to the actions of its page.
package com.hp.vse.ui.actions;

public interface Parameters {
}
