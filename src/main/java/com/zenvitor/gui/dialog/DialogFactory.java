package com.zenvitor.gui.dialog;

import com.zenvitor.gui.noia.NoiaIconRepository;
import com.zenvitor.gui.panels.MultiLineTextPanel;
import com.zenvitor.mvc.view.IView;
import com.zenvitor.mvc.windowManaging.IDisplayable;
import com.zenvitor.utils.GUIutils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import yana.gui.MainFrame;
import yana.io.IconRepository;

/**
 * Constructs/Returns a variety of common Dialogs used repeatedly in GUI. It also keeps a registry of the last directory used in file
 * dialog operations for history purposes.
 * 
 */
public class DialogFactory {
    
    /**
     * Shared by every chooser built here. Starts at the working directory and changes only after
     * an approved selection or a call to setLastDir.
     */
    private static File lastDir = new File(".");    // good place to start with
    
    /**
     * <br>
     * Construct, show for single directory selection and return the 'Choose Directory' dialog.
     * 
     * <br>First time usage case sets lastDir value, which is maintained for future calls until ovveridden with another PROPER call.
     * 
     * @param parentComponent AWT Component used as this dialog's parent, may be <code>null</code>
     * @return         selected directory File object if any was selected, <code>null</code> otherwise
     * @see			   javax.swing.JOptionPane
     */
    public static File showChooseDirectoryDialog(Component parentComponent) {
        // Returns null and leaves lastDir unchanged when the user cancels.
        File chosenDirectory = null;
        
        JFileChooser fileChooser = new JFileChooser(lastDir);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle("Choose a directory...");
        fileChooser.setMultiSelectionEnabled(false);
        
        if (fileChooser.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
            chosenDirectory = fileChooser.getSelectedFile();
            // Stores the directory being browsed, which need not be the selected directory itself.
            lastDir = fileChooser.getCurrentDirectory();
        }
        return chosenDirectory;
    }
    
    /**
     * Construct, show for single text file selection and return the 'Open Text File' dialog.
     * 
     * <br>First time usage case sets lastDir value, which is maintained for future calls until ovveridden with another PROPER call.
     * 
     * @param parentComponent AWT Component used as this dialog's parent, may be <code>null</code>
     * 
     * @return         selected File object if any was selected, <code>null</code> otherwise
     * @see			   javax.swing.JOptionPane
     */
    public static File showSingleFileOpenDialog(Component parentComponent) {
        File chosenFile = null;
        
        // Starts in lastDir, which is updated below only on approval.
        JFileChooser fileChooser = DialogFactory.createFileOpenDialog("Choose your file...");
        
        if (fileChooser.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
            chosenFile = fileChooser.getSelectedFile();
            lastDir = fileChooser.getCurrentDirectory();
        }
        return chosenFile;
    }
    
    /**
     * Construct, show for multiple text files selection and return the 'Open Text Files' dialog.
     * 
     * <br>First time usage case sets lastDir value, which is maintained for future calls until ovveridden with another PROPER call.
     * 
     * @param parentComponent AWT Component used as this dialog's parent, may be <code>null</code>
     * @return         an array of selected File objects if any was selected, <code>null</code> otherwise
     * @see			   javax.swing.JOptionPane
     */
    public static File[] showMultiFileOpenDialog(Component parentComponent) {
        File[] chosenFiles = null;
        
        JFileChooser fileChooser = new JFileChooser(lastDir);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle("Choose your files...");
        fileChooser.setMultiSelectionEnabled(true);
        
        if (fileChooser.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
            // Holds every selected file, since multi-selection is enabled.
            chosenFiles = fileChooser.getSelectedFiles();
            lastDir = fileChooser.getCurrentDirectory();
        }
        
        return chosenFiles;
    }
    
    /**
     * Construct, show and return the 'Save Text Files' dialog.
     * 
     * <br>First time usage case sets lastDir value, which is maintained for future calls until ovveridden with another PROPER call.
     * 
     * @param parentComponent AWT Component used as this dialog's parent, may be <code>null</code>
     * @return 	       selected File object if any was selected, <code>null</code> otherwise
     * @see			   javax.swing.JOptionPane
     */
    public static File showFileSaveDialog(Component parentComponent) {
        File chosenFile = null;
        
        JFileChooser fileChooser = DialogFactory.createFileSaveDialog("Choose the file to save to:");
        if (fileChooser.showSaveDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
            chosenFile = fileChooser.getSelectedFile();
            // lastDir is updated before the overwrite question, so it changes even if the user
            // then declines.
            lastDir = fileChooser.getCurrentDirectory();

            // Only an explicit Yes keeps the choice. No or closing the confirmation discards the
            // file.
            if (chosenFile.exists()
                    && (JOptionPane.showConfirmDialog(parentComponent, "File already exists! Overwrite?", "Confirm:",
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, IconRepository.LARGE_MSG_QUESTION_ICON) != JOptionPane.YES_OPTION)) {
                chosenFile = null;
            }
        }
        return chosenFile;
    }
    
    /**
     * Construct and return the 'Save Text Files' dialog. No confirm is made if the file alredy exists.
     * The dialog starts in the last used directory.
     * 
     * @return 	       the save fileChooser dialog
     * @see			   javax.swing.JOptionPane
     */
    public static JFileChooser createFileSaveDialog(String title) {
        // The create methods only configure a chooser. They never update lastDir, so callers that
        // show one must call setLastDir to keep the history.
        JFileChooser fileChooser = new JFileChooser(lastDir);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(title);
        fileChooser.setMultiSelectionEnabled(false);
        return fileChooser;
    }
    
    /**
     * Construct and return a single file open dialog starting in the last used directory.
     * 
     * @return 	       the open fileChooser dialog
     * @see			   javax.swing.JOptionPane
     */
    public static JFileChooser createFileOpenDialog(String title) {
        JFileChooser fileChooser = new JFileChooser(lastDir);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(title);
        fileChooser.setMultiSelectionEnabled(false);
        return fileChooser;
    }
    
    /**
     * Construct and return a single directory open dialog starting in the last used directory.
     * 
     * @return 	       the open directory fileChooser dialog
     * @see			   javax.swing.JOptionPane
     */
    public static JFileChooser createDirOpenDialog(String title) {
        JFileChooser fileChooser = new JFileChooser(lastDir);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setDialogTitle(title);
        fileChooser.setMultiSelectionEnabled(false);
        return fileChooser;
    }
    
    /**
     * Sets the last used directory in file browsing. The directory set here will be used when new file browser is used 
     * 
     * @param newlastDir a File object  representing last used dir. 
     */
    public static void setLastDir(File newlastDir) {
        // A null directory is stored as given; JFileChooser then opens in the user's default
        // directory.
        DialogFactory.lastDir = newlastDir;
    }
    
    /**
     * Shows the messages of the given throwables, one per line, in an error message dialog.
     * 
     * @param warnings java.util.List of Throwable objects thrown previously by program's operations.
     * @param title		  given title to be displayed by containing dialog
     * @param icon		  associated icon for dialog, may be <code>null</code>
     */
    public static void showWarningsDialog(Component parentComponent, List<? extends Throwable> warnings, String title, Icon icon) {
        StringBuffer message = new StringBuffer();
        
        // One line per throwable. A null message appears as the text "null", and an empty list
        // gives an empty message.
        for (Throwable t : warnings) {
            message.append(t.getMessage());
            message.append('\n');
        }
        
        JOptionPane.showMessageDialog(parentComponent, new MultiLineTextPanel(message.toString()), title,
                JOptionPane.ERROR_MESSAGE, icon);
    }
    
    /**
     * Shows the given error message in an error message dialog.
     *  
     * @param errorMessage
     * @param errorTitle  given title to be displayed by containing dialog
     * @param icon		  associated icon for dialog, may be <code>null</code>
     * @see NoiaIconRepository
     */
    public static void showErrorMessage(Component parentComponent, String errorMessage, String errorTitle, Icon icon) {
        JOptionPane.showMessageDialog(parentComponent, new MultiLineTextPanel(errorMessage), errorTitle,
                JOptionPane.ERROR_MESSAGE, icon);
    }
    
    /**
     * Shows the given error message in an error message dialog with the critical message box icon.
     *  
     * @param errorMessage
     * @param errorTitle
     * @see NoiaIconRepository
     */
    public static void showErrorMessage(Component parentComponent, String errorMessage, String errorTitle) {
        JOptionPane.showMessageDialog(parentComponent, new MultiLineTextPanel(errorMessage), errorTitle,
                JOptionPane.ERROR_MESSAGE, NoiaIconRepository
                        .createImageIcon(NoiaIconRepository.Images.IMG_32X32_ACTIONS_MESSAGEBOX_CRITICAL_PNG));
    }
    
    /**
     * Asks the user whether the existing file should be replaced.
     * 
     * @param file the file which will be saved.
     * @param parent the component to be used as parent component in modal dialog diaplying.
     * @return <code>true</code> if YES option was selected.
     * @see JOptionPane
     */
    public static boolean showFileOverwriteConfirmDialog(File file, Component parent) {
        // Only Yes returns true; No or closing the dialog returns false.
        if (JOptionPane.showConfirmDialog(parent, new StringBuilder("File '").append(file.getAbsolutePath())
                .append("' already exists.\nReplace?").toString(), "Confirm replace", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }
    
    public static File getLastDir() {
        return lastDir;
    }
    
    /**
     * Modal OK/Cancel dialog method.
     * 
     * @param view view to be displayed in the dialog
     * @param parentComponent parent which the dialog is associated to.
     */
    public static boolean showModalOKCancelDialog(final IView view, Component parentComponent) {
        boolean retval = false;
        // A hand-built dialog hosts the pane so that a failed verify can keep it open; the pane
        // listener below decides when to hide it.
        final JOptionPane pane = new JOptionPane(view.getGraphicalRepresentation(), JOptionPane.PLAIN_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);
        
        Window owner = null;
        
        // When no Frame or Dialog owner is found, the dialog is created without an owner.
        if (parentComponent instanceof Window) {
            owner = (Window) parentComponent;
        } else {
            // find ancestor with checks
            owner = SwingUtilities.windowForComponent(parentComponent);
        }
        
        final JDialog dlg;
        if (owner instanceof Frame) {
            dlg = new JDialog((Frame) owner, view.getTitle(), true);
        } else if (owner instanceof Dialog) {
            dlg = new JDialog((Dialog) owner, view.getTitle(), true);
        } else {
            dlg = new JDialog((Frame) null, view.getTitle(), true);
        }
        
        dlg.setContentPane(pane);
        // The title-bar close does nothing directly. The listener below turns it into CANCEL, so
        // it takes the same path as the Cancel button.
        dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dlg.setResizable(true);
        dlg.setModal(true);
        
        // WindowListener to pick up any attempt to close the window
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Setting the value fires the VALUE_PROPERTY change handled by the pane listener.
                pane.setValue(new Integer(JOptionPane.CANCEL_OPTION));
            }
        });
        
        // deal with various button presses
        pane.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                String prop = e.getPropertyName();
                
                // Changes arriving after the dialog is hidden are ignored.
                if (dlg.isVisible() && (e.getSource() == pane) && prop.equals(JOptionPane.VALUE_PROPERTY)) {
                    // Resetting the value fires an event too; skipping it avoids casting the
                    // non-Integer marker.
                    if (e.getNewValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        // ignore reset
                        return;
                    }
                    
                    // Values set by the option buttons and by the close handler are Integers.
                    int value = ((Integer) e.getNewValue()).intValue();
                    
                    switch (value) {
                    case JOptionPane.OK_OPTION:
                        // On a failed verify nothing is saved and the dialog stays open.
                        if (view.verify()) {
                            // Saved before the dialog is hidden and before closing is reported.
                            view.save();
                            dlg.setVisible(false);
                            view.closing();
                        } else {
                            // Reset the value so that pressing OK again fires a new property change event.
                            pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
                        }
                        break;
                    case JOptionPane.CANCEL_OPTION:
                        dlg.setVisible(false);
                        view.closing();
                        break;
                    default: // do nothing
                        break;
                    }
                }
            }
        });
        
        // Packed before positioning so that centering uses the final size.
        dlg.pack();
        
        dlg.setLocation(GUIutils.getPointForCentering(dlg, false));
        // Now display.
        dlg.setVisible(true);
        // Modal, so it is hidden by now; its window is released.
        dlg.dispose();
        
        // Reflects the last value set, so a failed OK followed by Cancel returns false.
        if (pane.getValue().equals(new Integer(JOptionPane.OK_OPTION))) {
            return true;
        } else {
            return false;
        }
        
    }
    
    /**
     * Modeless JDialog Close dialog method.
     * 
     * @param displayable displayable which will notify when the dialog is closed.
     * @param parentComponent
     */
    public static JDialog showModelessCloseDialog(final IDisplayable displayable, Component parentComponent) {
        // A single "Close" option. The dialog from createDialog hides itself when the button sets
        // the value.
        final JOptionPane pane = new JOptionPane(displayable.getGraphicalRepresentation(), JOptionPane.PLAIN_MESSAGE,
                JOptionPane.YES_NO_OPTION, null, new Object[] { "Close" });
        final JDialog dlg = pane.createDialog(parentComponent, displayable.getTitle());
        
        dlg.setResizable(true);
        // Modeless, so setVisible returns at once and the open dialog is handed back to the
        // caller.
        dlg.setModal(false);
        dlg.setAlwaysOnTop(false);
        
        // Reports the title-bar close to displayable.
        dlg.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                displayable.closing();
            }
        });
        // Reports the Close button to displayable; the dialog only hides itself on it.
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if ("Close".equals(e.getNewValue())) {
                    displayable.closing();
                }
            }
        });
        
        dlg.setVisible(true);
        
        return dlg;
    }
    
    public static JFrame showInFrame(final IDisplayable displayable) {
        JFrame frame = new JFrame(displayable.getTitle());
        
        frame.getContentPane().add(displayable.getGraphicalRepresentation());
        // The frame takes the main frame's icon.
        frame.setIconImage(MainFrame.getInstance().getIconImage());
        
        frame.addWindowListener(new WindowAdapter() {
            // The listener only informs displayable. The frame itself follows JFrame's default close
            // operation, which hides it.
            public void windowClosing(WindowEvent e) {
                displayable.closing();
            }
        });
        
        frame.pack();
        
        frame.setLocation(GUIutils.getPointForCentering(frame, false));
        
        // Now display.
        frame.setVisible(true);
        
        return frame;
    }
}
