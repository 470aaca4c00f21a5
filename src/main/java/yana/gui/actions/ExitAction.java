/*
 * Hands the whole shutdown to the application singleton's exit method and asks for no
 * confirmation; the constructor sets only the label, icon, tooltip and the X mnemonic.
 */
package yana.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.YANA;
import yana.io.IconRepository;

/**
 * Ends the program. Closing the main window runs this action too.
 */
public class ExitAction extends AbstractAction {

    public ExitAction() {
        super("Exit", IconRepository.SMALL_EXIT_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Saves the settings and ends the program.");
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_X);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        YANA.getInstance().exit();
    }
}
