/*
 * Collects threshold settings: an on/off checkbox, a non-negative integer spinner and a choice
 * between a centralisation and a cutting threshold. A change listener on the checkbox enables or
 * disables the other controls together, and they start disabled to match the unchecked box.
 * Callers set the initial value, type, active flag and maximum through the setters. The getters
 * then report what the controls currently show.
 */
package yana.gui.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel to enter settings for threshold estimation
 */
@SuppressWarnings("serial")
public class ThresholdSelectionPanel extends JPanel {
  
  /**
   * The enum describing different threshold computation methods.
   */
  public enum ThresholdType {
    /**
     * Per the tooltips, centralisation treats metabolites with connectivity below the threshold as
     * external, and cutting treats those at or above it as external.
     */
    CENTRALISATION,
    CUTTING
  }
  

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel lblThreshold = new JLabel();
  JLabel lblThresholdType = new JLabel();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  JRadioButton optCentralisation = new JRadioButton();
  JRadioButton optCutting = new JRadioButton();
  JCheckBox chkThreshold = new JCheckBox("Activate threshold");
  /**
   * A default spinner model starts at 0 with no bounds. The constructor adds a lower bound of 0
   * and a step of 1, and setMaximumThreshold adds an upper bound.
   */
  private SpinnerNumberModel spinModel = new SpinnerNumberModel();
  private JSpinner spinThreshold = new JSpinner(spinModel);
  
  
  public ThresholdSelectionPanel() {
    super();
    spinModel.setMinimum(0);
    spinModel.setStepSize(1);
    try {
      jbInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    this.setLayout(gridBagLayout1);
    lblThreshold.setText("Enter threshold:");
    lblThresholdType.setText("Select type:");
    optCentralisation.setText("Centralisation threshold");
    optCentralisation.setToolTipText("All metabolites with connectivities below the given threshold are considered external");
    optCentralisation.setSelected(true);
    optCutting.setText("Cutting threshold");
    optCutting.setToolTipText("All metabolite with connectivities higher or equal to the given threshold are considered external");
    buttonGroup1.add(optCutting);
    // Checkbox ChangeEvents also fire on rollover and press, so the listener re-applies the
    // enabled state from isSelected each time rather than toggling it. Calling setThresholdActive
    // from code triggers it as well.
    chkThreshold.addChangeListener(new ChangeListener() {

      @Override
      public void stateChanged(ChangeEvent e) {
        if(chkThreshold.isSelected()) {
          lblThresholdType.setEnabled(true);
          lblThreshold.setEnabled(true);
          spinThreshold.setEnabled(true);
          optCentralisation.setEnabled(true);
          optCutting.setEnabled(true);
        } else {
          if( !chkThreshold.isSelected() ) {
            lblThresholdType.setEnabled(false);
            lblThreshold.setEnabled(false);
            spinThreshold.setEnabled(false);
            optCentralisation.setEnabled(false);
            optCutting.setEnabled(false);
          }
        }
      }
    });
    // Sets the initial disabled state to match the unchecked box, since the listener only reacts
    // to later changes.
    lblThresholdType.setEnabled(false);
    lblThreshold.setEnabled(false);
    spinThreshold.setEnabled(false);
    optCentralisation.setEnabled(false);
    optCutting.setEnabled(false);
    
    this.add(chkThreshold, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(lblThreshold, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(spinThreshold, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    this.add(lblThresholdType, new GridBagConstraints(0, 2, 1, 2, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    this.add(optCentralisation, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
    this.add(optCutting, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
    
    // Adding the second radio button makes the two mutually exclusive. Because centralisation is
    // already selected, it becomes the group's starting choice.
    buttonGroup1.add(optCentralisation);
  }

  /**
   * Sets the threshold value
   * @param threshold The initial threshold value
   */
  public void setThreshold(final int threshold) {
    // Autoboxed to an Integer, which getThreshold later parses back from its string form.
    spinModel.setValue(threshold);
  }
  
  /**
   * @return The entered threshold value or zero if the input was invalid
   */
  public int getThreshold() {
     int threshold; 
    try {
       // Converts through the value's string form: a value of 7 gives "7" and then 7, while
       // anything that does not parse as an int yields 0.
       threshold = new Integer(spinModel.getValue().toString()).intValue();
    } catch(Exception ex) {
      threshold = 0;
    }
    return threshold;
  }
  
  public void setThresholdType(final ThresholdType type) {
    // The type must not be null, because switching on a null enum throws a NullPointerException.
    // Selecting one radio button deselects the other through the group.
    switch(type) {
      case CENTRALISATION:
        optCentralisation.setSelected(true);
        break;
      case CUTTING:
        optCutting.setSelected(true);
        break;
      default:
        break;
    }
  }
  
  /**
   * @return The selected threshold type
   */
  public ThresholdType getThresholdType() {
    if(optCentralisation.isSelected()) {
      return ThresholdType.CENTRALISATION;
    }
    // Any state where centralisation is not selected counts as cutting.
    return ThresholdType.CUTTING;
  }
  
  /**
   * @return If the threshold is active or not
   */
  public boolean isThresholdActive() {
    return chkThreshold.isSelected();
  }
  
  public void setThresholdActive(final boolean flag) {
    chkThreshold.setSelected(flag);
  }

  /**
   * Sets the maximum allowed threshold value
   * @param maximum The maximum allowed threshold value
   */
  public void setMaximumThreshold(final int maximum) {
    // PanelFactory sets this to the highest metabolite connectivity in the network plus one.
    spinModel.setMaximum(maximum);
  }
  
}
