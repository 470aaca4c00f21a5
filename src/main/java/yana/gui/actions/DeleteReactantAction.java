package yana.gui.actions;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Action;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.io.IconRepository;

/**
 * Removes the selected substrates or products from a reaction.
 */
public class DeleteReactantAction extends SelectionTableAction<IMetabolite> {

	private IReaction subject = null;

	/**
	 * @param subject the reaction to remove from
	 * @param description "Delete substrate" or "Delete product"
	 */
	public DeleteReactantAction(IReaction subject, String description) {
		super("Delete", IconRepository.SMALL_DELETE_ICON);
		this.subject = subject;
		putValue(Action.SHORT_DESCRIPTION, description);
	}

	public void actionPerformed(ActionEvent e) {
		// A copy, since the selection lists the reaction's own substrates or products.
		List<IMetabolite> selection = new java.util.ArrayList<IMetabolite>(getSelectedItems());
		subject.getMetabolites().removeAll(selection);
	}
}
