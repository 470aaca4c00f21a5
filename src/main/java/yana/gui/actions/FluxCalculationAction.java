/*
 * Runs as a chain of dialogs, and any of them may end it: a check that elementary modes exist, an
 * editable flux map over the mode matrix's row objects, and a choice among five strategies with
 * the first offered as default. The chosen strategy is initialised with the matrix and the target,
 * then started in the monitor dialog. A background worker waits for the monitor's solution and
 * copies it into the network's activity map.
 */
package yana.gui.actions;

import com.zenvitor.utils.SwingWorker2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.app.algorithm.flux.EvolutionaryFluxAlgorithm;
import yana.app.algorithm.flux.GeneticFluxAlgorithm;
import yana.app.algorithm.flux.GradientDescentFluxAlgorithm;
import yana.app.algorithm.flux.IFluxAlgorithmStrategy;
import yana.app.algorithm.flux.QPOptimizationEVD;
import yana.app.algorithm.flux.QPOptimizationLUD;
import yana.app.model.Network;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.ActivityVectorImpl;
import yana.app.model.matrix.EModeMatrix;
import yana.gui.MainFrame;
import yana.gui.dialog.FluxAlgorithmMonitor;
import yana.gui.view.FluxMapView;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Estimates the activities of the elementary modes from target fluxes: the user enters the
 * target flux of each reaction and chooses a strategy, which runs in a FluxAlgorithmMonitor. Its
 * best solution becomes the modes' activities.
 */
public class FluxCalculationAction extends AbstractAction {

	public FluxCalculationAction() {
		super("Flux calculation...", IconRepository.SMALL_ESTIMATE_ACTIVITIES_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Estimates the activities of the modes from target fluxes.");
	}

	public void actionPerformed(ActionEvent e) {
		if (!ShowDiagramAction.checkElementaryModes()) {
			return;
		}
		final Network net = Network.getInstance();
		EModeMatrix matrix = net.getEModeMatrix();
		// The target vector has one entry per row object of the matrix, and the flux map view
		// edits this same object, so the values typed in are what init receives below.
		ActivityVector target = new ActivityVectorImpl(matrix.getRowObjects());
		FluxMapView view = ViewFactory.createFluxMapView(target);
		// Anything but OK, including closing the window, abandons the calculation.
		if (JOptionPane.showConfirmDialog(MainFrame.getInstance(), view.getGraphicalRepresentation(),
				view.getTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		IFluxAlgorithmStrategy[] strategies = { QPOptimizationEVD.getInstance(), QPOptimizationLUD.getInstance(),
				GradientDescentFluxAlgorithm.getInstance(), GeneticFluxAlgorithm.getInstance(),
				EvolutionaryFluxAlgorithm.getInstance() };
		IFluxAlgorithmStrategy strategy = (IFluxAlgorithmStrategy) JOptionPane.showInputDialog(
				MainFrame.getInstance(), "Select algorithm:", "Flux calculation", JOptionPane.QUESTION_MESSAGE,
				IconRepository.LARGE_MSG_INPUT_ICON, strategies, strategies[0]);
		// Null means the algorithm dialog was cancelled.
		if (strategy == null) {
			return;
		}
		strategy.init(matrix, target);
		final FluxAlgorithmMonitor monitor = new FluxAlgorithmMonitor(MainFrame.getInstance(), strategy);
		// The thread is started before setVisible, so the computation is already running while the
		// monitor is on screen.
		monitor.pack();
		monitor.startThread();
		monitor.setVisible(true);
		new SwingWorker2() {
			public Object construct() {
				return monitor.getSolution();
			}

			public void finished() {
				// A null solution leaves the current activities untouched.
				if (getValue() != null) {
					net.getActivityMap().putAll((IReactionDoubleMap) getValue());
				}
			}
		}.start();
	}
}
