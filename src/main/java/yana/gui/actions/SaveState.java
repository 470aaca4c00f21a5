package yana.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.KeyStroke;

import yana.io.IFileFormat;
import yana.io.IconRepository;
import yana.io.PersistenceBroker;

/**
 * Shared singleton. Saves to the file last loaded or saved, in the format that file has.
 */
public class SaveState implements ISaveActionState {
    private static SaveState _INSTANCE = null;
    private File file = null;
    private IFileFormat fileFormat = null;

    public static ISaveActionState getInstance() {
        if(_INSTANCE == null) {
            _INSTANCE = new SaveState();
        }
        return _INSTANCE;
    }

    private SaveState() {
    }

    public void init(NetworkSaveAction action) {
        action.putValue(Action.SMALL_ICON, IconRepository.SMALL_SAVE_ICON);
        action.putValue(Action.NAME, "Save");
        action.putValue(Action.SHORT_DESCRIPTION, "Saves the network.");
        action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_S);
        action.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S,
                ActionEvent.CTRL_MASK));
    }

    /**
     * @return false if there is no last file or its format is not known
     */
    public boolean retrieveInformation() {
        file = NetworkSaveAction.getLastFile();
        fileFormat = file == null ? null : PersistenceBroker.analyseFileFormat(file);
        return fileFormat != null;
    }

    public File getFile() {
        return file;
    }

    public IFileFormat getFileFormat() {
        return fileFormat;
    }
}
