package yana.gui.actions;

import com.zenvitor.mvc.view.IView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Shows the graph of the network in the right view manager.
 */
public class ShowGraphAction extends AbstractAction {

	// created on first use and shared by all instances
	private static IView graphView = null;

	public ShowGraphAction() {
		super("Network graph", IconRepository.SMALL_GRAPH_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Shows the graph of the network.");
	}

	public void actionPerformed(ActionEvent e) {
		if (graphView == null) {
			graphView = ViewFactory.createNetworkGraphView(Network.getInstance().getGraphModel());
		}
		MainFrame.getInstance().getRightViewManager().addView(graphView);
		MainFrame.getInstance().getRightViewManager().activateView(graphView);
	}
}
