/*
 * Edits the application settings: a binary path, a temp directory and a look and feel. The
 * constructor registers the panel as a listener on the settings subject, builds the controls and
 * then fills them from the subject. The browse buttons only change the disabled text fields. The
 * subject is updated only when save() copies the fields into it, applies the chosen look and feel
 * and writes the settings to the config file. The noUpdate flag stops the panel from reacting to
 * its own change events while save() runs, and closing() must be called to unregister the
 * listener.
 */
package yana.gui.view;

import com.zenvitor.gui.LookAndFeelRegistration;
import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.panels.LookAndFeelSelectionPanel;
import com.zenvitor.mvc.view.IView;
import com.zenvitor.utils.GUIutils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UnsupportedLookAndFeelException;

import yana.app.model.ApplicationSettings;
import yana.app.model.event.ApplicationSettingsEvent;
import yana.app.model.event.IApplicationSettingsListener;
import yana.gui.MainFrame;
import yana.io.PersistenceBroker;
import yana.io.PropertyFileFormat;

/**
 * This class shows the application settings, such as for example the location of the MetaTool binary.
 * Subject: ApplicationSettings
 */

public class ApplicationSettingsView
        extends JPanel
        implements IView, IApplicationSettingsListener
{
    /**
     * Inner grid-bag panel in the centre of this panel; it holds the temp-directory row, the
     * binary-path row and the look-and-feel row.
     */
    JPanel panMain = new JPanel();
    JLabel jLabel1 = new JLabel();
    /**
     * Disabled in jbInit, so only the browse handler and updateView set its text; save() reads it
     * back as the binary path.
     */
    JTextField txtMetatoolPath = new JTextField();
    JButton cmdBrowse = new JButton();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabel2 = new JLabel();
    JTextField txtTempFolder = new JTextField();
    JButton cmdBrowseTemp = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel3 = new JLabel();
    /**
     * The selection panel is built on the shared look-and-feel registration. updateView and save()
     * read and set the selected entry on that singleton, not on this panel.
     */
    JPanel panLAF = new LookAndFeelSelectionPanel(LookAndFeelRegistration.getInstance());

    /**
     * Application settings.
     */
    protected ApplicationSettings subject = null;
    /**
     * True only while save() runs, so that change events fired by its own setters do not reload
     * the controls.
     */
    private boolean noUpdate;

    /**
     * Creates instance
     * @param subject the application settings.
     */
    public ApplicationSettingsView(ApplicationSettings subject)
    {
        this.subject = subject;
        // Registration happens before the controls exist; no listener removal happens unless
        // closing() is called.
        this.subject.addApplicationSettingsListener(this);
        try
        {
            // A failure while building the GUI is only printed; construction goes on and
            // updateView still runs.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs after jbInit because jbInit resets both text fields to empty; this overwrites them
        // with the subject's values.
        updateView();
    }

    private void updateView()
    {
        txtMetatoolPath.setText(subject.getMetatoolPath());
        txtTempFolder.setText(subject.getTempFolder());
        // The look and feel is not held in a field here; it is pushed into the registration
        // singleton, which the selection panel shows.
        LookAndFeelRegistration.getInstance().setSelectedLAF(subject.getLookAndFeel());
    }

    /**
     * GUI initialization.
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
        jLabel1.setText("Metatool path:");
        // A disabled field cannot be typed into, so the path can only come from the file chooser.
        txtMetatoolPath.setEnabled(false);
        txtMetatoolPath.setDoubleBuffered(false);
        txtMetatoolPath.setMinimumSize(new Dimension(150, 19));
        txtMetatoolPath.setPreferredSize(new Dimension(150, 19));
        txtMetatoolPath.setText("");
        cmdBrowse.setText("Browse...");
        cmdBrowse.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdBrowse_actionPerformed(e);
            }
        });
        panMain.setLayout(gridBagLayout1);
        jLabel2.setText("Temp directory:");
        txtTempFolder.setEnabled(false);
        txtTempFolder.setText("");
        cmdBrowseTemp.setText("Browse...");
        cmdBrowseTemp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdBrowseTemp_actionPerformed(e);
            }
        });
        this.setLayout(borderLayout1);
        jLabel3.setText("Look and feel:");
        this.add(panMain, BorderLayout.CENTER);
        // Grid layout: row 0 is the temp directory, row 1 the binary path, row 2 the look and
        // feel; columns 0, 1 and 2 hold label, field and button.
        panMain.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        panMain.add(txtMetatoolPath, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        panMain.add(cmdBrowse, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(jLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(txtTempFolder, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(cmdBrowseTemp, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panMain.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        // This is the only cell with a weighty of 1.0, so it takes the spare height and the rows
        // above stay at the top.
        panMain.add(panLAF, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Opens a file chooser and acts only when a file was selected. A readable non-directory is
     * stored as an absolute path in the text field. Anything else shows an error dialog and leaves
     * the field as it was. The subject itself is not touched.
     */
    void cmdBrowse_actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = DialogFactory.createFileOpenDialog("Choose Metatool binary:");
        chooser.showOpenDialog(this);
        if (chooser.getSelectedFile() != null)
        {
            File file = chooser.getSelectedFile();
            if (file.canRead() && !file.isDirectory())
            {
                txtMetatoolPath.setText(file.getAbsolutePath());
            }
            else
            {
                DialogFactory.showErrorMessage(MainFrame.getInstance(), "Please make sure the file is executable!",
                                               "Read error");
            }
        }
    }

    /**
     * Same flow as the binary browse, but the selection must be a writable directory; for example,
     * a read-only folder gives the error dialog and the old path stays.
     */
    void cmdBrowseTemp_actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = DialogFactory.createDirOpenDialog("Choose directory:");
        chooser.showOpenDialog(this);
        if (chooser.getSelectedFile() != null)
        {
            File file = chooser.getSelectedFile();
            if (file.canWrite() && file.isDirectory())
            {
                txtTempFolder.setText(file.getAbsolutePath());
            }
            else
            {
                DialogFactory.showErrorMessage(MainFrame.getInstance(), "Please make sure the directory is writeable!",
                                               "Write error");
            }
        }
    }

    /**
     * Must be called to update subject with the information from the user interface.
     */
    public void save()
    {
        /* we don't want to get the notification about the update we send: */
        noUpdate = true;
        // Values reach the subject before the look and feel is applied and before writing to disk,
        // so the saved file holds the new values.
        subject.setMetatoolPath(txtMetatoolPath.getText());
        subject.setTempFolder(txtTempFolder.getText());
        subject.setLookAndFeel(LookAndFeelRegistration.getInstance().getSelectedLAF().getClassName());
        try
        {
            // Switches the main frame to the selected look and feel at once. If the platform
            // rejects it, an error dialog appears, but the class name is already stored in the
            // subject and is still written out below.
            GUIutils.setLookAndFeel(MainFrame.getInstance(), LookAndFeelRegistration.getInstance().getSelectedLAF().getClassName());
        }
        catch (UnsupportedLookAndFeelException ex)
        {
            DialogFactory.showErrorMessage(MainFrame.getInstance(), "This look and feel is not supported on this platform!", "Error");
        }
        /* save application settings on file system: */
        try
        {
            // The config file name is passed to File as given; a relative name resolves against
            // the process working directory. An IOException shows a dialog and does not stop the
            // flag reset.
            PersistenceBroker.save(subject, new File(ApplicationSettings.CONFIG_FILE_NAME), PropertyFileFormat.getInstance());
        }
        catch (IOException ex)
        {
            DialogFactory.showErrorMessage
                    (this, "Error writing application settings!\nMake sure we have write permissions in the install directory.",
                     "Write error");
        }
        // Events fired after this point refresh the controls again.
        noUpdate = false;
    }

    /**
     * @return no buttons.
     */
    public JPanel getButtonPanel()
    {
        // The view supplies no extra button panel.
        return null;
    }

    /**
     * @return <code>true</code>.
     */
    public boolean verify()
    {
        // No validation is done; the browse handlers already checked the paths when they were
        // chosen.
        return true;
    }

    /**
     * @return this.
     */
    public Component getGraphicalRepresentation()
    {
        return this;
    }

    /**
     * @return "Application settings"
     */
    public String getTitle()
    {
        return "Application settings";
    }

    /**
     * After this the panel no longer receives settings events.
     */
    public void closing()
    {
        subject.removeApplicationSettingsListener(this);
    }

    /**
     * Reloads all three controls from the subject on any settings change, except while this
     * panel's own save() is running.
     */
    public void applicationSettingsChanged(ApplicationSettingsEvent e)
    {
        if (noUpdate)
        {
            return;
        }
        updateView();
    }
}
