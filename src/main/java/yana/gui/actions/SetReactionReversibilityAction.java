package yana.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import yana.app.model.IReaction;
import yana.app.model.Network;

/**
 * Makes the selected reversible reactions irreversible and the irreversible ones reversible.
 */
public class SetReactionReversibilityAction extends SelectionTableAction<IReaction> {

	public SetReactionReversibilityAction() {
		super("Reversible", null);
		putValue(Action.SHORT_DESCRIPTION, "Toggle reversibility");
	}

	public void actionPerformed(ActionEvent e) {
		// Like the table's "reversible?" cell, this is not changed in analysis mode.
		if (Network.getInstance().isInAnalysisMode()) {
			return;
		}
		for (IReaction rea : getSelectedItems()) {
			rea.setReversible(!rea.isReversible());
		}
	}
}
