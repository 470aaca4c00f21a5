/*
 * Drives the single main window through its menu items, list-view buttons and the dialogs they
 * open, then checks the shared network, the status bar and the files written. A click that opens a
 * modal dialog is posted with invokeLater, so the event thread can block in that dialog while the
 * test thread handles it through answer and then waits with waitUntilNoDialog, gone or until. The
 * window is built once in start, and the network singleton is emptied before each test, so each
 * test sees only the network.dat fixture it loads itself. Helpers find fields, buttons and tables
 * by type and index, so they depend on the order in which each view adds its components.
 */
package yana.gui;

import static com.zenvitor.gui.Dialogs.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zenvitor.Log;
import com.zenvitor.gui.LookAndFeelRegistration;
import com.zenvitor.gui.actions.TableExportAction;
import com.zenvitor.gui.fileHistory.FileHistory;
import com.zenvitor.gui.panels.MultiLineTextPanel;
import com.zenvitor.utils.GUIutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import yana.app.model.ApplicationSettings;
import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.gui.actions.DeleteMetaboliteAction;
import yana.gui.actions.DeleteReactionAction;
import yana.gui.actions.EditMetaboliteAction;
import yana.gui.actions.EditReactionAction;
import yana.gui.actions.FileHistoryAction;
import yana.gui.actions.MetaboliteStatusAction;
import yana.gui.actions.NetworkProxy;
import yana.gui.actions.NetworkSaveAction;
import yana.gui.actions.NewProductAction;
import yana.gui.actions.NewSubstrateAction;
import yana.gui.actions.SetReactionReversibilityAction;
import yana.gui.actions.ShowAboutAction;
import yana.gui.actions.ShowGraphAction;
import yana.gui.actions.ShowHelpAction;
import yana.gui.actions.ShowLicenseAction;
import yana.gui.panels.AboutPanel;
import yana.gui.panels.HelpPanel;
import yana.gui.panels.ThresholdSelectionPanel;
import yana.gui.view.ApplicationSettingsView;
import yana.gui.view.MatrixView;
import yana.gui.view.MetaboliteListView;
import yana.gui.view.MetaboliteView;
import yana.gui.view.NetworkPropertiesView;
import yana.gui.view.NetworkStatusView;
import yana.gui.view.ReactantView;
import yana.gui.view.ReactionListView;
import yana.gui.view.ReactionView;
import yana.gui.view.graph.NetworkGraphView;
import yana.io.PersistenceBroker;
import yana.io.PropertyFileFormat;
import yana.io.SBMLFileFormat;

/**
 * The jobs of the File, Network, View, Options and Help menus, run through the main window's own
 * menu items and list views. Opens windows, so it runs under Xvfb. The tests share the main window
 * and the network, so each starts from an empty network.
 */
class MainFrameTest {

	/**
	 * Absolute, because the checks compare it with File.equals against the last saved file and the
	 * file history, and File.equals compares path strings, so a relative path would never match.
	 */
	private static final File DAT = new File("src/test/resources/network.dat").getAbsoluteFile();

	/**
	 * Shared by every test and set once in start on the event thread.
	 */
	private static MainFrame frame;

	/**
	 * The network singleton, which is the same object in every test, so emptyNetwork has to reset
	 * it.
	 */
	private final Network net = Network.getInstance();

	@BeforeAll
	static void start() throws Exception {
		new File(System.getProperty("user.home")).mkdirs();
		SwingUtilities.invokeAndWait(() -> {
			// initViews runs only while the left view manager is null, so a frame that another
			// test in the same JVM already built is not built a second time.
			frame = MainFrame.getInstance();
			if (frame.getLeftViewManager() == null) {
				frame.initViews();
			}
		});
	}

	@BeforeEach
	void emptyNetwork() throws Exception {
		// Runs on the event thread like the menu actions do; clearing the last file makes the
		// status show an unsaved network and makes New and Save treat the network as never saved.
		SwingUtilities.invokeAndWait(() -> {
			net.clear();
			NetworkSaveAction.setLastFile(null);
		});
	}

	@Test
	void startShowsTheListsAndTheStatusBar() {
		// Exactly one list view on each side, so later tests can take get(0) without choosing.
		assertEquals(1, components(frame.leftTab, MetaboliteListView.class).size());
		assertEquals(1, components(frame.rightTab, ReactionListView.class).size());
		assertEquals("Number of enzymes: 0", status(3));
	}

	@Test
	void opensSavesAsSavesReopensAndClearsNetworks(@TempDir Path dir) throws Exception {
		File sbml = dir.resolve("saved.xml").toFile();
		// invokeLater rather than invokeAndWait, because the click opens a modal file chooser that
		// blocks the event thread until choose answers it; invokeAndWait would wait on that
		// blocked thread forever.
		SwingUtilities.invokeLater(frame.mnuFileOpen::doClick);
		choose(DAT);
		// Polls for up to about 10 s, since the loaded network and the last file are seen only
		// once loading has finished.
		until(() -> net.getReactions().size() == 3 && DAT.equals(NetworkSaveAction.getLastFile()));
		assertEquals("Filename: network.dat", status(1));

		SwingUtilities.invokeLater(frame.mnuFileSaveAs::doClick);
		choose(sbml);
		// Save As ends with a message pane, which is closed with OK before the format of the
		// written file is checked.
		answer(JOptionPane.class, p -> ok(p));
		waitUntilNoDialog();
		assertSame(SBMLFileFormat.getInstance(), PersistenceBroker.analyseFileFormat(sbml));

		// Save writes to the last file, which Save As has just set to saved.xml, so the changed R1
		// must appear there.
		SwingUtilities.invokeAndWait(() -> reaction("R1").setReversible(true));
		SwingUtilities.invokeLater(frame.mnuFileSave::doClick);
		answer(JOptionPane.class, p -> ok(p));
		waitUntilNoDialog();
		// Loads the file into a separate network, so the check reads what was written to disk and
		// not the live network.
		NetworkProxy saved = new NetworkProxy();
		PersistenceBroker.load(saved, sbml, SBMLFileFormat.getInstance());
		assertTrue(Reactions.findByName(saved.getReactions(), "R1").isReversible());

		// The newest recent file is network.dat, where R1 is irreversible.
		SwingUtilities.invokeLater(item(FileHistoryAction.class)::doClick);
		// The null check covers the moment before the reopened file has filled the network.
		until(() -> reaction("R1") != null && !reaction("R1").isReversible());

		// New of a network never saved: Yes, then a cancelled file choice keeps the network
		SwingUtilities.invokeAndWait(() -> NetworkSaveAction.setLastFile(null));
		SwingUtilities.invokeLater(frame.mnuFileNew::doClick);
		// Yes asks to save first; cancelling the file chooser then stops New, so all 3 reactions
		// remain.
		answer(JOptionPane.class, p -> p.setValue(JOptionPane.YES_OPTION));
		answer(JFileChooser.class, JFileChooser::cancelSelection);
		waitUntilNoDialog();
		assertEquals(3, net.getReactions().size());

		SwingUtilities.invokeLater(frame.mnuFileNew::doClick);
		// No discards the network without saving, so it becomes empty and the status shows it as
		// unsaved.
		answer(JOptionPane.class, p -> p.setValue(JOptionPane.NO_OPTION));
		waitUntilNoDialog();
		assertTrue(net.getMetabolites().isEmpty());
		assertEquals("Filename: <unsaved>", status(1));
	}

	@Test
	void exitKeepsTheSettingsThatTheNextStartLoads() throws Exception {
		ApplicationSettings settings = ApplicationSettings.getInstance();
		// A path relative to the working directory, the same file the settings view writes in a
		// later test.
		File config = new File(ApplicationSettings.CONFIG_FILE_NAME);
		settings.setMetatoolPath("stubs/metatool/metatool-4.9.1");
		settings.setTempFolder("target");
		settings.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		FileHistory.getInstance().registerFile(DAT);
		// as YANA.exit saves them
		PersistenceBroker.save(settings, config, PropertyFileFormat.getInstance());
		// Wiping the in-memory settings and history means the checks below can pass only if the
		// load restores them.
		settings.restoreDefaults();
		FileHistory.getInstance().fromProperties(new Properties());

		// as YANA.main loads them
		PersistenceBroker.load(settings, config, PropertyFileFormat.getInstance());
		assertEquals("stubs/metatool/metatool-4.9.1", settings.getMetatoolPath());
		assertEquals("target", settings.getTempFolder());
		assertEquals("javax.swing.plaf.nimbus.NimbusLookAndFeel", settings.getLookAndFeel());
		assertEquals(DAT, FileHistory.getInstance().getFile(0));
		// Returns the shared settings singleton to its defaults so later tests are unaffected.
		settings.restoreDefaults();
	}

	@Test
	void addsAMetaboliteAndAReactionThroughTheirDialogs() throws Exception {
		load(DAT);
		SwingUtilities.invokeLater(frame.mnuNetMetaboliteNew::doClick);
		answer(MetaboliteView.class, v -> {
			// An empty name makes the view refuse the OK with a message; answer picks that pane by
			// its text.
			field(v, 0).setText("");
			ok(v);
		});
		answer(JOptionPane.class, p -> "Please enter a name!".equals(p.getMessage()), p -> ok(p));
		// After the message is closed the metabolite view shows again, and this time gets a valid
		// name.
		answer(MetaboliteView.class, v -> {
			field(v, 0).setText("D");
			ok(v);
		});
		waitUntilNoDialog();
		assertNotNull(meta("D"));

		SwingUtilities.invokeLater(frame.mnuNetReactionNew::doClick);
		answer(ReactionView.class, v -> {
			field(v, 0).setText("R4");
			// The button opens the reactant dialog, which reactant answers; the reaction view
			// stays open in the meantime.
			button(v, NewSubstrateAction.class).doClick();
		});
		reactant("2", "A");
		answer(ReactionView.class, v -> button(v, NewProductAction.class).doClick());
		reactant("3", "D");
		answer(ReactionView.class, v -> ok(v));
		waitUntilNoDialog();
		// The substrate entered as 2 is stored as -2, while the product entered as 3 stays +3.
		assertEquals(-2, reaction("R4").getStoichiometricCoefficient(meta("A")));
		assertEquals(3, reaction("R4").getStoichiometricCoefficient(meta("D")));
		// The file has 3 reactions, so adding R4 gives 4.
		assertEquals("Number of enzymes: 4", status(3));
	}

	@Test
	void editsTogglesAndDeletesMetabolitesInTheList() throws Exception {
		load(DAT);
		Container list = components(frame.leftTab, MetaboliteListView.class).get(0);
		IMetabolite c = meta("C");
		select(list, "C");
		// invokeAndWait is enough here because the status button opens no dialog; it flips C,
		// internal after loading, to external.
		SwingUtilities.invokeAndWait(button(list, MetaboliteStatusAction.class)::doClick);
		assertFalse(c.isInternal());

		select(list, "C");
		SwingUtilities.invokeLater(button(list, EditMetaboliteAction.class)::doClick);
		answer(MetaboliteView.class, v -> {
			field(v, 0).setText("C2");
			ok(v);
		});
		waitUntilNoDialog();
		// The same object c is renamed in place; the edit does not replace it.
		assertEquals("C2", c.getName());

		IMetabolite b = meta("B");
		select(list, "B");
		SwingUtilities.invokeLater(button(list, DeleteMetaboliteAction.class)::doClick);
		answer(JOptionPane.class, p -> ok(p));
		waitUntilNoDialog();
		// Deleting B removes it from the network and from every reaction using it, R3 among them;
		// 5 metabolites minus B gives 4.
		assertNull(meta("B"));
		assertFalse(reaction("R3").getMetabolites().contains(b));
		assertEquals("Number of metabolites: 4", status(2));
	}

	@Test
	void editsTogglesAndDeletesReactionsInTheList() throws Exception {
		load(DAT);
		Container list = components(frame.rightTab, ReactionListView.class).get(0);
		select(list, "R1");
		// Opens no dialog, so invokeAndWait can wait for it.
		SwingUtilities.invokeAndWait(button(list, SetReactionReversibilityAction.class)::doClick);
		assertTrue(reaction("R1").isReversible());

		select(list, "R1");
		SwingUtilities.invokeLater(button(list, EditReactionAction.class)::doClick);
		answer(ReactionView.class, v -> {
			field(v, 0).setText("R1b");
			ok(v);
		});
		waitUntilNoDialog();
		assertNotNull(reaction("R1b"));

		select(list, "R2");
		SwingUtilities.invokeLater(button(list, DeleteReactionAction.class)::doClick);
		answer(JOptionPane.class, p -> ok(p));
		waitUntilNoDialog();
		assertNull(reaction("R2"));
		// 3 reactions minus R2 gives 2.
		assertEquals("Number of enzymes: 2", status(3));
	}

	@Test
	void thresholdMakesMetabolitesExternalAndUndoesTheLastOne() throws Exception {
		load(DAT);
		// C takes part in one reaction, A and B in more.
		threshold(true);
		assertFalse(meta("C").isInternal());
		assertTrue(meta("B").isInternal());
		// Inactive asks the dialog to undo the last threshold step, so C turns internal again.
		threshold(false);
		assertTrue(meta("C").isInternal());
	}

	@Test
	void propertiesEditTheNameAndTheDocumentation() throws Exception {
		// Needs no loaded network; the properties dialog edits the empty one.
		SwingUtilities.invokeLater(frame.mnuNetProperties::doClick);
		answer(NetworkPropertiesView.class, v -> {
			field(v, 0).setText("Toy");
			components(v, JTextArea.class).get(0).setText("A toy network.");
			ok(v);
		});
		waitUntilNoDialog();
		assertEquals("A toy network.", net.getDocumentation());
		// Status pane 0 shows the network name entered in the dialog.
		assertEquals("Network: Toy", status(0));
	}

	@Test
	void importAddsTheNewReactionsOfAFileWithTheNetworksMetabolites() throws Exception {
		load(DAT);
		// With R3 removed, the imported file brings one new reaction, while R1 and R2 are not
		// added twice, giving 3.
		SwingUtilities.invokeAndWait(() -> net.getReactions().remove(reaction("R3")));
		SwingUtilities.invokeLater(frame.mnuNetImport::doClick);
		choose(DAT);
		until(() -> net.getReactions().size() == 3);
		// Still 5, so the imported R3 reuses metabolites the network already has instead of adding
		// copies.
		assertEquals(5, net.getMetabolites().size());
		// R3 : 2 B + A = 3 C + Y, with the network's own B
		assertEquals(-2, reaction("R3").getStoichiometricCoefficient(meta("B")));
		// A counts the imported R3 among its 3 reactions, which shows that R3 refers to the
		// network's own A.
		assertEquals(3, Metabolites.computeConnectivity(net.getReactions(), meta("A")));
	}

	@Test
	void viewItemsShowAndHideTheirViewsAndTheMatrixFollowsAndExports() throws Exception {
		load(DAT);
		// The first click hides the metabolite list and the second shows it again.
		SwingUtilities.invokeAndWait(frame.mnuViewMetaboliteList::doClick);
		assertTrue(components(frame.leftTab, MetaboliteListView.class).isEmpty());
		SwingUtilities.invokeAndWait(frame.mnuViewMetaboliteList::doClick);
		assertEquals(1, components(frame.leftTab, MetaboliteListView.class).size());

		SwingUtilities.invokeAndWait(frame.mnuViewStoichiometry::doClick);
		Container matrix = components(frame.rightTab, MatrixView.class).get(0);
		// R1 is removed after the matrix is shown, so the export proves that the matrix follows
		// changes to the network.
		SwingUtilities.invokeAndWait(() -> net.getReactions().remove(reaction("R1")));
		String[] csv = new String[1];
		SwingUtilities.invokeLater(button(matrix, TableExportAction.class)::doClick);
		answer(MultiLineTextPanel.class, p -> {
			csv[0] = components(p, JTextArea.class).get(0).getText();
			ok(p);
		});
		waitUntilNoDialog();
		// The header lists the remaining reactions R2 and R3 after the name column, with every
		// cell quoted.
		assertTrue(csv[0].startsWith("\"name\",\"R2\",\"R3\"\n"), csv[0]);
		// B has coefficient 1 in R2 and -2 in R3, written as quoted doubles.
		assertTrue(csv[0].contains("\"B\",\"1.0\",\"-2.0\"\n"), csv[0]);

		// A second click removes the matrix view again.
		SwingUtilities.invokeAndWait(frame.mnuViewStoichiometry::doClick);
		assertTrue(components(frame.rightTab, MatrixView.class).isEmpty());
	}

	@Test
	void aFileLoadsInTheBackgroundWhileTheEventThreadHoldsTheWindowLock() throws Exception {
		// File > Open with the matrix and the graph showing besides the lists and the status bar
		SwingUtilities.invokeAndWait(() -> {
			frame.mnuViewStoichiometry.doClick();
			button(frame.getContentPane(), ShowGraphAction.class).doClick();
		});
		// held tells the test thread that the event thread owns the tree lock; release lets the
		// event thread go.
		CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
		// as the event thread does while it paints a table
		SwingUtilities.invokeLater(() -> {
			synchronized (frame.getTreeLock()) {
				held.countDown();
				try {
					// The event thread stays inside the tree lock until the load below ends or
					// times out.
					release.await();
				} catch (InterruptedException e) {
				}
			}
		});
		// Loading starts only once the lock is surely held, otherwise the test could pass without
		// the contention it checks.
		held.await();
		try {
			// The load runs on the test thread while the event thread is blocked; if loading had
			// to wait for that thread or that lock it would hang, and the 20 s timeout fails the
			// test instead.
			assertTimeoutPreemptively(Duration.ofSeconds(20),
					() -> PersistenceBroker.load(net, DAT, PersistenceBroker.analyseFileFormat(DAT)));
		} finally {
			// Released even after a timeout, so the event thread is not left blocked for later
			// tests.
			release.countDown();
		}
		// Hides the matrix and removes the graph view so later tests see the usual views; this
		// runs after anything the load queued on the event thread, so the status checks see the
		// loaded network.
		SwingUtilities.invokeAndWait(() -> {
			frame.mnuViewStoichiometry.doClick();
			frame.getRightViewManager().removeView(components(frame.rightTab, NetworkGraphView.class).get(0));
		});
		assertEquals("Number of metabolites: 5", status(2));
		assertEquals("Number of enzymes: 3", status(3));
	}

	@Test
	void settingsAreKeptInTheSettingsFileAndDebugSwitchesLogging(@TempDir Path temp) throws Exception {
		File metatool = new File("stubs/metatool/metatool-4.9.1").getAbsoluteFile();
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		// Kept so the finally block can put the look and feel back after the dialog switches it.
		String before = UIManager.getLookAndFeel().getClass().getName();
		try {
			// invokeLater because the settings view is modal and opens further modal file
			// choosers.
			SwingUtilities.invokeLater(frame.mnuOptionsSettings::doClick);
			// the Browse buttons of the METATOOL path and of the temp folder
			answer(ApplicationSettingsView.class, v -> components(v, JButton.class).get(0).doClick());
			choose(metatool);
			answer(ApplicationSettingsView.class, v -> components(v, JButton.class).get(1).doClick());
			choose(temp.toFile());
			answer(ApplicationSettingsView.class, v -> {
				// The look and feel is chosen through the registration singleton, which the view
				// applies on OK.
				LookAndFeelRegistration.getInstance().setSelectedLAF(nimbus);
				ok(v);
			});
			waitUntilNoDialog();
			assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
			Properties stored = new Properties();
			// Reads the settings file directly, so the check proves that OK wrote it to disk.
			try (FileInputStream in = new FileInputStream(ApplicationSettings.CONFIG_FILE_NAME)) {
				stored.load(in);
			}
			assertEquals(metatool.getPath(), stored.getProperty(ApplicationSettings.FIELD_METATOOL_PATH));
			assertEquals(temp.toString(), stored.getProperty(ApplicationSettings.FIELD_TEMP_FOLDER));
			assertEquals(nimbus, stored.getProperty(ApplicationSettings.FIELD_LOOK_AND_FEEL));
		} finally {
			// Restores the earlier look and feel and the default settings, so later tests are
			// unaffected.
			GUIutils.setLookAndFeel(frame, before);
			ApplicationSettings.getInstance().restoreDefaults();
		}

		// Two clicks switch debug one way and back, checking after each that logging follows the
		// box and leaving it as it was.
		for (int i = 0; i < 2; i++) {
			SwingUtilities.invokeAndWait(frame.chkOptionsDebug::doClick);
			assertEquals(frame.chkOptionsDebug.isSelected(), Log.isDebug());
		}
	}

	@Test
	void helpShowsTheManualAboutAndLicenseAndTellsOfAMissingManual() throws Exception {
		// The help window is not modal, so invokeAndWait returns while it is showing.
		SwingUtilities.invokeAndWait(item(ShowHelpAction.class)::doClick);
		Window help = Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && !components(w, HelpPanel.class).isEmpty()).findFirst().get();
		help.dispose();

		String[] text = new String[2];
		// About is not modal either, so invokeAndWait returns and the panel is then answered from
		// the test thread.
		SwingUtilities.invokeAndWait(item(ShowAboutAction.class)::doClick);
		answer(AboutPanel.class, p -> button(p, ShowLicenseAction.class).doClick());
		answer(MultiLineTextPanel.class, p -> {
			text[0] = components(p, JTextArea.class).get(0).getText();
			ok(p);
		});
		// Disposing the About window closes it, since it has no option pane to answer.
		answer(AboutPanel.class, p -> SwingUtilities.getWindowAncestor(p).dispose());
		waitUntilNoDialog();
		assertTrue(text[0].contains("licence"), text[0]);

		File readme = new File("readme.html");
		File away = new File("target/readme.html");
		// Moving the manual away, relative to the working directory, makes Help fail.
		assertTrue(readme.renameTo(away));
		try {
			// invokeLater because the missing manual is reported in a modal dialog.
			SwingUtilities.invokeLater(item(ShowHelpAction.class)::doClick);
			answer(MultiLineTextPanel.class, p -> {
				text[1] = components(p, JTextArea.class).get(0).getText();
				ok(p);
			});
			waitUntilNoDialog();
		} finally {
			// Puts the manual back even when the test fails.
			away.renameTo(readme);
		}
		assertEquals("Help file not found!", text[1]);
	}

	/** Loads the file into the network as File > Open does, without its dialog. */
	private void load(File file) throws Exception {
		// Loads on the test thread; the empty invokeAndWait then waits until the event thread has
		// run everything queued before it, so the views reflect the load before any check.
		PersistenceBroker.load(net, file, PersistenceBroker.analyseFileFormat(file));
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	private void threshold(boolean active) throws Exception {
		SwingUtilities.invokeLater(frame.mnuNetMetabolitesThreshold::doClick);
		// Threshold 2 with the centralisation type; the test above expects C, which is in one
		// reaction, to turn external and B to stay internal.
		answer(ThresholdSelectionPanel.class, p -> {
			p.setThresholdActive(active);
			p.setThreshold(2);
			p.setThresholdType(ThresholdSelectionPanel.ThresholdType.CENTRALISATION);
			ok(p);
		});
		waitUntilNoDialog();
	}

	/** Answers the substrate or product dialog with the coefficient and the metabolite. */
	private void reactant(String coefficient, String metabolite) throws Exception {
		// Field 0 takes the coefficient and the first combo box takes the metabolite object,
		// looked up by name in the network.
		answer(ReactantView.class, v -> {
			field(v, 0).setText(coefficient);
			components(v, JComboBox.class).get(0).setSelectedItem(meta(metabolite));
			ok(v);
		});
		// Waits until the reactant dialog has closed, so the next answer finds the reaction view
		// and not this dialog.
		gone(ReactantView.class);
	}

	/**
	 * null when no metabolite has the name, as the deletion checks expect.
	 */
	private IMetabolite meta(String name) {
		return Metabolites.findByName(net.getMetabolites(), name);
	}

	/**
	 * null when no reaction has the name.
	 */
	private IReaction reaction(String name) {
		return Reactions.findByName(net.getReactions(), name);
	}

	/**
	 * As the checks use them, pane 0 shows the network name, 1 the file name, 2 the metabolite
	 * count and 3 the enzyme count.
	 */
	private static String status(int pane) {
		return components(frame.getContentPane(), NetworkStatusView.class).get(0).getPaneText(pane);
	}

	/**
	 * The index follows the order of the text fields in the view; 0 is the name in every view used
	 * here.
	 */
	private static JTextField field(Container view, int index) {
		return components(view, JTextField.class).get(index);
	}

	/** Presses OK in the option pane around the component. */
	private static void ok(Component c) {
		// Takes either the pane itself or any component inside one; setting the value on the pane
		// closes the dialog built from it.
		Component pane = c instanceof JOptionPane ? c : SwingUtilities.getAncestorOfClass(JOptionPane.class, c);
		((JOptionPane) pane).setValue(JOptionPane.OK_OPTION);
	}

	private static void choose(File file) throws Exception {
		// Selects and approves the file, as a double click in the chooser would.
		answer(JFileChooser.class, c -> {
			c.setSelectedFile(file);
			c.approveSelection();
		});
		gone(JFileChooser.class);
	}

	/** Waits until no window shows a component of the type. */
	private static void gone(Class<? extends Component> type) throws Exception {
		// Polls with until, so it fails after about 10 s if such a window is still showing.
		until(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && !components(w, type).isEmpty()));
	}

	/** Selects the row of the named item in the list view's table. */
	private static void select(Container view, String name) throws Exception {
		// Compares the name with column 0; rows without a match leave the selection as it is, and
		// with several matches the last one stays selected.
		SwingUtilities.invokeAndWait(() -> {
			JTable table = components(view, JTable.class).get(0);
			for (int r = 0; r < table.getRowCount(); r++) {
				if (name.equals(table.getValueAt(r, 0))) {
					table.setRowSelectionInterval(r, r);
				}
			}
		});
	}

	/** The first item of the menu bar's menus with an action of the type. */
	private static JMenuItem item(Class<?> actionType) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			// Searches only the direct items of each menu, not the items inside a submenu.
			for (Component c : frame.getJMenuBar().getMenu(i).getMenuComponents()) {
				if (c instanceof JMenuItem && actionType.isInstance(((JMenuItem) c).getAction())) {
					return (JMenuItem) c;
				}
			}
		}
		// Fails the test when no menu has such an item.
		throw new AssertionError("no " + actionType.getSimpleName());
	}

	private static void until(BooleanSupplier condition) throws Exception {
		// Up to 200 polls 50 ms apart, about 10 s; the condition runs on the test thread.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		// Checks once more, so a condition still false after the wait fails the test.
		assertTrue(condition.getAsBoolean());
	}
}
