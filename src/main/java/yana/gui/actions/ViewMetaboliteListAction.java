/*
 * Shows or hides the metabolite list in the main frame's left view manager, following the selected
 * state of the button that fired the event. The view is built once from the network's metabolites
 * and kept in a static field, so every instance of the action adds and removes the same view
 * object.
 */
package yana.gui.actions;

import com.zenvitor.mvc.view.IView;
import com.zenvitor.mvc.view.IViewManager;
import com.zenvitor.utils.GUIutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * This class hides or displays a view with all metabolites in the network.
 * 
 */

@SuppressWarnings("serial")
public class ViewMetaboliteListAction extends AbstractAction {

	// created on first use and shared by all instances
	private static IView metaboliteListView = null;

	public ViewMetaboliteListAction() {
		super("Metabolite list", IconRepository.SMALL_VIEW_LIST_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Displays or hides the metabolite list.");
	}

	public void actionPerformed(ActionEvent e) {
		// The view is built on the first event, whether that event shows or hides it; every later
		// event reuses it.
		if (metaboliteListView == null) {
			metaboliteListView = ViewFactory.createMetaboliteListView(Network
					.getInstance().getMetabolites(), false);
		}
		IViewManager manager = MainFrame.getInstance().getLeftViewManager();
		// A selected button adds and activates the view; any other source, selected or not,
		// removes it.
		if (GUIutils.isAbstractButtonAndSelected(e.getSource())) {
			manager.addView(metaboliteListView);
			manager.activateView(metaboliteListView);
		} else {
			manager.removeView(metaboliteListView);
		}
	}
}
