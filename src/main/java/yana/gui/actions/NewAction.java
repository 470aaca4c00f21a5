/*
 * Starts a new, empty network after asking whether to save changes. Yes runs a fresh save action
 * synchronously and goes on only if it wrote a file. No discards the changes, while Cancel or
 * closing the dialog stops without changes. Going on clears the shared Network and sets the last
 * save file to null, so the next Save asks for a file.
 */
package yana.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.io.IconRepository;

public class NewAction extends AbstractAction {

    public NewAction() {
        super("New", IconRepository.SMALL_NEW_ICON);

        putValue(Action.SHORT_DESCRIPTION, "Creates a new network.");
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_N);
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int confirm = JOptionPane.showConfirmDialog(MainFrame.getInstance(),
                "Save changes?", "New", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, IconRepository.LARGE_MSG_QUESTION_ICON);
        // Yes runs the save first. A cancelled or failed save keeps the network.
        if(confirm == JOptionPane.YES_OPTION) {
            // The cast requires createSaveAction to return a NetworkSaveAction. The event argument
            // is null, so the save runs without an event.
            NetworkSaveAction saveAction = (NetworkSaveAction) ActionFactory.createSaveAction();
            saveAction.actionPerformed(null);
            if(!saveAction.isWritten()) {
                return;
            }
        }
        else if(confirm == JOptionPane.CANCEL_OPTION || confirm == JOptionPane.CLOSED_OPTION) {
            return;
        }
        Network.getInstance().clear();
        // Listeners of NetworkSaveAction are notified that there is no save file any more.
        NetworkSaveAction.setLastFile(null);
    }
}
