package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.app.algorithm.Algorithms;
import yana.app.model.Network;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.EModeMatrix;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Shows the flux distribution that the current activities of the elementary modes give.
 */
public class ShowDiagramAction extends AbstractAction {

	public ShowDiagramAction() {
		super("Diagram...", IconRepository.SMALL_DIAGRAM_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Shows the flux distribution of the current activities.");
	}

	/**
	 * Tells the user when the network has no elementary modes to work on.
	 *
	 * @return true if the network is in analysis mode and has elementary modes
	 */
	static boolean checkElementaryModes() {
		Network net = Network.getInstance();
		if (net.isInAnalysisMode() && !net.getElementaryModes().isEmpty()) {
			return true;
		}
		JOptionPane.showMessageDialog(MainFrame.getInstance(),
				"This needs the elementary modes: switch on the analysis mode first.", "Analysis",
				JOptionPane.INFORMATION_MESSAGE, IconRepository.LARGE_MSG_INFORMATION_ICON);
		return false;
	}

	public void actionPerformed(ActionEvent e) {
		if (!checkElementaryModes()) {
			return;
		}
		EModeMatrix matrix = Network.getInstance().getEModeMatrix();
		ActivityVector activities = Network.getInstance().getActivityMap()
				.toActivityVector(matrix.getHeaderObjects());
		DialogFactory.showModelessCloseDialog(ViewFactory.createDiagramView(
				Algorithms.computeFluxDistribution(matrix, activities)), MainFrame.getInstance());
	}
}
