/*
 * Toggles a network status view in the main frame's bottom area from a selectable button: a
 * selected source adds and activates the view, a deselected one removes it.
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
 * This class hides or displays the network status in the GUI
 * 
 */

@SuppressWarnings("serial")
public class ViewNetworkStatusAction extends AbstractAction {

	// this action will always show the same textfield with network status

	private static IView statusView = null;

	/**
	 * Constructor
	 *  
	 */
	public ViewNetworkStatusAction() {
		super("Status bar", IconRepository.SMALL_VIEW_STATUSBAR_ICON);
		putValue(Action.SHORT_DESCRIPTION,
				"Displays or hides the status bar.");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// The view is static, so every instance of this action shares one view, built from the
		// Network singleton on the first event and reused by later toggles.
		if (statusView == null) {
			statusView = ViewFactory.createNetworkStatusView(Network
					.getInstance());
		}

		// Only a button source carries a selected state; any other source just triggers the
		// one-time creation and leaves the view where it is.
		if (e.getSource() instanceof AbstractButton) {
			boolean show = ((AbstractButton) e.getSource()).isSelected();
			if (show) {
				MainFrame.getInstance().getBottomViewManager().addView(
						statusView);
				MainFrame.getInstance().getBottomViewManager()
						.activateView(statusView);
			} else {
				MainFrame.getInstance().getBottomViewManager().removeView(
						statusView);
			}
		}

	}
}
