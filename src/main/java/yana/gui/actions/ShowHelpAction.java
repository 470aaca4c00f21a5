/*
 * Bound to F1 with no modifier. Each trigger asks PanelFactory for a help panel and shows it in a
 * separate frame rather than in a dialog. A HelpFileNotFoundException becomes an error message
 * that carries the exception's own text.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import yana.app.exceptions.HelpFileNotFoundException;
import yana.gui.MainFrame;
import yana.gui.panels.PanelFactory;
import yana.io.IconRepository;

/**
 * Shows the manual, readme.html in the working directory.
 */
public class ShowHelpAction extends AbstractAction {

    public ShowHelpAction() {
        super("Manual...", IconRepository.SMALL_HELP_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Shows the manual.");
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // The panel is built before showInFrame is called, so a missing manual opens no empty
            // frame.
            DialogFactory.showInFrame(PanelFactory.createHelpPanel());
        } catch (HelpFileNotFoundException ex) {
            DialogFactory.showErrorMessage(MainFrame.getInstance(), ex.getMessage(), "Help",
                    IconRepository.LARGE_MSG_ERROR_ICON);
        }
    }
}
