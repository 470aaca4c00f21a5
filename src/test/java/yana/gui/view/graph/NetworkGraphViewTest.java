/*
 * Builds a network of three metabolites and three reactions, shows it through the main window's
 * Show graph button, then checks the drawn vertices, edges and arrows, the layouts and controls,
 * double clicks, PNG export, flux drawing and the graph of an elementary mode. Each test's setup
 * runs on the event thread and then finds the view and its graph by type. Helpers read positions
 * from the network's graph model and reach cell views in the graph's layout cache by mapping
 * JGraphT vertices and edges through the model's JGraph adapter. Modal dialogs are posted with
 * invokeLater and answered from the test thread.
 */
package yana.gui.view.graph;

import static com.zenvitor.gui.Dialogs.*;
import static org.junit.jupiter.api.Assertions.*;
import static yana.app.model.NetworkTest.metabolite;
import static yana.app.model.NetworkTest.reaction;

import com.zenvitor.gui.panels.table.TablePanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.VertexView;
import org.jgraph.layout.CircleGraphLayout;
import org.jgraph.layout.JGraphLayoutAlgorithm;
import org.jgrapht.ext.JGraphModelAdapter;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.graph.NetworkGraphModel;
import yana.gui.MainFrame;
import yana.gui.actions.ActionFactory;
import yana.gui.actions.EMAAction;
import yana.gui.actions.SaveGraphToPNGAction;
import yana.gui.actions.ShowGraphAction;
import yana.gui.view.MetaboliteView;
import yana.gui.view.PathwayDetailView;
import yana.gui.view.PathwayListView;
import yana.gui.view.ReactionView;

/**
 * The network graph as the toolbar's Show graph button shows it in the main window. The network
 * has two elementary modes: R1 with R2 (reversible), and R3. Opens windows, so it runs under Xvfb.
 */
class NetworkGraphViewTest {

	private final Network net = Network.getInstance();
	/**
	 * Taken from the network when the test instance is made; positions are set and read through
	 * this model.
	 */
	private final NetworkGraphModel model = net.getGraphModel();
	private final MainFrame frame = MainFrame.getInstance();
	private IMetabolite a, b, c;
	private IReaction r1, r2, r3;
	private NetworkGraphView view;
	private NetworkGraph graph;

	@BeforeEach
	void showGraph() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Views are built only once per JVM, since the window is a singleton.
			if (frame.getRightViewManager() == null) {
				frame.initViews();
				frame.pack();
			}
			// Showing the frame gives the graph a real size, which drawing, center and tooltip
			// need.
			frame.setVisible(true);
			net.clear();
			a = metabolite("A", false);
			b = metabolite("B", true);
			c = metabolite("C", false);
			// R1 consumes A and produces B, so the graph must draw A to R1 and R1 to B.
			r1 = reaction("R1", a, -1, b, 1);
			r2 = reaction("R2", b, -1, c, 1);
			r2.setReversible(true);
			r3 = reaction("R3", a, -1, c, 1);
			net.getMetabolites().addAll(List.of(a, b, c));
			net.getReactions().addAll(List.of(r1, r2, r3));
			// The click adds the graph view, and validate lays it out before the view is found
			// below.
			button(frame.getContentPane(), ShowGraphAction.class).doClick();
			frame.validate();
		});
		view = components(frame.getContentPane(), NetworkGraphView.class).get(0);
		graph = components(view, NetworkGraph.class).get(0);
	}

	@Test
	void showsVerticesEdgesArrowsAndTooltips() throws Exception {
		// A circle layout spreads the vertices so their centers lie apart before tooltips are
		// read.
		SwingUtilities.invokeAndWait(() -> JGraphLayoutAlgorithm.applyLayout(graph, new CircleGraphLayout(),
				DefaultGraphModel.getAll(graph.getModel()), null));
		assertEquals(Set.of(a, b, c, r1, r2, r3), new HashSet<Object>(shown()));
		List<String> edges = new ArrayList<String>();
		for (CellView v : graph.getGraphLayoutCache().getCellViews())
			if (v.getCell() instanceof DefaultEdge) {
				DefaultEdge e = (DefaultEdge) v.getCell();
				// Each edge is written as source>target, using the metabolite or reaction behind
				// each port.
				edges.add(end(e.getSource()) + ">" + end(e.getTarget()));
			}
		// Substrates point into their reaction and products out of it.
		assertEquals(Set.of("A>R1", "R1>B", "B>R2", "R2>C", "A>R3", "R3>C"), new HashSet<String>(edges));
		// Irreversible R1 has an arrow head only at its end.
		assertArrayEquals(new int[] { GraphConstants.ARROW_NONE, GraphConstants.ARROW_CLASSIC }, arrows(a, r1));
		// Reversible R2 has arrow heads at both ends.
		assertArrayEquals(new int[] { GraphConstants.ARROW_CLASSIC, GraphConstants.ARROW_CLASSIC }, arrows(b, r2));
		assertTrue(tooltip(a).startsWith("Metabolite: A"));
		assertTrue(tooltip(r2).startsWith("Enzyme: R2"));
	}

	@Test
	void eachLayoutOfTheChooserSpreadsTheVertices() throws Exception {
		// Counted before, so the check below shows every layout dialog was disposed.
		long windows = Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count();
		for (int i = 0; i < 5; i++) {
			chooseLayout(i);
			// Each of the 5 layouts places the 6 vertices at 6 distinct points.
			assertEquals(6, new HashSet<Point>(positions()).size(), "layout " + i);
		}
		assertEquals(windows, Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count(),
				"the layouts leave no window behind");
		// Sugiyama, the last one, bends edges; the next layout starts from straight ones
		chooseLayout(1);
		for (org.jgrapht.graph.DefaultEdge e : model.asJGraphTModel().edgeSet())
			assertEquals(2, edgeView(e).getPointCount(), e.toString());
	}

	@Test
	void autoLayoutGridAndZoom() throws Exception {
		chooseLayout(1);
		JCheckBox auto = checkBox("Auto layout");
		SwingUtilities.invokeAndWait(() -> {
			// Between the two clicks, all vertices are stacked at (10,10) and D is added; 7
			// distinct points afterwards show that the layout ran again, covering the new vertex
			// too.
			auto.doClick();
			for (Object v : model.asJGraphTModel().vertexSet())
				model.setVertexPosition(v, 10, 10);
			net.getMetabolites().add(metabolite("D", true));
			auto.doClick();
		});
		assertEquals(7, new HashSet<Point>(positions()).size());

		List<JSpinner> spinners = components(view, JSpinner.class);
		double gridSize = graph.getGridSize();
		SwingUtilities.invokeAndWait(() -> {
			// The first spinner's next value is one more than the grid size, and the second sets
			// the zoom to 0.5.
			spinners.get(0).setValue(spinners.get(0).getNextValue());
			spinners.get(1).setValue(0.5);
			checkBox("Grid enabled").doClick();
		});
		assertEquals(gridSize + 1, graph.getGridSize());
		assertEquals(0.5, graph.getScale());
		assertFalse(graph.isGridVisible());
		// Switches the grid back on.
		SwingUtilities.invokeAndWait(() -> checkBox("Grid enabled").doClick());
	}

	@Test
	void untickedVertexLeavesTheGraph() throws Exception {
		JTable table = components(view, TablePanel.class).get(0).getTable();
		int row = 0;
		// Finds B's row by column 0; if there is no B, getValueAt fails the test.
		while (!"B".equals(table.getValueAt(row, 0)))
			row++;
		int rowOfB = row;
		// Unticking column 1 removes B from the graph, while R1 and R2, which use it, stay.
		SwingUtilities.invokeAndWait(() -> table.setValueAt(false, rowOfB, 1));
		assertEquals(Set.of(a, c, r1, r2, r3), new HashSet<Object>(shown()));
	}

	@Test
	void doubleClickOpensTheVertexDialog() throws Exception {
		SwingUtilities.invokeAndWait(() -> JGraphLayoutAlgorithm.applyLayout(graph, new CircleGraphLayout(),
				DefaultGraphModel.getAll(graph.getModel()), null));
		for (Object vertex : List.of(a, r1)) {
			Point p = center(vertex);
			// A synthetic click with count 2 at the vertex center; invokeLater because it opens a
			// modal dialog.
			SwingUtilities.invokeLater(() -> graph.dispatchEvent(
					new MouseEvent(graph, MouseEvent.MOUSE_CLICKED, 0, 0, p.x, p.y, 2, false)));
			// A metabolite opens the metabolite dialog and a reaction the reaction dialog; both
			// are cancelled.
			Class<? extends Component> dialog = vertex == a ? MetaboliteView.class : ReactionView.class;
			answer(dialog, d -> ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, d))
					.setValue(JOptionPane.CANCEL_OPTION));
			waitUntilNoDialog();
		}
	}

	@Test
	void savesTheGraphAsPNG(@TempDir Path dir) throws Exception {
		File file = dir.resolve("graph.png").toFile();
		SwingUtilities.invokeLater(() -> button(view, SaveGraphToPNGAction.class).doClick());
		answer(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitUntilNoDialog();
		BufferedImage png = ImageIO.read(file);
		// The saved image must have the same size as the graph's own export image.
		BufferedImage image = graph.getImage(graph.getBackground(), 10);
		assertEquals(image.getWidth(), png.getWidth());
		assertEquals(image.getHeight(), png.getHeight());

		// closing the overwrite question keeps the file
		Files.write(file.toPath(), new byte[] { 1 });
		SwingUtilities.invokeLater(() -> button(view, SaveGraphToPNGAction.class).doClick());
		answer(JFileChooser.class, chooser -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		answer(JOptionPane.class, pane -> pane.setValue(JOptionPane.CLOSED_OPTION));
		waitUntilNoDialog();
		// The file is unchanged, still one byte.
		assertEquals(1, file.length());
	}

	@Test
	void fluxDrawingFollowsTheActivities() throws Exception {
		int[] plain = drawing();
		// Outside analysis mode, reversible R2 has arrow heads at both ends.
		assertArrayEquals(new boolean[] { true, true }, paintedArrows(b, r2));
		enterAnalysisMode();
		int[] allActive = drawing();
		assertFalse(Arrays.equals(plain, allActive));
		// the reversible R2 gets one arrow head, along its flux
		assertArrayEquals(new boolean[] { false, true }, paintedArrows(b, r2));
		// Sampled activities change the drawing again.
		SwingUtilities.invokeAndWait(() -> ActionFactory.createSampleActivitiesAction().actionPerformed(null));
		assertFalse(Arrays.equals(allActive, drawing()));
		SwingUtilities.invokeAndWait(() -> net.setInAnalysisMode(false));
		// Leaving analysis mode restores the exact first drawing.
		assertArrayEquals(plain, drawing());
		assertArrayEquals(new boolean[] { true, true }, paintedArrows(b, r2));
	}

	@Test
	void detailGraphKeepsThePositions() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int i = 0;
			for (Object v : List.of(a, b, c, r1, r2, r3))
				model.setVertexPosition(v, 400 + 40 * i++, 300);
		});
		enterAnalysisMode();
		JTable modes = components(components(frame.getContentPane(), PathwayListView.class).get(0), JTable.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Selects the first mode and double-clicks the table to open its detail dialog.
			modes.setRowSelectionInterval(0, 0);
			modes.dispatchEvent(new MouseEvent(modes, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		Window dialog = Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && !components(w, PathwayDetailView.class).isEmpty()).findFirst().get();
		NetworkGraphModel detail = components(dialog, NetworkGraphView.class).get(0).getModel();
		assertFalse(detail.asJGraphTModel().vertexSet().isEmpty());
		// Every vertex of the detail graph has the same position as in the main graph.
		for (Object v : detail.asJGraphTModel().vertexSet())
			assertEquals(model.getVertexPosition(v), detail.getVertexPosition(v), v.toString());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	/** Chooses the layout of the index in the view's Layout chooser; the spring layout gets a 400 x 300 frame. */
	private void chooseLayout(int index) throws Exception {
		// Finds the button by its text among the view's buttons.
		JButton layout = components(view, JButton.class).stream().filter(b -> "Layout".equals(b.getText()))
				.findFirst().get();
		SwingUtilities.invokeLater(layout::doClick);
		// The first dialog chooses the layout from the combo box by index.
		input(pane -> components(pane, JComboBox.class).get(0).getItemAt(index));
		// Index 0 also asks for a width and a height, answered 400 and 300.
		if (index == 0) {
			input(pane -> "400");
			input(pane -> "300");
		}
		waitUntilNoDialog();
	}

	/** The toolbar's Analysis mode toggle with the internal strategy, which sets every activity. */
	private void enterAnalysisMode() throws Exception {
		// Finds the toggle by its action type.
		JToggleButton toggle = components(frame.getContentPane(), JToggleButton.class).stream()
				.filter(t -> t.getAction() instanceof EMAAction).findFirst().get();
		SwingUtilities.invokeLater(toggle::doClick);
		input(pane -> components(pane, JComboBox.class).get(0).getItemAt(0));
		// Waits up to about 10 s for analysis mode without failing, then waits for any dialog
		// still open.
		for (int i = 0; i < 200 && !net.isInAnalysisMode(); i++)
			Thread.sleep(50);
		waitUntilNoDialog();
	}

	/** Answers the next input dialog with the value and waits until it has closed. */
	private static void input(Function<JOptionPane, Object> value) throws Exception {
		// Collects the answered pane so its showing state can be polled afterwards.
		List<JOptionPane> answered = new ArrayList<JOptionPane>();
		answer(JOptionPane.class, pane -> {
			pane.setInputValue(value.apply(pane));
			pane.setValue(JOptionPane.OK_OPTION);
			answered.add(pane);
		});
		// Lets the event thread handle the answered pane before polling it.
		SwingUtilities.invokeAndWait(() -> {
		});
		// Waits up to about 10 s for this pane to close, so the next call does not find the same
		// pane.
		for (int i = 0; i < 200 && answered.get(0).isShowing(); i++)
			Thread.sleep(50);
	}

	private JCheckBox checkBox(String text) {
		// Fails with NoSuchElementException when no check box has the text.
		return components(view, JCheckBox.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/** The metabolites and reactions the graph draws. */
	private List<Object> shown() {
		List<Object> shown = new ArrayList<Object>();
		// Keeps only vertex views; edges are skipped.
		for (CellView v : graph.getGraphLayoutCache().getCellViews())
			if (v instanceof VertexView)
				shown.add(((DefaultGraphCell) v.getCell()).getUserObject());
		return shown;
	}

	private List<Point> positions() {
		List<Point> positions = new ArrayList<Point>();
		// One position per vertex of the JGraphT model.
		for (Object v : model.asJGraphTModel().vertexSet())
			positions.add(model.getVertexPosition(v));
		return positions;
	}

	private static Object end(Object port) {
		// The metabolite or reaction of the cell that owns the port.
		return ((DefaultGraphCell) ((DefaultPort) port).getParent()).getUserObject();
	}

	private EdgeView edgeView(org.jgrapht.graph.DefaultEdge edge) {
		// Maps the JGraphT edge to its JGraph cell through the adapter, then to its view without
		// creating one.
		return (EdgeView) graph.getGraphLayoutCache().getMapping(
				((JGraphModelAdapter<Object, org.jgrapht.graph.DefaultEdge>) model.asJGraphModel()).getEdgeCell(edge), false);
	}

	/** Whether the edge, as the graph last painted it, has an arrow head at its begin and its end. */
	private boolean[] paintedArrows(Object source, Object target) throws Exception {
		// Paints first, so the edge view holds the shapes of the latest painting; a null shape
		// means no arrow head.
		drawing();
		EdgeView v = edgeView(model.asJGraphTModel().getEdge(source, target));
		return new boolean[] { v.beginShape != null, v.endShape != null };
	}

	/** The arrow heads the edge renderer draws at the begin and the end of the edge. */
	private int[] arrows(Object source, Object target) throws Exception {
		CellView v = edgeView(model.asJGraphTModel().getEdge(source, target));
		// beginDeco and endDeco are private fields of EdgeRenderer, read through a private lookup.
		MethodHandles.Lookup renderer = MethodHandles.privateLookupIn(EdgeRenderer.class, MethodHandles.lookup());
		VarHandle begin = renderer.findVarHandle(EdgeRenderer.class, "beginDeco", int.class);
		VarHandle end = renderer.findVarHandle(EdgeRenderer.class, "endDeco", int.class);
		int[] arrows = new int[2];
		// on the event thread, which paints with the same shared renderer
		SwingUtilities.invokeAndWait(() -> {
			// Configuring the renderer for this edge view sets the fields that are read next.
			Component r = v.getRendererComponent(graph, false, false, false);
			arrows[0] = (int) begin.get(r);
			arrows[1] = (int) end.get(r);
		});
		return arrows;
	}

	private Point center(Object vertex) {
		CellView v = graph.getGraphLayoutCache().getMapping(
				((JGraphModelAdapter<?, ?>) model.asJGraphModel()).getVertexCell(vertex), false);
		// toScreen scales the rectangle it is given, so a clone keeps the cell view's own bounds
		// unchanged.
		Rectangle2D bounds = graph.toScreen((Rectangle2D) v.getBounds().clone());
		return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
	}

	private String tooltip(Object vertex) {
		Point p = center(vertex);
		// A synthetic move to the vertex center, as the graph asks for tooltip text.
		return graph.getToolTipText(new MouseEvent(graph, MouseEvent.MOUSE_MOVED, 0, 0, p.x, p.y, 0, false));
	}

	/** The pixels of the graph as it paints itself on screen. */
	private int[] drawing() throws Exception {
		BufferedImage image = new BufferedImage(graph.getWidth(), graph.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Paints on the event thread and returns the pixels row by row, so two drawings can be
		// compared with Arrays.equals.
		SwingUtilities.invokeAndWait(() -> graph.paint(image.getGraphics()));
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
