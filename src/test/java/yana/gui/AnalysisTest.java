/*
 * Drives the main window the way a user would. Each test loads emodes.dat and turns on analysis
 * mode with a chosen strategy through tick. It then clicks toolbar, menu and view buttons, answers
 * the dialogs they open, and checks the network's modes, the activity map and the texts shown in
 * the tables. A click that opens a dialog is posted with invokeLater, leaving the test thread free
 * to answer it through the Dialogs helpers. An empty invokeAndWait lets the event thread work off
 * queued events, and until polls for state that changes later. The MainFrame and Network
 * singletons carry state between tests, so each test reloads the file first.
 */
package yana.gui;

import static com.zenvitor.gui.Dialogs.answer;
import static com.zenvitor.gui.Dialogs.button;
import static com.zenvitor.gui.Dialogs.components;
import static com.zenvitor.gui.Dialogs.waitUntilNoDialog;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitor.gui.actions.PrintAction;
import com.zenvitor.gui.actions.TableExportAction;
import com.zenvitor.gui.panels.MultiLineTextPanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jgraph.JGraph;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cern.colt.matrix.DoubleMatrix1D;

import yana.app.algorithm.Algorithms;
import yana.app.model.ApplicationSettings;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.mappings.ZeroValueGenerator;
import yana.app.model.matrix.EModeMatrix;
import yana.gui.actions.FluxCalculationAction;
import yana.gui.actions.ImportCSVAction;
import yana.gui.actions.NetworkCapabilitiesAction;
import yana.gui.actions.NetworkRobustnessAction;
import yana.gui.actions.SampleActivitiesAction;
import yana.gui.actions.SaveChartPanelAction;
import yana.gui.actions.SetEModeActivitiesAction;
import yana.gui.actions.ShowDiagramAction;
import yana.gui.dialog.FluxAlgorithmMonitor;
import yana.gui.panels.NetworkCapabilitiesPanel;
import yana.gui.view.DiagramView;
import yana.gui.view.FluxMapView;
import yana.gui.view.PathwayDetailView;
import yana.gui.view.PathwayListView;
import yana.gui.view.MatrixView;
import yana.io.PersistenceBroker;

/**
 * The analysis jobs in the main window, run through its toolbar toggle, menus and views on the
 * network of src/test/resources/emodes.dat. Opens windows, so it runs under Xvfb.
 */
class AnalysisTest {

	/** The strategies in the order the analysis mode offers them, and the modes each finds. */
	static final int INTERNAL_EMA = 0, INTERNAL_CB = 1, EXTERNAL_EMA = 2, EXTERNAL_CB = 3;
	/**
	 * Indexed by the strategy constants: both EMA strategies expect three modes and both CB
	 * strategies expect two.
	 */
	static final int[] MODES = { 3, 2, 3, 2 };

	/**
	 * Resolved against the working directory when the class loads.
	 */
	static final String STAND_IN = new File("stubs/metatool/metatool-4.9.1").getAbsolutePath();

	@Test
	void analysisModeWithEachStrategyShowsTheModesAndTheirMatrix() throws Exception {
		// The failure test sets a path that does not exist, so the path is set again here,
		// whatever order the tests run in.
		ApplicationSettings.getInstance().setMetatoolPath(STAND_IN);
		MainFrame mf = MainFrame.getInstance();
		for (int strategy : new int[] { INTERNAL_EMA, INTERNAL_CB, EXTERNAL_EMA, EXTERNAL_CB }) {
			analysisMode(strategy);
			assertEquals(MODES[strategy], Network.getInstance().getElementaryModes().size());
			// The pathway list's table holds one row per mode.
			assertEquals(MODES[strategy], components(list(), JTable.class).get(0).getRowCount());
			assertTrue(mf.mnuAnalysis.isEnabled());
			assertTrue(mf.emaToggleButton.isSelected());

			SwingUtilities.invokeAndWait(() -> mf.mnuViewEModeMatrix.doClick());
			assertEquals("Nullspace Matrix", components(mf.rightTab, MatrixView.class).get(0).getTitle());

			// Clicking the toggle again leaves analysis mode. That clears the modes, disables the
			// menu, closes both views and unticks the matrix item, so the next strategy starts
			// from scratch.
			SwingUtilities.invokeAndWait(() -> mf.emaToggleButton.doClick());
			assertTrue(Network.getInstance().getElementaryModes().isEmpty());
			assertFalse(mf.mnuAnalysis.isEnabled());
			assertTrue(components(mf.rightTab, PathwayListView.class).isEmpty());
			assertTrue(components(mf.rightTab, MatrixView.class).isEmpty());
			assertFalse(mf.mnuViewEModeMatrix.isSelected());
		}
	}

	@Test
	void cancelledOrFailedAnalysisLeavesTheToggleUnticked() throws Exception {
		// -1 cancels the strategy choice instead of picking a strategy.
		tick(-1);
		waitUntilNoDialog();
		assertFalse(MainFrame.getInstance().emaToggleButton.isSelected());

		// No executable exists at this path, so the external strategy below fails and shows an
		// error dialog.
		ApplicationSettings.getInstance().setMetatoolPath(new File("no-metatool-here").getAbsolutePath());
		tick(EXTERNAL_EMA);
		AtomicReference<String> error = new AtomicReference<String>();
		answer(MultiLineTextPanel.class, p -> {
			error.set(components(p, JTextComponent.class).get(0).getText());
			// Setting a value on the option pane closes its dialog.
			pane(p).setValue(0);
		});
		waitUntilNoDialog();
		assertFalse(MainFrame.getInstance().emaToggleButton.isSelected());
		assertTrue(error.get().startsWith("Unable to run Metatool!"), error.get());
		assertFalse(Network.getInstance().isInAnalysisMode());
	}

	@Test
	void doubleClickOpensTheModeWithItsReactionsAndGraph() throws Exception {
		analysisMode(INTERNAL_EMA);
		JTable table = components(list(), JTable.class).get(0);
		IReaction mode = Network.getInstance().getElementaryModes().get(0);
		// Posted with invokeLater because the double-click opens a dialog that the test thread
		// must answer.
		SwingUtilities.invokeLater(() -> {
			// Row 0 is selected so that the double-click at (5, 5) in the table refers to the
			// first mode.
			table.getSelectionModel().setSelectionInterval(0, 0);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		PathwayDetailView detail = shown(PathwayDetailView.class);
		// The detail view's table has one row per sub-reaction of the mode.
		assertEquals(mode.getSubReactions().size(), components(detail, JTable.class).get(0).getRowCount());
		assertTrue(components(detail, JGraph.class).get(0).getRoots().length > 0);
		// the Close button tells the view, which then no longer follows the mode
		List<JTextComponent> fields = components(detail, JTextComponent.class);
		// The name is read before closing so it can be compared after the mode changes.
		String name = fields.get(0).getText();
		SwingUtilities.invokeAndWait(() -> components(pane(detail), JButton.class).stream()
				.filter(b -> "Close".equals(b.getText())).findFirst().get().doClick());
		waitUntilNoDialog();
		SwingUtilities.invokeAndWait(() -> mode.setFluxCoefficient(mode.getSubReactions().get(0), 7));
		assertEquals(name, fields.get(0).getText());
		// a reaction of a mode that was shown can still be renamed
		SwingUtilities.invokeAndWait(() -> mode.getSubReactions().get(0).setName("Z9"));
	}

	@Test
	void setActivitiesOfTheSelectedModes() throws Exception {
		analysisMode(INTERNAL_EMA);
		PathwayListView list = list();
		JTable table = components(list, JTable.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Rows 0 and 2 are selected and row 1 is left alone.
			table.getSelectionModel().setSelectionInterval(0, 0);
			table.getSelectionModel().addSelectionInterval(2, 2);
		});
		SwingUtilities.invokeLater(() -> button(list, SetEModeActivitiesAction.class).doClick());
		answer(JComboBox.class, c -> {
			c.setSelectedItem("don't care (-1)");
			ok(c);
		});
		waitUntilNoDialog();
		// The two selected modes get −1 and the unselected one keeps its activity of 1.
		assertArrayEquals(new double[] { -1, 1, -1 }, activities());
		// An activity of −1 is shown as "don't care"; any other activity is shown as its number.
		assertEquals("don't care", cell(table, 0, 1));
		assertEquals("1.0", cell(table, 1, 1));
	}

	@Test
	void importActivitiesAndTargetFluxesFromCSV(@TempDir Path dir) throws Exception {
		analysisMode(INTERNAL_EMA);
		SwingUtilities.invokeLater(() -> button(list(), ImportCSVAction.class).doClick());
		openFile("activities.csv");
		AtomicReference<String> warnings = new AtomicReference<String>();
		answer(MultiLineTextPanel.class, p -> {
			warnings.set(components(p, JTextComponent.class).get(0).getText());
			pane(p).setValue(0);
		});
		waitUntilNoDialog();
		// Only the well-formed lines of the file are applied; the two bad lines end up in the
		// warning text instead.
		assertArrayEquals(new double[] { 0.5, -1, 1 }, activities());
		assertEquals("Line 3: unknown name 'R9'.\n"
				+ "Line 4 is not of the form name,value: \"(-2 R2) (-2 R3) (1 R4)\",abc\n", warnings.get());

		// the list's own export, the second mode's activity changed, names the modes by number
		AtomicReference<String> csv = new AtomicReference<String>();
		SwingUtilities.invokeLater(() -> button(list(), TableExportAction.class).doClick());
		answer(MultiLineTextPanel.class, p -> {
			csv.set(components(p, JTextComponent.class).get(0).getText());
			pane(p).setValue(0);
		});
		waitUntilNoDialog();
		// The export names modes by number, so replacing mode 2's "-1.0" with "0.25" gives a file
		// that sets only that mode.
		File export = dir.resolve("modes.csv").toFile();
		// If the export does not contain that exact text, replace changes nothing and the wait
		// below times out.
		Files.writeString(export.toPath(), csv.get().replace("\"2\",\"-1.0\"", "\"2\",\"0.25\""));
		SwingUtilities.invokeLater(() -> button(list(), ImportCSVAction.class).doClick());
		answer(JFileChooser.class, c -> {
			c.setSelectedFile(export);
			c.approveSelection();
		});
		// This import opens no warning dialog, so the test polls instead of answering one, and
		// then checks that no dialog is left.
		until(() -> activities()[1] == 0.25);
		assertEquals(0, dialogs());
		assertArrayEquals(new double[] { 0.5, 0.25, 1 }, activities());

		click(FluxCalculationAction.class);
		FluxMapView view = shown(FluxMapView.class);
		SwingUtilities.invokeLater(() -> button(view, ImportCSVAction.class).doClick());
		// its first line is the target table's export header
		openFile("target.csv");
		// Waits until the first target flux reads 3.0 before checking all four values.
		until(() -> "3.0".equals(String.valueOf(components(view, JTable.class).get(0).getValueAt(0, 1))));
		assertEquals(1, dialogs(), "the flux calculation's own dialog alone");
		JTable target = components(view, JTable.class).get(0);
		assertEquals(Arrays.asList("3.0", "1.0", "1.0", "1.0"),
				Arrays.asList(cell(target, 0, 1), cell(target, 1, 1), cell(target, 2, 1), cell(target, 3, 1)));
		close(view);
	}

	@Test
	void sampleActivitiesGivesEveryModeARandomActivity() throws Exception {
		analysisMode(INTERNAL_EMA);
		double[] before = activities();
		SwingUtilities.invokeAndWait(() -> item(SampleActivitiesAction.class).doClick());
		double[] sampled = activities();
		assertFalse(Arrays.equals(before, sampled));
		for (int i = 0; i < sampled.length; i++) {
			assertTrue(sampled[i] >= 0 && sampled[i] <= 1, String.valueOf(sampled[i]));
			assertEquals(String.valueOf(Math.round(sampled[i] * 10000.0) / 10000.0),
					cell(components(list(), JTable.class).get(0), i, 1));
		}
	}

	@Test
	void diagramShowsTheCurrentFluxesPrintsAndExportsPNG(@TempDir Path dir) throws Exception {
		analysisMode(INTERNAL_EMA);
		SwingUtilities.invokeAndWait(() -> Network.getInstance().getActivityMap()
				.put(Network.getInstance().getElementaryModes().get(2), 0.0));
		click(ShowDiagramAction.class);
		DiagramView diagram = shown(DiagramView.class);
		// modes (2 R1)(1 R4) and (1 R1)(1 R2)(1 R3) at 1: fluxes 3, 1, 1, 1 over R1..R4
		JTable fluxes = components(diagram, JTable.class).get(0);
		// Column 2 divides each flux by the Euclidean length of the fluxes 3, 1, 1, 1, which is
		// √12 ≈ 3.464. That gives 3/3.464 ≈ 0.866 and 1/3.464 ≈ 0.2887.
		assertEquals(Arrays.asList("0.866", "0.2887", "0.2887", "0.2887"), Arrays.asList(cell(fluxes, 0, 2),
				cell(fluxes, 1, 2), cell(fluxes, 2, 2), cell(fluxes, 3, 2)));

		PrintAction print = (PrintAction) button(diagram, PrintAction.class).getAction();
		List<Integer> pages = new ArrayList<Integer>();
		// The printer is replaced so that page 0 is rendered into an in-memory 600x800 image
		// instead of going to a real printer.
		print.setPrinter(a -> pages.add(a.getPrintable().print(
				new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).getGraphics(), new PageFormat(), 0)));
		SwingUtilities.invokeAndWait(() -> button(diagram, PrintAction.class).doClick());
		// Exactly one page is printed, and it reports that it exists.
		assertEquals(Arrays.asList(Printable.PAGE_EXISTS), pages);

		File png = dir.resolve("diagram.png").toFile();
		SwingUtilities.invokeLater(() -> button(diagram, SaveChartPanelAction.class).doClick());
		answer(JFileChooser.class, c -> {
			c.setSelectedFile(png);
			c.approveSelection();
		});
		// The file can exist before it is fully written. ImageIO.read returns null, or throws,
		// until the data can be decoded, so the test polls for a readable image.
		until(png::exists);
		until(() -> {
			try {
				return ImageIO.read(png) != null;
			} catch (Exception e) {
				return false;
			}
		});
		close(diagram);
	}

	@Test
	void fluxCalculationWithEachStrategyFitsTheActivities() throws Exception {
		// INTERNAL_CB finds two modes; those are the two activities compared below.
		analysisMode(INTERNAL_CB);
		IReactionDoubleMap map = Network.getInstance().getActivityMap();
		EModeMatrix matrix = Network.getInstance().getEModeMatrix();
		// Covers the five entries of the flux algorithm chooser, one per pass.
		for (int strategy = 0; strategy < 5; strategy++) {
			// Activities are reset to zero before each pass, so a positive first activity shows
			// that this pass's fit has run.
			SwingUtilities.invokeAndWait(() -> map.setValues(Network.getInstance().getElementaryModes(),
					ZeroValueGenerator.getInstance()));
			click(FluxCalculationAction.class);
			answer(FluxMapView.class, v -> {
				JTable table = components(v, JTable.class).get(0);
				for (int r = 0; r < 4; r++) {
					// The target fluxes are 3 for R1 and 1 for R2 to R4.
					table.setValueAt(r == 0 ? "3" : "1", r, 1);
				}
				ok(v);
			});
			final int index = strategy;
			answer(JComboBox.class, c -> {
				c.setSelectedIndex(index);
				ok(c);
			});
			// the modes' fluxes, (2 R1)(1 R4) and (1 R1)(1 R2)(1 R3), fit 3, 1, 1, 1 at equal activities
			until(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof FluxAlgorithmMonitor && w.isShowing()) {
						// Any monitor that is showing gets its first button pressed, after
						// checking that it has a real height.
						assertTrue(w.getHeight() > 1, "the monitor is laid out");
						SwingUtilities.invokeLater(() -> components((FluxAlgorithmMonitor) w, JButton.class).get(0)
								.doClick());
					}
				}
				double[] a = activities();
				// The fit is accepted once both activities are within 5% of the first one. For
				// example, 1.0 and 0.97 pass because 0.03 < 0.05.
				return a[0] > 0 && Math.abs(a[0] - a[1]) < 0.05 * a[0];
			});
			// The fluxes are computed again from the fitted activities and compared, after
			// normalising, with 3/√12 and 1/√12, allowing 0.03 either way.
			DoubleMatrix1D fit = Algorithms.computeFluxDistribution(matrix, map.toActivityVector(
					matrix.getHeaderObjects())).getNormalizedActivityMatrix();
			assertArrayEquals(new double[] { 0.866, 0.289, 0.289, 0.289 }, fit.toArray(), 0.03,
					"strategy " + strategy);
		}
		// Once every pass is done, no dialog may remain open.
		waitUntilNoDialog();
	}

	@Test
	void capabilitiesAreTheExternalMetabolitesTheModesConsumeAndProduce() throws Exception {
		analysisMode(INTERNAL_EMA);
		click(NetworkCapabilitiesAction.class);
		NetworkCapabilitiesPanel panel = shown(NetworkCapabilitiesPanel.class);
		List<JTable> tables = components(panel, JTable.class);
		// The first table lists X and Y and the second lists W and Y, each by name in column 0.
		assertEquals(Arrays.asList("X", "Y"), Arrays.asList(cell(tables.get(0), 0, 0), cell(tables.get(0), 1, 0)));
		assertEquals(Arrays.asList("W", "Y"), Arrays.asList(cell(tables.get(1), 0, 0), cell(tables.get(1), 1, 0)));
		close(panel);
	}

	@Test
	void robustnessReportsTheKnockouts() throws Exception {
		analysisMode(INTERNAL_EMA);
		click(NetworkRobustnessAction.class);
		AtomicReference<Object> result = new AtomicReference<Object>();
		// The robustness result arrives as the message of an option pane; the test keeps the
		// message and closes the pane.
		answer(JOptionPane.class, p -> {
			result.set(p.getMessage());
			p.setValue(0);
		});
		waitUntilNoDialog();
		// with all modes only W is made; each knockout leaves a mode making W or Y
		assertEquals("Average production loss: 0.0 out of 1\nRobustness score: 100.0%\nAverage modes lost: 2.0",
				result.get());
	}

	/** Opens emodes.dat in the main window and waits for its modes by the strategy. */
	static void analysisMode(int strategy) throws Exception {
		tick(strategy);
		// Waits for the mode switch, then runs an empty invokeAndWait to let the views it queued
		// be built.
		until(() -> Network.getInstance().isInAnalysisMode());
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Opens emodes.dat in the main window and ticks the analysis mode with the strategy; -1
	 * cancels the choice.
	 */
	static void tick(int strategy) throws Exception {
		MainFrame mf = MainFrame.getInstance();
		SwingUtilities.invokeAndWait(() -> {
			// The views are set up once, on the first use of the window in this run.
			if (mf.getRightViewManager() == null) {
				mf.initViews();
			}
			// If a previous test left analysis mode on, it is turned off first, so that the click
			// below turns it on rather than off.
			if (mf.emaToggleButton.isSelected()) {
				mf.emaToggleButton.doClick();
			}
			try {
				File file = resource("emodes.dat");
				// The network is cleared first so that the file's contents replace what is there
				// instead of adding to it.
				Network.getInstance().clear();
				PersistenceBroker.load(Network.getInstance(), file, PersistenceBroker.analyseFileFormat(file));
			} catch (Exception e) {
				// The Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
				// then rethrows them as InvocationTargetException.
				throw new RuntimeException(e);
			}
		});
		// Posted with invokeLater because the toggle opens the strategy chooser dialog.
		SwingUtilities.invokeLater(() -> mf.emaToggleButton.doClick());
		answer(JComboBox.class, c -> {
			if (strategy < 0) {
				pane(c).setValue(JOptionPane.CANCEL_OPTION);
			} else {
				c.setSelectedIndex(strategy);
				ok(c);
			}
		});
	}

	/** Clicks the Analysis menu item of the action, after the event thread is free. */
	static void click(Class<? extends Action> type) {
		SwingUtilities.invokeLater(() -> item(type).doClick());
	}

	static JMenuItem item(Class<? extends Action> type) {
		for (Component c : MainFrame.getInstance().mnuAnalysis.getMenuComponents()) {
			// The menu can hold components that are not menu items, so each one is checked before
			// its action is read.
			if (c instanceof JMenuItem && type.isInstance(((JMenuItem) c).getAction())) {
				return (JMenuItem) c;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static PathwayListView list() {
		// Takes the first pathway list in the right tab; get(0) throws if none is showing.
		return components(MainFrame.getInstance().rightTab, PathwayListView.class).get(0);
	}

	/** The activities of the modes, in the list's order. */
	static double[] activities() {
		return Network.getInstance().getElementaryModes().stream()
				.mapToDouble(m -> Network.getInstance().getActivityMap().get(m)).toArray();
	}

	/** The text the table shows in the cell. */
	static String cell(JTable table, int row, int column) {
		// The text comes from the prepared renderer, so it is the formatted text the user sees,
		// and the renderer must be a JLabel.
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
	}

	/** Waits until the dialog with a component of the type shows, and returns that component. */
	static <T extends Component> T shown(Class<T> type) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		// The callback only keeps the component, so its dialog stays open; the empty invokeAndWait
		// lets the dialog finish showing before the component is returned.
		answer(type, found::set);
		SwingUtilities.invokeAndWait(() -> {
		});
		return found.get();
	}

	/** Closes the option pane dialog around the component. */
	static void close(Component c) throws Exception {
		// CLOSED_OPTION closes the dialog without choosing an answer; the method then waits until
		// no dialog is showing.
		SwingUtilities.invokeAndWait(() -> pane(c).setValue(JOptionPane.CLOSED_OPTION));
		waitUntilNoDialog();
	}

	static void openFile(String name) throws Exception {
		answer(JFileChooser.class, c -> {
			c.setSelectedFile(resource(name));
			c.approveSelection();
		});
	}

	/** The number of dialogs showing once the event thread has caught up. */
	static long dialogs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
		// Counts only the Dialog windows that are currently showing.
		return Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()).count();
	}

	static JOptionPane pane(Component c) {
		// Returns the nearest JOptionPane containing the component, or null if the component is
		// not inside one.
		return (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, c);
	}

	/** Presses OK in the option pane around the component. */
	static void ok(Component c) {
		for (JButton b : components(pane(c), JButton.class)) {
			if ("OK".equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		// Reached only when the pane has no button labelled OK.
		throw new AssertionError("no OK");
	}

	static void until(BooleanSupplier condition) throws Exception {
		// Polls up to 400 times, 50 ms apart (about 20 seconds). The final check lets a condition
		// that became true at the last moment pass; otherwise the failure reads "timed out".
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean(), "timed out");
	}

	static File resource(String name) {
		// The path is resolved against the working directory, so the tests must run from the
		// project root.
		return new File("src/test/resources/" + name).getAbsoluteFile();
	}
}
