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
 * This class hides or displays a view with the pathways returned from the last
 * flux algorithm analysis.
 * 
 */

@SuppressWarnings("serial")
public class ViewPathwayListAction extends AbstractAction {

	// created on first use and shared by all instances
	private static IView pathwayListView = null;

	/**
	 * Constructor
	 * 
	 */
	public ViewPathwayListAction() {
		super("Elementary modes", IconRepository.SMALL_VIEW_LIST_ICON);
		putValue(Action.SHORT_DESCRIPTION,
				"Displays or hides the list of pathways returned from the network analysis.");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Created once from the elementary modes and activity map returned on the first call.
		// Later calls reuse this view and do not fetch them again.
		if (pathwayListView == null) {
			pathwayListView = ViewFactory.createPathwayListView(Network
					.getInstance().getElementaryModes(), Network.getInstance()
					.getActivityMap(), false);
		}

		// Only a button's selection state decides show or hide. Other sources create the view but
		// leave the right panel unchanged.
		if (e.getSource() instanceof AbstractButton) {
			boolean show = ((AbstractButton) e.getSource()).isSelected();
			if (show) {
				MainFrame.getInstance().getRightViewManager().addView(
						pathwayListView);
				MainFrame.getInstance().getRightViewManager().activateView(
						pathwayListView);
			} else {
				// The static view is kept after removal, so showing it again reuses the same
				// instance.
				MainFrame.getInstance().getRightViewManager().removeView(
						pathwayListView);
			}
		}

	}
}
