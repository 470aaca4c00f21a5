/*
 * Each trigger builds a new properties view of the Network singleton and shows it in a modal
 * OK/Cancel dialog owned by the main frame. The label, icon and tooltip are fixed in the
 * constructor, and the dialog's result is not read here.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Edits the network's name and documentation.
 */
public class EditNetworkAction extends AbstractAction {

    public EditNetworkAction() {
        super("Properties...", IconRepository.SMALL_NETWORK_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Edits the name and the documentation of the network.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new view is built for every trigger rather than reused.
        DialogFactory.showModalOKCancelDialog(ViewFactory.createNetworkPropertiesView(
                Network.getInstance()), MainFrame.getInstance());
    }
}
