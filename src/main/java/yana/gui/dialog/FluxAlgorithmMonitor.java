/*
 * Shows a small dialog that runs a flux algorithm through a worker and displays its progress:
 * deviation from the target, feature count, generation count and seconds elapsed. The constructor
 * registers the dialog as a listener of the algorithm, so each change event refreshes the fields
 * through updateView, while a one-second Swing timer counts running time. startThread starts both
 * the timer and the worker; when the worker finishes, the timer stops and the dialog hides, after
 * which getSolution returns the worker's result. The Finish button and closing the window both ask
 * the algorithm to finish; closing also unregisters the listener.
 */
package yana.gui.dialog;

import com.zenvitor.Log;
import com.zenvitor.mvc.view.IView;
import com.zenvitor.utils.GUIutils;
import com.zenvitor.utils.SwingWorker2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import yana.app.algorithm.flux.IFluxAlgorithmStrategy;
import yana.app.model.event.FluxAlgorithmEvent;
import yana.app.model.event.IFluxAlgorithmListener;
import yana.app.model.mappings.IReactionDoubleMap;

/**
 * This class serves as container for a FluxAlgorithm. It outputs some
 * information from the algorithms and starts and stops the algorithm in a
 * thread.
 * 
 */
public class FluxAlgorithmMonitor extends JDialog implements IView,
		ActionListener, IFluxAlgorithmListener {

	JTextField txtDistance = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JTextField txtRunning = new JTextField();
	private IFluxAlgorithmStrategy algorithm = null;
	private static final int ONE_SECOND = 1000;
	private static final int MAX_TIME = 30;

	/**
	 * The dialog itself is the timer's listener, so actionPerformed runs once per second while the
	 * timer is running.
	 */
	private Timer timer = new Timer(ONE_SECOND, this);

	private int overallTime = 0;
	JButton cmdEnd = new JButton();
	JPanel panMain = new JPanel();
	private int currentTime;
	JLabel jLabel4 = new JLabel();
	JTextField txtFeatureCount = new JTextField();
	private boolean questionShown = false;
	JLabel jLabel6 = new JLabel();
	JTextField txtGeneration = new JTextField();
	private SwingWorker2 worker = null;

	public FluxAlgorithmMonitor(JFrame owner, IFluxAlgorithmStrategy algorithm) {
		super(owner);
		this.algorithm = algorithm;
		// Registers with the algorithm before building the UI, and the updateView call at the end
		// fills the fields with the algorithm's current state before any event arrives.
		algorithm.addFluxAlgorithmListener(this);
		try {
			jbInit();
		} catch (Exception ex) {
			// A failure while building the components is logged and construction continues with
			// whatever part of the layout was built.
			Log.out(ex);
		}

		this.init();
		this.updateView();
	}

	/**
	 * This method starts the algorithm
	 */
	public void startThread() {
		worker = new SwingWorker2() {
			// Runs the algorithm and hands its best solution to the worker as its result, which
			// getSolution later reads through worker.get().
			public Object construct() {
				algorithm.run();
				return algorithm.getBestSolution();
			}

			public void finished() {
				// Stopping the timer freezes the elapsed-seconds field at its last count before
				// the dialog hides.
				timer.stop();
				FluxAlgorithmMonitor.this.setVisible(false);
			}
		};
		// start the timer
		timer.start();

		worker.start();
	}

	private void init() {
		this.setTitle(algorithm.toString());
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window asks the algorithm to finish and detaches this dialog, so
				// later algorithm events no longer update it.
				algorithm.finish();
				closing();
			}
		});
	}

	private void jbInit() throws Exception {

		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.getContentPane().setLayout(new BorderLayout());
		panMain.setLayout(gridBagLayout1);
		txtDistance.setBackground(Color.white);
		txtDistance.setForeground(Color.blue);
		txtDistance.setAlignmentY((float) 0.5);
		txtDistance.setPreferredSize(new Dimension(100, 19));
		txtDistance.setEditable(false);
		txtDistance.setText("");
		jLabel1.setText("Square deviation current flux to target:");
		jLabel2.setText("Running since [s]:");
		cmdEnd.setText("Finish");
		cmdEnd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdEnd_actionPerformed(e);
			}
		});
		txtRunning.setBackground(Color.white);
		txtRunning.setEditable(false);
		txtRunning.setText("");
		jLabel4.setText("Feature count:");
		txtFeatureCount.setBackground(Color.white);
		txtFeatureCount.setEnabled(true);
		txtFeatureCount.setEditable(false);
		jLabel6.setText("Generation count:");
		txtGeneration.setText("");
		// Grid rows: row 0 holds the deviation label, row 1 the deviation field spanning both
		// columns, row 2 feature count, row 3 generation count and row 4 running time, with each
		// label in column 0 and its field in column 1.
		panMain.add(txtDistance, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 5, 5), 0, 0));
		panMain.add(jLabel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0, 0));
		panMain.add(jLabel2, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						5, 5, 5), 0, 0));
		panMain.add(txtRunning, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		panMain.add(jLabel4, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0, 0));
		panMain.add(txtFeatureCount, new GridBagConstraints(1, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		panMain.add(jLabel6, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0, 0));
		panMain.add(txtGeneration, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
		this.getContentPane().add(panMain, BorderLayout.CENTER);
		this.getContentPane().add(cmdEnd, BorderLayout.SOUTH);

	}

	private void updateView() {

		// update panel content
		double distance = Math
				.round(algorithm.getDistance() * 1000000d) / 1000000d;
		// The distance was rounded to six decimals, e.g. 0.12345678 becomes 0.123457. The value
		// NO_DISTANCE_YET passes rounding unchanged.
		if (distance != IFluxAlgorithmStrategy.NO_DISTANCE_YET) {
			txtDistance.setText(String.valueOf(distance));
		} else {
			txtDistance.setText("<no distance yet>");
		}

		// Shows progress as current over maximum; for example, 3 features out of a maximum of 10
		// reads "3 / 10".
		txtFeatureCount.setText(algorithm.getFeatureCount() + " / "
				+ algorithm.getMaxFeatureCount());

		txtGeneration.setText(String.valueOf(algorithm.getGenerationCount()));
	}

	public void setVisible(boolean flag) {
		if (flag) {
			// Centres the dialog each time it is shown; hiding skips the repositioning.
			this.setLocation(GUIutils.getPointForCentering(this, false));
		}
		super.setVisible(flag);
	}

	public void closing() {
		algorithm.removeFluxAlgorithmListener(this);
	}

	public Component getGraphicalRepresentation() {
		return this.getContentPane();
	}

	public JPanel getButtonPanel() {
		return null;
	}

	public void save() {

	}

	/**
	 * This method returns the best solution vector found by the algorithm
	 * 
	 * @return a best solution vector
	 */
	public IReactionDoubleMap getSolution() {
		// Requires startThread to have run first, since worker is only assigned there; the result
		// is whatever construct returned, and anything other than an IReactionDoubleMap, including
		// null, ends in an exception.
		Object o = worker.get();
		if (o instanceof IReactionDoubleMap) {
			return (IReactionDoubleMap) o;
		} else {
			throw new NullPointerException();
		}
	}

	public boolean verify() {
		return false;
	}

	void cmdEnd_actionPerformed(ActionEvent e) {
		// Only signals the algorithm; the dialog hides later through the worker's finished
		// callback, not here.
		algorithm.finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */

	public void actionPerformed(ActionEvent e) {
		overallTime++;
		currentTime++;

		// Shows seconds since startThread as a count of timer ticks, starting from zero: after the
		// fifth tick the field reads 5.
		txtRunning.setText(String.valueOf(currentTime));

	}

	/**
	 * Implements the method for adding flux algorithm listeners. This method
	 * propagates all events to the underlying algorithm.
	 * 
	 * @param l
	 *            listener
	 */
	public void addFluxAlgorithmListener(IFluxAlgorithmListener l) {
		// Listeners added here are registered on the algorithm itself, so they receive its events
		// directly rather than through this dialog.
		algorithm.addFluxAlgorithmListener(l);
	}

	/**
	 * Implements the method for removing flux algorithm listeners. This method
	 * propagates all events to the underlying algorithm.
	 * 
	 * @param l
	 *            listener
	 */
	public void removeFluxAlgorithmListener(IFluxAlgorithmListener l) {
		algorithm.removeFluxAlgorithmListener(l);
	}

	/**
	 * This method is called if data of an algorithm changed. The given data is
	 * displayed.
	 * 
	 * @param e
	 *            flux algorithm event
	 */
	public void fluxAlgorithmChanged(FluxAlgorithmEvent e) {
		// Every change event re-reads distance, feature count and generation count from the
		// algorithm; the event's own contents are not used.
		updateView();
	}

	/**
	 * This method is called by flux algorithms when the algorithm finished
	 * 
	 * @param e
	 *            event
	 */
	public void fluxAlgorithmFinished(FluxAlgorithmEvent e) {
		// do nothing
	}

}
