/*
 * Shows the program's name, description, version, author, department and contact over the
 * splash-screen logo background, plus a button that runs the show-license action. The constructor
 * first builds and lays out the components in jbInit, then init replaces their placeholder texts
 * with the ProgramInfo constants. A failure in either step is printed and leaves the panel as far
 * as it was built. As an IDisplayable it offers itself as its own component, a fixed title and a
 * closing hook that does nothing.
 */
package yana.gui.panels;

import com.zenvitor.ProgramInfo;
import com.zenvitor.gui.panels.BackgroundPanel;
import com.zenvitor.mvc.windowManaging.IDisplayable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import yana.gui.actions.ActionFactory;
import yana.io.IconRepository;

/**
 * The AboutPanel, containing common application information.
 * @see com.zenvitor.ProgramInfo 
 */
@SuppressWarnings("serial")
public class AboutPanel extends BackgroundPanel implements IDisplayable {
  
  /**
   * Grid used by jbInit: every component sits in column 0, in the row given by its constraints.
   */
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel lblAppName = new JLabel();
  JLabel lblAppDescription = new JLabel();
  JLabel lblAppVersion = new JLabel();
  JLabel lblAuthor = new JLabel();
  JLabel lblContact = new JLabel();
  JTextArea txtDepartment = new JTextArea();
  /**
   * The button takes its label and behaviour from the action returned by the factory, so no
   * listener is attached to it here.
   */
  JButton cmdLicense = new JButton(ActionFactory.createShowLicenseAction());
  
  public AboutPanel() {
    // The splash-screen logo image is handed to the background panel superclass to be drawn behind
    // the components.
    super(IconRepository.SPLASH_SCREEN_LOGO.getImage());

    try {
      // jbInit must run before init, because jbInit sets the placeholder text "jLabel1" that init
      // then overwrites. In the reverse order the labels would keep showing the placeholder.
      jbInit();
      init();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Initializes the panel.<br>
   * Fills the labels with information.
   */
  private void init() {
    lblAppName.setText(ProgramInfo.PROGRAM_SHORT_NAME);
    lblAppDescription.setText(ProgramInfo.PROGRAM_LONG_NAME);
    // Only the version gets a prefix, so a version constant "1.0" would read "Version: 1.0".
    lblAppVersion.setText("Version: " + ProgramInfo.PROGRAM_VERSION);
    lblAuthor.setText(ProgramInfo.AUTHOR_NAME);
    lblContact.setText(ProgramInfo.AUTHOR_CONTACT);
    // A text area rather than a label holds the department, so line breaks in the constant show as
    // separate lines. Wrapping is turned off in jbInit, so long lines are not broken.
    txtDepartment.setText(ProgramInfo.AUTHOR_DEPARTMENT);
  }
  
  private void jbInit() throws Exception {
    lblAppName.setBackground(Color.white);
    lblAppName.setFont(new java.awt.Font("SansSerif", Font.BOLD, 24));
    // Opaque is needed for the white background to be painted; otherwise the logo behind the label
    // would show through.
    lblAppName.setOpaque(true);
    lblAppName.setText("jLabel1");
    setLayout(gridBagLayout1);
    lblAppDescription.setBackground(Color.white);
    lblAppDescription.setFont(new java.awt.Font("SansSerif", Font.ITALIC, 18));
    lblAppDescription.setOpaque(true);
    lblAppDescription.setText("jLabel1");
    lblAppVersion.setBackground(Color.white);
    lblAppVersion.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
    lblAppVersion.setOpaque(true);
    lblAppVersion.setText("jLabel1");
    lblAuthor.setBackground(Color.white);
    lblAuthor.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
    lblAuthor.setOpaque(true);
    lblAuthor.setText("jLabel1");
    lblContact.setBackground(Color.white);
    lblContact.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
    lblContact.setOpaque(true);
    lblContact.setText("jLabel1");
    txtDepartment.setBackground(Color.white);
    txtDepartment.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
    txtDepartment.setOpaque(true);
    txtDepartment.setEditable(false);
    txtDepartment.setText("jLabel1");
    txtDepartment.setLineWrap(false);
    add(lblAppName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 5, 5, 5), 0, 0));
    add(lblAppDescription, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    add(lblAppVersion, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    add(lblAuthor, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    // Contact goes in row 5, while the department added next goes in row 4. On screen the
    // department therefore appears above the contact, despite the add order.
    add(lblContact, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    add(txtDepartment, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    // This is the only non-zero vertical weight, so it pushes all extra height into the last row
    // and keeps the text block packed at the top-left.
    add(cmdLicense, new GridBagConstraints(0, 6, 1, 1, 0.0, 1.0
        ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
  }

  /**
   * @return the AboutPanel
   * @see com.zenvitor.mvc.windowManaging.IDisplayable#getGraphicalRepresentation()
   */
  @Override
  public Component getGraphicalRepresentation() {
    return this;
  }
   
  /**
   * @return The AboutPanel's title
   * @see com.zenvitor.mvc.windowManaging.IDisplayable#getTitle()
   */
  @Override
  public String getTitle() {
    return "About YANA";
  }


  /**
   * This panel has no open resources
   */
  @Override
  public void closing() {}
}
