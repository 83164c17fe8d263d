// Stand-in for the host's web framework: checks a wizard step before the wizard leaves it.
package com.hp.vse.ui.glib;

import java.util.ArrayList;

public interface WizardStepValidator {
    ArrayList getValidationErrors();
}
