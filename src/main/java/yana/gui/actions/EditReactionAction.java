/*
 * Works on the rows that SelectionTableAction tracks, so it is enabled only while rows are
 * selected. Only the first selected reaction is opened, in a modal OK/Cancel dialog over the main
 * frame, with the network's reaction list passed alongside it.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Edits the first selected reaction.
 */
public class EditReactionAction extends SelectionTableAction<IReaction> {

	public EditReactionAction() {
		super("Edit...", IconRepository.SMALL_EDIT_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Edit reaction");
	}

	public void actionPerformed(ActionEvent e) {
		// Guards get(0): with no selection the action does nothing.
		if (getSelectedItems().size() > 0) {
			DialogFactory.showModalOKCancelDialog(ViewFactory.createReactionView(
					getSelectedItems().get(0), Network.getInstance().getReactions()),
					MainFrame.getInstance());
		}
	}
}
