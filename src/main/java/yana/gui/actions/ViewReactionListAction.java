/*
 * Toggles the list of all network reactions in the main frame's right area: a selected button adds
 * and activates the view, a deselected one removes it.
 */
package yana.gui.actions;

import com.zenvitor.mvc.view.IView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * This class hides or displays a view with all reactions in the network.
 * 
 */

@SuppressWarnings("serial")
public class ViewReactionListAction extends AbstractAction {

	// created on first use and shared by all instances
	private static IView reactionListView = null;

	/**
	 * Constructor
	 * 
	 */
	public ViewReactionListAction() {
		super("Reaction list", IconRepository.SMALL_VIEW_LIST_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Displays or hides the reaction list.");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The static view is shared by all instances and built once, on the first event, from the
		// reactions the Network singleton returns; later toggles reuse that same view.
		if (reactionListView == null) {
			reactionListView = ViewFactory.createReactionListView(Network
					.getInstance().getReactions(), false);
		}

		// Events from sources other than buttons only trigger the one-time creation.
		if (e.getSource() instanceof AbstractButton) {
			boolean show = ((AbstractButton) e.getSource()).isSelected();
			if (show) {
				MainFrame.getInstance().getRightViewManager().addView(reactionListView);
				MainFrame.getInstance().getRightViewManager().activateView(reactionListView);
			} else {
				// Removing does not discard the view, so showing it again re-adds the same
				// instance.
				MainFrame.getInstance().getRightViewManager().removeView(reactionListView);
			}
		}

	}
}
