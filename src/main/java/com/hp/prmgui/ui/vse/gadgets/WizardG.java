package com.hp.prmgui.ui.vse.gadgets;

import com.hp.vse.ui.actions.Action;
import com.hp.vse.ui.glib.ButtonG;
import com.hp.vse.ui.glib.ButtonGroupG;
import com.hp.vse.ui.glib.CancelButtonG;
import com.hp.vse.ui.glib.CardDeckG;
import com.hp.vse.ui.glib.Context;
import com.hp.vse.ui.glib.FinishButtonG;
import com.hp.vse.ui.glib.Gadget;
import com.hp.vse.ui.glib.HiddenInputG;
import com.hp.vse.ui.glib.LayoutG;
import com.hp.vse.ui.glib.PageG;
import com.hp.vse.ui.glib.StringG;
import com.hp.vse.ui.glib.WizardStepValidator;
import com.hp.vse.ui.notifiers.EnableButtonNotifier;
import com.hp.vse.ui.notifiers.HideNotifier;
import com.hp.vse.ui.notifiers.Notifier;
import com.hp.vse.ui.notifiers.ShowNotifier;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * 
 * WizardG is a class for presenting a multi step series of Gadets
 * in a fashion that encourages a user to complete all of the steps
 * before taking some other action.
 * 
 * The Wizard consists of a number of pages, called Steps or Cards.
 * Each Step is a Gadget encapsulating one page of data to be collected
 * from the user.
 * 
 * Each Step may also have a WizardStepValidator, which is a class that must be implemented
 * by the developer who is using the Wizard.
 * 
 */
public class WizardG extends PageG
{
  // List of steps in the Wizard
  private ArrayList stepList = new ArrayList();
  
  /**
   * Every StepG adds its card to this deck in its own constructor, so card order follows the order
   * in which steps are added.
   */
  private CardDeckG cardDeck;
  private boolean disableFinish = false;
  private boolean disableNext = false;

  /**
   * Null until a step is added that matches the posted step name, or the first step when none was
   * posted; getContents asserts it is set.
   */
  private StepG currentStep;
  
  private String applicationID = "";  

  /**
   * Page value key holding the current step's name; written by setCurrentStep and by the Previous
   * and Next button functions.
   */
  protected static final String STEP = "step";

  /**
   * Suffix of the hidden field that carries the index of the step shown when the page was posted.
   */
  private static final String SOURCE = "_source_step";

  private ResourceBundle bundle;
  private Action action;
  
  // allows the user to 'hide' the next, finish, and cancel 
  // buttons on the wizard.
  private boolean showWizardButtons = true;

  /**
   * Rebuilt on every getButtonsLayout call; null before the first render, which is what
   * getEnableFinishNotifier then receives.
   */
  private ButtonG finishButton;
  
  /**
   * Constructor, define Wizard name and title.
   * @param context Context seen in all presentations of Gadget hierarchy
   * @param name Name of the Gadget
   * @param title Title string for the Wizard
   * @param description Description string for the Wizards
   * @param action This action will be called if the finish button is pressed.
   */
  public WizardG(Context context, String name, String title, String description, Action action)
  {
    // Just call the method that has the applicationID with "".
    this( context, name, title, description, action, "" );
  }

  /**
   * Constructor, define Wizard name and title, description, finish
   * button action and application ID for the on-line help system.
   * @param context Context seen in all presentations of Gadget hierarchy
   * @param name Name of the Gadget
   * @param title Title string for the Wizard
   * @param description Description string for the Wizards
   * @param action This action will be called if the finish button is pressed.
   * @param applicationID ID of application to which this Wizard belongs.
   */
  public WizardG(Context context, String name, String title, String description, 
      Action action, String applicationID)
  {
    super(context, name, title);
    this.action = action;
    this.applicationID = applicationID;
    this.bundle = context.getBundle();
    // Title and description must be non-null; an empty string skips the banner.
    if (!title.equals(""))
      setBanner1(title);
    if (!description.equals(""))
      setDescription(description);
    cardDeck = new CardDeckG(context, name + "_carddeck");
  }
  
  /**
   * Allows another Action to be associated with the Finish button.
   * @param action This action will be called if the finish button is pressed.
   */
  public void newAction(Action action)
  {
    this.action = action;
  }

  /**
   * Sets description of the Wizard.
   * 
   * @param description Description of the Wizard
   */
  public void setDescription(String description)
  {
    setBanner2(description);
  }

  /**
   * Gets name of current Step.
   * 
   * @return Name of current Step.
   */
  public String getStepName()
  {
    return get(STEP);
  }

  /**
   * Returns whether current step is last step in Wizard.
   * 
   * @return True if current step is last step in Wizard, false otherwise
   */
  public boolean isLastStep()
  {
    // With no current step, indexOf gives -1. With an empty list, size - 1 is also -1, so the
    // method returns true.
    int currentStepIndex = stepList.indexOf(currentStep);

    if ( currentStepIndex == stepList.size() - 1)
      return true;
    
    return false;
  }

  /**
   * Gets entire Wizard contents, description of current step, current step
   * and cell with the Wizard buttons.
   * 
   * @return Gadget of entire Wizard contents, description of current step,
   * current step and cell with the Wizard buttons
   * 
    */
  public Gadget getContents()
  {
    Context context = getContext();
    String name = getName();
    LayoutG wizardLayout = new LayoutG(context, name + "_wizardlayout", 1);
    int currentStepNumber = stepList.indexOf(currentStep);
    int row = 0;

    assert(currentStep != null);

    // Only forward moves are validated: the posted source index must be a valid step before the
    // current one. If its validator reports errors, the wizard goes back to that step and shows
    // them.
    String sourceStepNumber = HiddenInputG.get(context, getName() + SOURCE);
    if (sourceStepNumber != null)
    {
      // A non-numeric hidden value throws NumberFormatException here.
      int index = Integer.parseInt(sourceStepNumber);
      if (0 <= index && index < stepList.size() && index < currentStepNumber)
      {
        StepG sourceStep = (StepG) stepList.get(index);
        WizardStepValidator validator = sourceStep.getValidator();
        if (validator != null)
        {
          ArrayList errors = validator.getValidationErrors();
          if (errors != null && errors.size() > 0)
          {
            setCurrentStep(sourceStep);
            
            // put the errors into the context
            Iterator iter = errors.iterator();
            while (iter.hasNext())
            {
              context.addError((String) iter.next());
            }
          }
        }
      }
    }

    // Recomputed because validation may have moved currentStep back to the source step.
    int currentStepIndex = stepList.indexOf(currentStep);
    HiddenInputG sourceStepNumG = new HiddenInputG(getContext(),
        getName() + SOURCE, Integer.toString(currentStepIndex));
    sourceStepNumG.setValue(Integer.toString(currentStepIndex));
    addHiddenField(sourceStepNumG);
   
    // Switches to a 1-based number: index 2 of 5 steps shows as step 3 of 5.
    currentStepNumber = currentStepIndex + 1;
    // display a description of the current step at the top of the screen.
    StringG currentStepDescription = getCurrentStepDescription(currentStepNumber);
    wizardLayout.setCell(row, 0, currentStepDescription);
    wizardLayout.addCellAttr(row++, 0, "style", "padding-left:20px");
    
    // Display current step
    cardDeck.setTopCard(currentStep.card);
    wizardLayout.setCell(row++, 0, cardDeck);

    // Finally, get the Wizard buttons.
    LayoutG wizardButtonsLayout = getButtonsLayout(currentStepNumber);
    wizardLayout.setCell(row++, 0, wizardButtonsLayout);
   
    // set the help ID.
    getContext().setHelpTopicID(currentStep.topicID);
    getContext().setHelpApplicationID(applicationID);
    
    return wizardLayout;
  }

  /**
   * Gets current step description, e.g. "Step 3 of 5: Specify the License", "Current: Step 2 of <total>".
   * @param currentStepNumber Number of the current step
   * @return Gadget containing the description of the current step.
   */   
 private StringG getCurrentStepDescription(int currentStepNumber)
  { 
    // Format arguments: {0} is the step number, {1} the step count, {2} the step description.
    int totalSteps = stepList.size();
    Object[] descriptionArgs = {
        new Integer(currentStepNumber),
        new Integer(totalSteps),
        currentStep.description
    };
    String descriptionString =
        MessageFormat.format(bundle.getString("Wizard.stepDescription.format"), descriptionArgs);
    StringG currentStepDescription = new StringG(getContext(), getName() + "stepDescriptionString", descriptionString);
    currentStepDescription.setBold(true);
    return currentStepDescription;
  }
 
  private String getButtonsLayoutName()
  {
    return getName() + "_buttonslayout";
  }
  
  /**
   * Disables the finish button if disable parameter is true, turns
   * it back on if the finish button if disable parameter is false.
   * @param disable Whether or not to disable the finish button.
   */
  public void disableFinishButton(boolean disable)
  {
    disableFinish = disable;
  }

  /**
   * Disables the next button if disable parameter is true, turns
   * it back on if the next button if disable parameter is false.
   * @param disable Whether or not to disable the next button.
   */
  public void disableNextButton(boolean disable)
  {
    disableNext = disable;
  }
  
  /**
   * Hide the wizard buttons
   */
  public void hideWizardButtons()
  {
      showWizardButtons = false;
  }
  
  /**
   * Show the wizard buttons
   */
  public void showWizardButtons()
  {
      showWizardButtons = true;
  }
  
  /**
   * Get a notifier for showing the wizard buttons
   * 
   * @return the new notifier.
   */
  public Notifier getShowButtonsNotifier()
  {
      return new ShowNotifier(getButtonsLayoutName());
  }
  
  /**
   * Get a notifier for showing the wizard buttons
   * 
   * @param setInline whether the notifier shows the buttons inline
   * @return the new notifier.
   */
  public Notifier getShowButtonsNotifier(boolean setInline)
  {
      return new ShowNotifier(getButtonsLayoutName(), setInline);
  }

  /**
   * Get a notifier for hiding the wizard buttons
   * 
   * @return the new notifier.
   */
  public Notifier getHideButtonsNotifier()
  {
      return new HideNotifier(getButtonsLayoutName());
  }

  /**
   * Get a notifier for enabling the wizard finish button
   * 
   * @return the new notifier.
   */
  public Notifier getEnableFinishNotifier()
  {
      return new EnableButtonNotifier(finishButton);
  }
  
  /**
   * Creates Gadget for Wizard buttons such as Next, Previous, Finish, and Cancel.
   * @return Returns Gadget for Wizard buttons such as Next, Previous, Finish, and Cancel
   */
  private LayoutG getButtonsLayout(int currentStepNumber)
  {
    Context context = getContext();
    String name = getName();
    LayoutG buttonsLayout = new LayoutG(context, getButtonsLayoutName(), 1);
    
    // new group for navigation buttons
    ButtonGroupG navigationButtonsGroup = new ButtonGroupG(context, name + "_navigationbuttonsgroup");

    // No Previous button on step 1; the previous step is the one just before the current step in
    // the list.
    if (currentStepNumber != 1)
    {
      int previousStepNumber = stepList.indexOf(currentStep) - 1;
      StepG previousStep = (StepG) stepList.get(previousStepNumber);
      String previousStepName = previousStep.getName();
      // Posting this sets STEP to the neighbour's name, such as "wiz.step=license" for a wizard
      // named "wiz".
      String previousFunction = name + "." + STEP + "=" + previousStepName;
      ButtonG previousButton = new ButtonG(context, name + "_previous", ButtonG.Type.GENERIC, previousFunction, bundle.getString("ButtonPreviousLabel"));
      navigationButtonsGroup.addButton(previousButton);  
    }
    
    ButtonG nextButton = null;

    // this is where you set the action for the finish button.
    finishButton = new FinishButtonG(context, action);
    finishButton.setDisabled(disableFinish);
    
    // Step number equals the step count only on the last step; there Next gets no function and
    // stays disabled.
    if (currentStepNumber != stepList.size())
    {
      int nextStepNumber = stepList.indexOf(currentStep) + 1;
      StepG nextStep = (StepG) stepList.get(nextStepNumber);
      String nextStepName = nextStep.getName();
      String nextFunction = name + "." + STEP + "=" + nextStepName;  
      nextButton = new ButtonG(context, name + "_next", ButtonG.Type.GENERIC, nextFunction, bundle.getString("ButtonNextLabel"));
    }
    else 
    {
      nextButton = new ButtonG(context, name + "_next", ButtonG.Type.GENERIC, "", bundle.getString("ButtonNextLabel"));
      nextButton.setDisabled(true);

    }
    
    // the next button stays disabled on the last step
    nextButton.setDisabled(disableNext || currentStepNumber == stepList.size());
    navigationButtonsGroup.addButton(nextButton);
    navigationButtonsGroup.addButton(finishButton);
       
    
    ButtonG cancelButton = new CancelButtonG(context);
    navigationButtonsGroup.addButton(cancelButton);
    
    navigationButtonsGroup.setAlign(Alignment.RIGHT);
    buttonsLayout.setCell(0, 0, navigationButtonsGroup);
    buttonsLayout.addRowAttr(0, "valign", Alignment.TOP.toString());
    buttonsLayout.addCellAttr(0, 0, "style", "padding-right:20px");
    
    // adjust display of buttons based on settings.
    if (showWizardButtons == false)
        buttonsLayout.addTableAttr("style", "display:none");
        
    return buttonsLayout;
  }

  /**
   * Creates step in Wizard and returns it.
   * The 3 styles of newStep allow the developer to specify
   * different parameters for the wizard.
   * All styles of newStep require a name, description and
   * gadget specified, and optionally a Help TopicID.
   * 
   */
  private StepG newStep(String name, String description, Gadget contents, String topicID, boolean reloadOnEntry, boolean validationReload, boolean finishable)
  {
    StepG step = new StepG(getContext(), name, description, contents, topicID, reloadOnEntry, validationReload, finishable);
    stepList.add(step);
    // The first step becomes current when no step name was posted. Otherwise only the step whose
    // name matches is chosen; with no match, currentStep stays null.
    if (currentStep == null)
    {
      String currentStepName = get(STEP);
      if (currentStepName == null)
      {
        setCurrentStep(step);
      }
      else if (currentStepName.equals(name))
      {
        setCurrentStep(step);
      }
    }
    return step;
  }

  /**
   * Creates step in Wizard and returns it.
   * 
   * @param name Name of this step
   * @param description Description of this step
   * @param contents Contents of this step.
   * @return Newly created step
   */
  public StepG newStep(String name, String description, Gadget contents)
  {
    // Defaults: no help topic, both reload flags true, not finishable.
    return newStep(name, description, contents, "", true, true, false);
  }

  /**
   * Creates step in Wizard and returns it.
   * 
   * @param name Name of this step
   * @param description Description of this step
   * @param contents Contents of this step.
   * @param topicID ID of the help topic associated with this page
   * @return Newly created step
   */
  public StepG newStep(String name, String description, Gadget contents, String topicID)
  {
    return newStep(name, description, contents, topicID, true, true, false);
  }

  /**
   * Sets current step in the Wizard.
   * 
   * @param step The step to set as the current step
   */
  public void setCurrentStep(StepG step)
  {
    // The name is also stored in the page values under STEP.
    currentStep = step;
    set(STEP, currentStep.getName());
  }

  /**
   * Sets current step in the Wizard to first step in the Wizard.
   */
  public void setToFirstStep()
  {
    // Throws IndexOutOfBoundsException when no step has been added.
    currentStep = (StepG) stepList.get(0);
    set(STEP, currentStep.getName());
  }

  /**
   * StepG represents a step in a Wizard.
   * 
   */
  public class StepG extends Gadget
  {
    private String description;
    private boolean reloadOnEntry;
    private boolean validationReload;
    private boolean finishable;
    private String topicID;
    private CardDeckG.CardG card;
    private WizardStepValidator validator = null;

    /**
     * Constructs a step and places its layout on a new card of the Wizard.
     * @param context Context
     * @param name Name of step
     * @param description Description of step
     * @param stepLayout Gadget representing the (graphical) step layout
     * @param topicID ID of the help topic associated with this page
     * @param reloadOnEntry whether the step reloads on entry
     * @param validationReload whether the step reloads on validation
     * @param finishable whether the Wizard can be finished from this step
     */
    private StepG(Context context, String name, String description, Gadget stepLayout, String topicID, boolean reloadOnEntry, boolean validationReload, boolean finishable)
    {
      super(context, name);
      this.description = description;
      this.topicID = topicID;
      this.reloadOnEntry = reloadOnEntry;
      this.validationReload = validationReload;
      this.finishable = finishable;
      // The card is added to the shared deck and takes the step's layout as its only cell.
      card = cardDeck.newCard(name + "_card");
      card.setCell(0, 0, stepLayout);
    }

    public void setValidator(WizardStepValidator validator)
    {
      this.validator = validator;
    }
    
    public WizardStepValidator getValidator()
    {
      return validator;
    }
  }
}
