/*
 * Implements the Save As step of NetworkSaveAction as a lazily created shared instance. init
 * labels the action and gives it the Ctrl+A accelerator. retrieveInformation asks for a target
 * file and a file format and returns false on cancel or a refused overwrite. getFile and
 * getFileFormat return the choices of the latest call, which clears both at its start.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

import yana.gui.MainFrame;
import yana.io.IFileFormat;
import yana.io.IFileFormatChooser;
import yana.io.IconRepository;
import yana.io.PersistenceBroker;

public class SaveAsState implements ISaveActionState {
    private static SaveAsState _INSTANCE = null;
    /**
     * Holds the action from the latest init call. Because the instance is shared, constructing
     * another NetworkSaveAction with SAVE_AS rebinds it, and the format chooser then uses that
     * action's persistable.
     */
    private NetworkSaveAction action = null;
    private IFileFormat selectedFileFormat = null;
    private File selectedFile = null;

    public static ISaveActionState getInstance() {
        if(_INSTANCE == null) {
            _INSTANCE = new SaveAsState();
        }
        return _INSTANCE;
    }

    private SaveAsState() {
    }

    public void init(NetworkSaveAction action) {
        this.action = action;
        action.putValue(Action.SMALL_ICON, IconRepository.SMALL_SAVE_AS_ICON);
        action.putValue(Action.NAME, "Save as...");
        action.putValue(Action.SHORT_DESCRIPTION, "Saves the network to a different file or format.");
        action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_A);
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A,
                ActionEvent.CTRL_MASK));
    }

    public boolean retrieveInformation() {
        // Cleared first so that a cancelled dialog leaves getFile and getFileFormat null.
        selectedFile = null;
        selectedFileFormat = null;

        JFileChooser fileChooser = DialogFactory.createFileSaveDialog("Choose file:");
        // The format chooser offers only the formats PersistenceBroker accepts for the action's
        // persistable and sits inside the file dialog as its accessory.
        IFileFormatChooser strategyChooser = action.createFileFormatChooser(
                PersistenceBroker.getValidFileFormats(action.getPersistable()));
        fileChooser.setAccessory(strategyChooser.asJComponent());
        // Closing the dialog window also returns CANCEL_OPTION, so it counts as a cancel.
        if(fileChooser.showSaveDialog(MainFrame.getInstance()) ==
                JFileChooser.CANCEL_OPTION) {
            return false;
        }
        selectedFile = fileChooser.getSelectedFile();
        selectedFileFormat = strategyChooser.getSelectedFileFormat();
        // The directory is remembered even if the overwrite is refused afterwards.
        DialogFactory.setLastDir(selectedFile);
        // A refused overwrite returns false but leaves selectedFile and selectedFileFormat set.
        if(selectedFile.exists() &&
                !DialogFactory.showFileOverwriteConfirmDialog(selectedFile,
                        MainFrame.getInstance())) {
            return false;
        }
        return true;
    }

    public File getFile() {
        return selectedFile;
    }

    public IFileFormat getFileFormat() {
        return selectedFileFormat;
    }
}
