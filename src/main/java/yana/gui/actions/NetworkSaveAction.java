/*
 * Saves the shared Network through PersistenceBroker and leaves the choice of file and format to a
 * state object from getInstance: SaveState for SAVE and SaveAsState otherwise, each set up by init
 * with this action. A static lastFile, shared by all instances, holds the current target; while it
 * is null, even Save uses SaveAsState. Every change of lastFile is broadcast to the static
 * ISaveActionListeners. isWritten reports whether the latest run wrote the file, which NewAction
 * uses to decide whether to go on.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

import yana.app.model.Network;
import yana.app.model.event.ISaveActionListener;
import yana.app.model.event.SaveActionEvent;
import yana.gui.MainFrame;
import yana.io.IFileFormat;
import yana.io.IconRepository;
import yana.io.PersistenceBroker;

public class NetworkSaveAction extends DefaultSaveAction {
    public static enum ActionType {
        SAVE, SAVE_AS
    }
    private ISaveActionState state = null;
    /**
     * Reset at the start of each run and set only after PersistenceBroker.save returns without an
     * IOException.
     */
    private boolean written = false;
    //available to all instances of this class
    private static File lastFile = null;
    private static EventListenerList listenerList =
            new EventListenerList();

    public NetworkSaveAction(ActionType actionType) {
        super(Network.getInstance());

        // Any type other than SAVE, that is SAVE_AS, gets the Save As behaviour.
        if(actionType.equals(ActionType.SAVE)) {
            state = SaveState.getInstance();
        }
        else {
            state = SaveAsState.getInstance();
        }
        state.init(this);
    }

    private ISaveActionState selectState() {
        ISaveActionState currentState = state;
        // For example, Save on a network that was never saved or loaded falls back to the Save As
        // dialog.
        if(lastFile == null) {
            currentState = SaveAsState.getInstance();
        }
        return currentState;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        written = false;
        ISaveActionState currentState = selectState();
        // False means the user cancelled or refused an overwrite; written then stays false and
        // lastFile is unchanged.
        if (!currentState.retrieveInformation()) return;
        File file = currentState.getFile();
        IFileFormat strategy = currentState.getFileFormat();
        assert file != null && strategy != null;
        try {
            PersistenceBroker.save(Network.getInstance(),
                    file, strategy);
            written = true;
            // The target is remembered only after a successful write, so a failed save keeps the
            // previous lastFile.
            setLastFile(file);
            JOptionPane.showMessageDialog(MainFrame.getInstance(), "Successfully written to file in " +
                    strategy.toString() + " file format!", "OK!",
                    JOptionPane.INFORMATION_MESSAGE, IconRepository.LARGE_MSG_INFORMATION_ICON);
        }
        catch(IOException ex) {
            DialogFactory.showErrorMessage(MainFrame.getInstance(), ex.getMessage(),
                    "Write error", IconRepository.LARGE_MSG_ERROR_ICON);
        }
    }

    /**
     * @return whether the last run of this action wrote the network to a file
     */
    public boolean isWritten() {
        return written;
    }

    public static void setLastFile(File file) {
        // Setting the same non-null file again returns without notifying. Setting null while
        // lastFile is already null still notifies, because the guard runs only for a non-null
        // lastFile.
        if(lastFile != null) {
            if(lastFile.equals(file)) {
                return;
            }
        }
        lastFile = file;
        fireSaveFileChanged();
    }

    public static File getLastFile() {
        return lastFile;
    }

    public static void addSaveActionListener(ISaveActionListener l) {
        listenerList.add(ISaveActionListener.class, l);
    }

    public static void removeSaveActionListener(ISaveActionListener l) {
        listenerList.remove(ISaveActionListener.class, l);
    }

    private static void fireSaveFileChanged() {
        SaveActionEvent e = new SaveActionEvent();
        ISaveActionListener[] ll = listenerList.getListeners(ISaveActionListener.class);
        // Listeners run on the calling thread, inside setLastFile.
        for(ISaveActionListener l : ll) {
            l.saveFileChanged(e);
        }
    }
}
