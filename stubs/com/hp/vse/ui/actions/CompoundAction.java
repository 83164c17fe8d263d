// Stand-in for the host's web framework: actions run in turn; with stopOnError, the chain stops
// after an action that added an error to the context.
package com.hp.vse.ui.actions;

import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.ContextImpl;
import com.hp.vse.ui.glib.GlibSession;

import java.util.ArrayList;
import java.util.List;

public class CompoundAction extends Action {
    private final List<Action> actions = new ArrayList<>();
    private final boolean stopOnError;

    public CompoundAction() {
        this(false);
    }

    public CompoundAction(boolean stopOnError) {
        this.stopOnError = stopOnError;
    }

    public CompoundAction(Action first, Action second) {
        this(false);
        addAction(first);
        addAction(second);
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    public void perform(Context context, GlibSession session) {
        List<String> errors = ((ContextImpl) context).getErrors();
        for (Action a : actions) {
            int before = errors.size();
            a.perform(context, session);
            if (stopOnError && errors.size() > before)
                return;
        }
    }
}
