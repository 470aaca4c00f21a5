package yana.gui.actions;

import com.zenvitor.mvc.view.IView;
import com.zenvitor.utils.GUIutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * This class hides or displays a view with the stoichiometric matrix of the
 * network.
 * 
 */

@SuppressWarnings("serial")
public class ViewStoichiometricMatrixAction extends AbstractAction {

	// re-created each time the view is shown
	private static IView stoichiometryView = null;

	/**
	 * Constructor
	 * 
	 */
	public ViewStoichiometricMatrixAction() {
		super("Stoichiometric matrix", IconRepository.SMALL_VIEW_MATRIX_ICON);
		putValue(Action.SHORT_DESCRIPTION,
				"Displays or hides the stoichiometric matrix of the network.");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Unlike the list actions, a new view is built on every show, so it reflects the
		// stoichiometry at that moment.
		if (GUIutils.isAbstractButtonAndSelected(e.getSource())) {
			stoichiometryView = ViewFactory
					.createNetworkStoichiometryView(Network.getInstance()
							.getStoichiometry());
			MainFrame.getInstance().getRightViewManager().addView(
					stoichiometryView);
			MainFrame.getInstance().getRightViewManager().activateView(
					stoichiometryView);
		} else {
			// Any event not from a selected button, including non-button sources, removes the view
			// that was created last.
			MainFrame.getInstance().getRightViewManager().removeView(
					stoichiometryView);
			// the next show builds a new view, so this one stops listening
			stoichiometryView.closing();
		}

	}
}
