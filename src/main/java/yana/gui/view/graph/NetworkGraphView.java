package yana.gui.view.graph;

import com.zenvitor.Log;
import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;
import com.zenvitor.utils.GUIutils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;
import org.jgraph.layout.AnnealingLayoutAlgorithm;
import org.jgraph.layout.CircleGraphLayout;
import org.jgraph.layout.GEMLayoutAlgorithm;
import org.jgraph.layout.JGraphLayoutAlgorithm;
import org.jgraph.layout.RadialTreeLayoutAlgorithm;
import org.jgraph.layout.SugiyamaLayoutAlgorithm;

import yana.app.algorithm.graph.MySpringEmbeddedLayoutAlgorithm;
import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.event.INetworkGraphListener;
import yana.app.model.event.NetworkGraphEvent;
import yana.app.model.graph.NetworkGraphModel;
import yana.gui.MainFrame;
import yana.gui.actions.ActionFactory;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * Panel with a "Graph" tab and a "Vertex visibility" tab under a row of controls. It listens to
 * the model for changes and to the graph for double clicks.
 */
public class NetworkGraphView extends JPanel implements IView, INetworkGraphListener, MouseListener {

	// Variables
	// ------------------------------------------------------------------
	/** The Subject of this usin view. */
	private NetworkGraphModel subject = null;
	/** Container for various components. */
	private JTabbedPane tabbedPane = new JTabbedPane();
	private JScrollPane scrollPane = new JScrollPane(); 
	/** This table shows the visibility of all the vertexes on the graph.*/
	private TablePanel visPane = new TablePanel();
	/** This panel appears above the graph. */
	private JPanel northPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
	/**
	 * Mirrors chkAutoLayout. While true, graphChanged lays the graph out again with lastLayout,
	 * but only when this panel is visible.
	 */
	private boolean autoLayout = false;
	private JCheckBox chkAutoLayout = new JCheckBox("Auto layout", autoLayout);
	private JCheckBox chkGrid = new JCheckBox("Grid enabled", true);
	private SpinnerNumberModel gridSizeSpinnerModel = new SpinnerNumberModel();
	private JSpinner spinGridSize = new JSpinner(gridSizeSpinnerModel);
	private JLabel lblZoom = new JLabel("Zoom factor:");
	/**
	 * Zoom runs from 0 to 1 in steps of 0.1, so the graph can never be shown above 100%. The
	 * constructor applies the initial 0.8 before any listener exists.
	 */
	private SpinnerNumberModel zoomSpinnerModel = new SpinnerNumberModel(0.8, 0., 1., .1); //DOUBLE ... initial, min, max, step
	private JSpinner spinZoom = new JSpinner(zoomSpinnerModel);
	private JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
	/** The graph itself. */
	private JGraph graph = null;
	/** How much area is needed for each vertex - width x height */
	private static final int AREA_PER_VERTEX = 200000;
	/** The width to height ratio for the graph layout. */
	private static final double WIDTH_TO_HEIGHT_RATIO = 1.0;
	/** The layout algorithms supported. */
	private static final JGraphLayoutAlgorithm[] layouts = {
			new MySpringEmbeddedLayoutAlgorithm(),
			new CircleGraphLayout(),
			new GEMLayoutAlgorithm(new AnnealingLayoutAlgorithm(true)),
			new RadialTreeLayoutAlgorithm(),
			new SugiyamaLayoutAlgorithm() };
	/** Stores the last applied layout. */
	private static JGraphLayoutAlgorithm lastLayout = layouts[0];
	/** The default layout to use. */
	private static final JGraphLayoutAlgorithm defaultLayout = layouts[0];
	/** The layout action - applies selected layout to the graph. */
	private Action layoutAction = new AbstractAction("Layout") {
		public void actionPerformed( ActionEvent e ) {
			// Returns null on Cancel, and then nothing is laid out. The choices are listed by the
			// algorithms' toString.
			JGraphLayoutAlgorithm answer = (JGraphLayoutAlgorithm)JOptionPane.showInputDialog(NetworkGraphView.this, "Select layout algorithm:", "Graph layout", JOptionPane.QUESTION_MESSAGE, IconRepository.LARGE_MSG_INPUT_ICON, layouts, lastLayout);
			if (answer != null) {
				applyLayout(answer, true);
				lastLayout = answer;
			}
		}
	};
	private Action saveGraphAction = null;
	/** The toolbar button of saveGraphAction; null until the toolbar is built. */
	private JButton saveGraphButton = null;
	/** Performs the layouting. */
	private Layouter layouter = new Layouter();
	private NetworkGraphModel model;
	

	// Constructor
	// ------------------------------------------------------------------
	/**
	 * Fully initialises the network graph view.
	 * @param subject The network to draw.
	 */
	public NetworkGraphView(NetworkGraphModel subject) {
		// Must run first: it creates graph and saveGraphAction, which initToolBar and zoomGraph
		// use.
		setModel(subject);
		initToolBar();
		zoomGraph(zoomSpinnerModel.getNumber().doubleValue());
		init();
	}
	
	
	/**
	 * Swaps the subject: unregisters from the old one, registers on the new one and builds a new
	 * NetworkGraph for it. Passing the current subject does nothing; passing null throws at
	 * addNetworkGraphListener.
	 */
	public void setModel(NetworkGraphModel model) {
		if (model != this.subject) {
			if (this.subject != null)
				this.subject.removeNetworkGraphListener(this);
			this.subject = model;
			this.subject.addNetworkGraphListener(this);
			if (graph != null) {
				graph.removeMouseListener(this);
				scrollPane.getViewport().remove(graph);
			}
			graph = new NetworkGraph(this.subject);
			graph.addMouseListener(this);
			scrollPane.getViewport().add(graph);
			saveGraphAction = ActionFactory.createSaveGraphToPNGAction(graph);
			if (saveGraphButton != null)
				saveGraphButton.setAction(saveGraphAction);
			
			// Grid size is limited to 4..48, and starts at the new graph's current grid size. No
			// change listener is attached yet, so this setValue does not resize the grid.
			gridSizeSpinnerModel.setMinimum(4);
			gridSizeSpinnerModel.setMaximum(48);
			gridSizeSpinnerModel.setValue((int) graph.getGridSize());
			visPane.setTableModel(subject.createVisibilityTableModel());
		}
	}
	
	// Initialization
	// ------------------------------------------------------------------
	
	/**
	 * Puts the buttons in the toolbar.
	 */
	private void initToolBar() {
		toolBar.add(layoutAction);
		saveGraphButton = toolBar.add(saveGraphAction);
	}
	
	/**
	 * Adds all the components to their containers and initialises listeners.
	 */
	private void init() {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(800,600));
		this.scrollPane.getViewport().add(this.graph);
		northPane.add(chkAutoLayout);
		northPane.add(chkGrid);
		northPane.add(spinGridSize);
		northPane.add(lblZoom);
		spinZoom.setPreferredSize(new Dimension(50, spinZoom.getPreferredSize().height));
		northPane.add(spinZoom);	
		northPane.add(toolBar);
		this.add(tabbedPane, BorderLayout.CENTER);
		tabbedPane.add("Graph", scrollPane);
		tabbedPane.add("Vertex visibility", visPane);
		this.add(northPane, BorderLayout.NORTH);
		// Set change listeners
		chkAutoLayout.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chkAutoLayout.isSelected())
					autoLayout = true;
				else
					autoLayout = false;
				}
		});
		chkGrid.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (chkGrid.isSelected())
					gridEnabled(true);
				else
					gridEnabled(false);
				}
		});
		gridSizeSpinnerModel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				SpinnerNumberModel source = (SpinnerNumberModel) e.getSource();
				sizeGrid(source.getNumber().doubleValue());
			}
		});
		zoomSpinnerModel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				SpinnerNumberModel source = (SpinnerNumberModel) e.getSource();
				zoomGraph(source.getNumber().doubleValue());
			}
		});
		// Layout the graph if auto-layout is selected
		if (autoLayout)
			applyLayout(lastLayout, false);
	}
	
	/**
	 * Set the graph grid size. 
	 * @param size The grid size in pixels.
	 */
	private void sizeGrid(double size) {
		graph.setGridSize(size);
	}

	/**
	 * Set the graph zoom.
	 * @param zoomScale the zoom scale 1 is 100%, 1.25 is 125%, 0.5 is 50%...
	 */
	private void zoomGraph(double zoomScale) {
		graph.setScale(zoomScale);
	}
	/**
	 * Set whether the grid should be visible or not.
	 * @param on If true then grid is visibile.
	 */
	private void gridEnabled(boolean on) {
		graph.setGridVisible(on);
		graph.setGridEnabled(on);
		spinGridSize.setEnabled(on);
	}
	
	/**
	 * Apply the default layout, and don't show the layout settings dialog.
	 */
	public void applyDefaultLayout() {
		applyLayout(defaultLayout, false);
	}
	
	/**
	 * Lays all vertexes in the network grpah and updates the view.
	 * @param showSettingsDialog True iff the settings dialog should be 
	 * shown, false otherwise.
	 */
	private void applyLayout(JGraphLayoutAlgorithm algo, boolean showSettingsDialog) {
		// The dialogs are owned by MainFrame unless this panel sits inside some other JFrame.
		JFrame frame = MainFrame.getInstance();
		// Get the surrounding JFrame
		Window wnd = SwingUtilities.windowForComponent(getGraphicalRepresentation());
		if (wnd instanceof JFrame)
			frame = (JFrame) wnd;
		// Display settings dialog if requested by user
		if (showSettingsDialog) {
			// createDialog may return null, for example when the algorithm has no settings; then
			// no dialog is shown. The dialog is modal, so this call blocks until it is closed.
			JDialog settingsDialog = JGraphLayoutAlgorithm.createDialog(
					algo.createSettings(),
					frame,
					"Layout settings",
					"Close",
					"Apply");
			if (settingsDialog != null) {
				settingsDialog.setModal(true);
				settingsDialog.setLocation(GUIutils.getPointForCentering(settingsDialog, false));
				settingsDialog.pack();
				settingsDialog.setVisible(true);
			}
		}
		
		// Some custom work for custom spring layout
		if (algo instanceof MySpringEmbeddedLayoutAlgorithm) {
			// Get vertex size distribution
			int vertexCount = subject.asJGraphTModel().vertexSet().size();
			// The cast to long keeps the product from overflowing int once there are more than
			// about 10,700 vertexes.
			long area = (long) AREA_PER_VERTEX * vertexCount;
			double squareHeight = area / WIDTH_TO_HEIGHT_RATIO;
			int height = (int) Math.round(Math.sqrt(squareHeight));
			int width = (int) Math.round(height * WIDTH_TO_HEIGHT_RATIO);
			// Measure of last resort ... in case there are really few vertexes in the graph
			if (height < 200) height = 200;
			if (width < 320) width = 320;
			// Get the values from user
			// Cancel at width keeps both computed values; Cancel at height keeps the typed width
			// with the computed height. Non-numeric input makes Integer.valueOf throw
			// NumberFormatException, and the layout is then not applied.
			String sWidth = (String)JOptionPane.showInputDialog(frame, "Enter width:", "Layout", JOptionPane.QUESTION_MESSAGE, null, null, width);
			String sHeight = null;
			if (sWidth != null) {
				sHeight = (String)JOptionPane.showInputDialog(frame, "Enter height:", "Layout", JOptionPane.QUESTION_MESSAGE, null, null, height);
				width = Integer.valueOf(sWidth);
				if (sHeight != null) {
					height = Integer.valueOf(sHeight);
				}
			}
			// Set the vertex layout parameters
			((MySpringEmbeddedLayoutAlgorithm)algo).setFrame(new Rectangle(0, 0, width, height));
		}
		
		// Perform the layout
		
		JDialog dlg = new JDialog(frame, true);
		JLabel label = new JLabel("Layouting...");
		label.setBorder(BorderFactory.createEtchedBorder());
		dlg.getContentPane().add(label);
		dlg.setUndecorated(true);
		dlg.pack();
		dlg.setAlwaysOnTop(false);
		dlg.setLocation(GUIutils.getPointForCentering(dlg, false));
		// Runs synchronously on the calling thread, normally the event dispatch thread, so the UI
		// stays blocked until the layout finishes.
		layouter.doLayout(algo);
		// The dialog is never shown; its window is released.
		dlg.dispose();
		
		
		// Inform changes in the layout to the view
		// Vertexes have moved, so each edge view is updated so that its end points follow its
		// vertexes.
		updateEdgeViews();
		graph.updateUI();
	}

	/**
	 * Updates each edge view, which rebuilds its end points and its arrowheads.
	 */
	private void updateEdgeViews() {
		GraphLayoutCache layoutCache = graph.getGraphLayoutCache();
		Object[] dynamic_cells = DefaultGraphModel.getAll(subject.asJGraphModel());
		CellView[] cellviews = layoutCache.getMapping(dynamic_cells, false);
		for (CellView cv : cellviews) {
			if (cv instanceof EdgeView)
				((EdgeView)cv).update(layoutCache);
		}
	}
	
	
	
	
	// IView
	// ------------------------------------------------------------------
	public void save() {}
	public boolean verify() { return false; }
	public JPanel getButtonPanel() { return null; }
	public Component getGraphicalRepresentation() { return this; }
	public String getTitle() { return "Network graph"; }
	public void closing() {}

	
	// INetworkGraphListener
	// ------------------------------------------------------------------
	public void graphChanged(NetworkGraphEvent e) {
		// If the graph has changed, and the auto-layout is selected, then lay it out again.
		if (autoLayout && GUIutils.isVisible(this))
			applyLayout(lastLayout, false);
		else
			updateEdgeViews();
		// If the graph has changed, tell that to the JGraph graph.
		// This doesnt call applyLayout. However, if a vertex, which has edge in the graph (i.e. which is within the graph) is added, the graph should be redrawn somehow.
		graph.graphDidChange();
	}
	
	// MouseListener
	// ------------------------------------------------------------------
	private void showEditMetaboliteDialog(IMetabolite meta) {
		IView view = ViewFactory.createMetaboliteView(meta, subject.getAllMetabolites());
		DialogFactory.showModalOKCancelDialog(view, this);
	}
	
	private void showEditReactionDialog(IReaction rea) {
		IView view = ViewFactory.createReactionView(rea, subject.getAllReactions());
		DialogFactory.showModalOKCancelDialog(view, this);
	}
	
	/**
	 * This is used to catch double click events on metabolite and reaction vertexes.
	 */
	public void mouseClicked(MouseEvent e) {
		// Editing by double click is disabled while the network is in analysis mode.
		if (Network.getInstance().isInAnalysisMode())
			return;
		if (e.getClickCount() == 2) {
			Point p = e.getPoint(); 
			Object cell = graph.getFirstCellForLocation(p.getX(), p.getY());
			// Only vertexes whose user object is a metabolite or a reaction open an editor; edges
			// and other cells are ignored.
			if (cell instanceof DefaultGraphCell) {
				DefaultGraphCell dgc = (DefaultGraphCell) cell;
				Object userObject = dgc.getUserObject();
				if (userObject instanceof IMetabolite)
					showEditMetaboliteDialog((IMetabolite)userObject);
				else if (userObject instanceof IReaction)
					showEditReactionDialog((IReaction)userObject);
			}
		}
	}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}
	
	
	
	/**
	 * This class takes care of doing the layout.
	 * While doing the layout, the cursor is set to wait, and upon finish, it is back to default.
	 */
	private class Layouter {
		
		/**
		 * Synchronized, so layouts run one at a time. The layout action is disabled and the wait
		 * cursor is shown only for the duration of applyLayout.
		 */
		public synchronized void doLayout(JGraphLayoutAlgorithm algo) {
			final Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
			final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			Log.out("START doLayout");
			layoutAction.setEnabled(false);
			NetworkGraphView.this.setCursor(waitCursor);
			graph.setCursor(waitCursor);
			Object[] dynamic_cells = DefaultGraphModel.getAll(subject.asJGraphModel());
			JGraphLayoutAlgorithm.applyLayout(graph, algo, dynamic_cells, null);
			Log.out("END doLayout");
			NetworkGraphView.this.setCursor(defaultCursor);
			graph.setCursor(defaultCursor);
			layoutAction.setEnabled(true);
		}

	}
	


	public NetworkGraphModel getModel() {
		return subject;
	}

}
