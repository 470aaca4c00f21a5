/*
 * Loads a network file into the shared Network, using either a file fixed at construction or one
 * the user picks in an open dialog. Loading runs through DefaultLoadAction's background loading.
 * When it finishes without errors, the callback makes the file the current save target and
 * registers it in the file history.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.fileHistory.FileHistory;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JFileChooser;

import yana.app.model.Network;
import yana.gui.MainFrame;

public class NetworkLoadAction extends DefaultLoadAction {
    private final File file;
    /**
     * Set by actionPerformed and read later by finishedLoadingInBackground, so it must still hold
     * the loaded file when the background load ends.
     */
    private File selectedFile;

    public NetworkLoadAction(File file) {
        super(Network.getInstance());
        putValue(Action.SHORT_DESCRIPTION, "Opens a network from a file.");
        this.file = file;
    }

    public NetworkLoadAction() {
        this(null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A file given at construction is loaded directly. Otherwise the user picks one, and
        // cancelling leaves selectedFile null, so nothing is cleared or loaded.
        selectedFile = file;
        if(selectedFile == null) {
            JFileChooser fileChooser = DialogFactory.createFileOpenDialog("Choose file:");
            if(fileChooser.showOpenDialog(MainFrame.getInstance()) ==
                    JFileChooser.APPROVE_OPTION) {
                selectedFile = fileChooser.getSelectedFile();
            }
        }
        if(selectedFile != null) {
            // The network is cleared before loading starts, so its earlier content is gone
            // whatever the load's outcome.
            Network.getInstance().clear();
            startLoadingInBackground(selectedFile);
        }
    }

    @Override
    protected void finishedLoadingInBackground(boolean noerrors) {
        // Only an error-free load updates NetworkSaveAction's last file, which notifies its
        // listeners, and the history.
        if(noerrors) {
            
            NetworkSaveAction.setLastFile(selectedFile);
            FileHistory.getInstance().registerFile(selectedFile);
        }
    }
}
