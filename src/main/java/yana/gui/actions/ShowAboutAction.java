/*
 * Opens the about panel built by PanelFactory in a modeless dialog with a Close button over the
 * main frame, so the main window stays usable while it is open. A new panel is built on each
 * trigger.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.gui.MainFrame;
import yana.gui.panels.PanelFactory;
import yana.io.IconRepository;

public class ShowAboutAction extends AbstractAction {

    public ShowAboutAction() {
        super("About...", IconRepository.SMALL_ABOUT_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Shows information about the program.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DialogFactory.showModelessCloseDialog(PanelFactory.createAboutPanel(), MainFrame.getInstance());
    }
}
