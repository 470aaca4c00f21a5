/*
 * Builds and runs the application's main window: a menu bar and a toolbar whose items wrap actions
 * from ActionFactory, a split pane holding a left and a right tab pane, and a bottom panel.
 * getInstance creates the single frame on first use. The constructor registers the frame as a
 * network listener and builds the components; initViews must be called afterwards to create the
 * three view managers and open the default views by clicking their View menu items. networkChanged
 * keeps the EMA toggle, the elementary-mode views and the Analysis menu in step with the network's
 * analysis mode, moving itself onto the event thread when needed.
 */
package yana.gui;

import com.zenvitor.Log;
import com.zenvitor.ProgramInfo;
import com.zenvitor.mvc.view.IViewManager;
import com.zenvitor.mvc.view.JPanelViewManager;
import com.zenvitor.mvc.view.JTabbedPaneViewManager;
import com.zenvitor.utils.NETUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import yana.app.model.Network;
import yana.app.model.event.INetworkListener;
import yana.app.model.event.NetworkEvent;
import yana.gui.actions.ActionFactory;
import yana.io.IconRepository;

/**
 * This class contains the main frame of YANA.
 */
public class MainFrame extends JFrame implements INetworkListener {

	/**
	 * The one and only instance of this class (Singleton-Pattern).
	 */
	private static MainFrame _INSTANCE = null;

	JMenuBar mnubarMain = new JMenuBar();

	JMenu mnuFile = new JMenu();

	JMenuItem mnuFileNew = new JMenuItem(ActionFactory.createNewAction());

	JMenuItem mnuFileSave = new JMenuItem(ActionFactory.createSaveAction());

	JMenuItem mnuFileSaveAs = new JMenuItem(ActionFactory.createSaveAsAction());

	JMenuItem mnuFileExit = new JMenuItem(ActionFactory.createExitAction());

	JMenu mnuTools = new JMenu();

	JMenu mnuView = new JMenu();

	JMenu mnuNet = new JMenu();

	JMenu mnuHelp = new JMenu();

	JMenuItem mnuFileOpen = new JMenuItem(ActionFactory
			.createLoadNetworkAction());

	JMenuItem mnuNetProperties = new JMenuItem(ActionFactory
			.createEditNetworkAction());

	JMenu mnuOptions = new JMenu();

	JMenuItem mnuOptionsSettings = new JMenuItem(ActionFactory
			.createEditApplicationSettingsAction());

	/**
	 * The field initializers call Network.getInstance() before the constructor body runs, so these
	 * actions are bound to the network's metabolite and reaction collections at creation.
	 */
	JMenuItem mnuNetMetaboliteNew = new JMenuItem(ActionFactory
			.createNewMetaboliteAction(Network.getInstance().getMetabolites()));

	JMenuItem mnuNetReactionNew = new JMenuItem(ActionFactory
			.createNewReactionAction(Network.getInstance().getReactions()));

	JMenu mnuNetMetabolites = new JMenu("Metabolites");

	JMenu mnuNetReactions = new JMenu("Reactions");

	JMenu mnuAnalysis = new JMenu("Analysis");

	JMenuItem mnuNetMetabolitesThreshold = new JMenuItem(ActionFactory
			.createThresholdAction(Network.getInstance().getMetabolites(),
					Network.getInstance().getReactions()));

	/**
	 * View check boxes; initViews and networkChanged open and close views by clicking them, which
	 * both toggles their selection and runs their actions.
	 */
	JCheckBoxMenuItem mnuViewMetaboliteList = new JCheckBoxMenuItem(
			ActionFactory.createViewMetaboliteListAction());

	JCheckBoxMenuItem mnuViewReactionList = new JCheckBoxMenuItem(
			ActionFactory.createViewReactionListAction());

	JCheckBoxMenuItem mnuViewNetworkStatus = new JCheckBoxMenuItem(
			ActionFactory.createViewNetworkStatusBarAction());

	JCheckBoxMenuItem mnuViewStoichiometry = new JCheckBoxMenuItem(
			ActionFactory.createViewStoichiometricMatrixAction());

	JCheckBoxMenuItem mnuViewEModeMatrix = new JCheckBoxMenuItem(
			ActionFactory.createViewEModeMatrixAction());

	JCheckBoxMenuItem mnuViewEModes = new JCheckBoxMenuItem(ActionFactory
			.createViewEModeListAction());

	JMenuItem mnuNetImport = new JMenuItem(ActionFactory
			.createImportNetworkAction());

	JMenuItem mnuNetImportKEGG = new JMenuItem(ActionFactory
			.createKEGGImportAction());

	JSplitPane splitMain = new JSplitPane();

	JTabbedPane rightTab = new JTabbedPane();

	JTabbedPane leftTab = new JTabbedPane();

	JCheckBoxMenuItem mnuNetEMA = new JCheckBoxMenuItem(ActionFactory
			.createEMAAction());

	private JToolBar toolbar = new JToolBar();

	/**
	 * This button is replaced in initToolbar; only the replacement is on the toolbar and is the
	 * one networkChanged updates.
	 */
	JToggleButton emaToggleButton = new JToggleButton();

	/**
	 * Starts selected, but Log.setDebug is only called when the item fires an action event.
	 */
	JCheckBoxMenuItem chkOptionsDebug = new JCheckBoxMenuItem();

	private JMenuItem mnuHelpManual = new JMenuItem(ActionFactory
			.createShowHelpAction());

	private JMenuItem mnuHelpAbout = new JMenuItem(ActionFactory
			.createShowAboutScreenAction());

	private JMenuItem mnuHelpLicense = new JMenuItem(ActionFactory
			.createShowLicenseAction());

	/**
	 * The three managers stay null until initViews runs, and their getters return null before
	 * then.
	 */
	private IViewManager leftManager = null;

	private IViewManager rightManager = null;

	private IViewManager bottomManager = null;

	private JPanel bottomPane = new JPanel(new BorderLayout());

	/**
	 * Six history entries, using indexes 0 through 5.
	 */
	private JMenuItem mnuFileHistory1 = new JMenuItem(ActionFactory
			.createFileHistoryAction(0));

	private JMenuItem mnuFileHistory2 = new JMenuItem(ActionFactory
			.createFileHistoryAction(1));

	private JMenuItem mnuFileHistory3 = new JMenuItem(ActionFactory
			.createFileHistoryAction(2));

	private JMenuItem mnuFileHistory4 = new JMenuItem(ActionFactory
			.createFileHistoryAction(3));

	private JMenuItem mnuFileHistory5 = new JMenuItem(ActionFactory
			.createFileHistoryAction(4));

	private JMenuItem mnuFileHistory6 = new JMenuItem(ActionFactory
			.createFileHistoryAction(5));

	private JMenuItem mnuAnalysisDiagram = new JMenuItem(ActionFactory
			.createShowDiagramAction());

	private JMenuItem mnuAnalysisFluxCalc = new JMenuItem(ActionFactory
			.createFluxCalculationAction());

	private JMenuItem mnuAnalysisCapabilities = new JMenuItem(ActionFactory
			.createNetworkCapabilitiesAction(Network.getInstance()));

	private JMenuItem mnuAnalysisSample = new JMenuItem(ActionFactory
			.createSampleActivitiesAction());

	private JMenuItem mnuToolsKEGGExtractor = new JMenuItem(ActionFactory
			.createKEGGAction());

	/**
	 * Constructor - initialize the frame.
	 */
	private MainFrame() throws HeadlessException {

		// Registered first, so later network events reach networkChanged.
		Network.getInstance().addNetworkListener(this);

		try {
			// A failure in jbInit is printed and construction goes on, so the frame can end up
			// partly built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		initToolbar();

		// The window does nothing by itself on close; the listener below clicks the Exit item, so
		// closing the window and choosing File > Exit run the same action.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				MainFrame.this.mnuFileExit.doClick();
			}

		});

		// The item's text is taken from its action's "ShortDescription" value; if that value is
		// null, toString throws a NullPointerException.
		this.mnuNetMetaboliteNew.setText(this.mnuNetMetaboliteNew.getAction()
				.getValue("ShortDescription").toString());

		this.mnuNetReactionNew.setText(this.mnuNetReactionNew.getAction()
				.getValue("ShortDescription").toString());

		// Title format: short name, space, version, " @ ", then the local host name.
		this.setTitle(ProgramInfo.PROGRAM_SHORT_NAME + " "
				+ ProgramInfo.PROGRAM_VERSION + " @ "
				+ NETUtils.getLocalHostName());

		this.setIconImage(IconRepository.YANA_ICON.getImage());

		// Tooltips stay up for as long as the pointer rests on a component.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

	}

	/**
	 * Method to initialize the child views of the main frame.
	 */
	public void initViews() {

		// Each manager wraps the container it controls: the left tab pane, the right tab pane and
		// the bottom panel.
		leftManager = new JTabbedPaneViewManager(leftTab);
		rightManager = new JTabbedPaneViewManager(rightTab);
		bottomManager = new JPanelViewManager(bottomPane);

		// Clearing the views first means a repeated call starts from empty containers.
		leftManager.removeAllViews();
		rightManager.removeAllViews();
		bottomManager.removeAllViews();

		// These clicks open the default views. They must come after the managers above exist,
		// since the view actions run at once.
		mnuViewMetaboliteList.doClick();
		mnuViewReactionList.doClick();
		mnuViewNetworkStatus.doClick();

	}

	private void initToolbar() {

		// The toolbar gets its own action objects from the factory, separate from the ones created
		// for the menu fields.
		toolbar.add(ActionFactory.createNewAction());
		toolbar.add(ActionFactory.createLoadNetworkAction());
		toolbar.add(ActionFactory.createSaveAction());
		toolbar.add(ActionFactory.createImportNetworkAction());

		toolbar.add(new JToolBar.Separator());

		toolbar.add(ActionFactory.createEditNetworkAction());

		toolbar.add(new JToolBar.Separator());

		toolbar.add(ActionFactory.createThresholdAction(Network.getInstance()
				.getMetabolites(), Network.getInstance().getReactions()));

		// The button is built from the EMA action and stored in the field so networkChanged can
		// set its selection.
		emaToggleButton = new JToggleButton(ActionFactory.createEMAAction());
		toolbar.add(emaToggleButton);

		toolbar.add(ActionFactory.createShowDiagramAction());

		toolbar.add(ActionFactory.createFluxCalculationAction());
		toolbar.add(ActionFactory.createShowGraphAction());

		// The toolbar sits at NORTH, the bottom panel at SOUTH and the split pane at CENTER of the
		// content pane.
		this.getContentPane().add(toolbar, BorderLayout.NORTH);

	}

	/**
	 * Returns the one and only instance of this class (Singleton pattern).
	 * 
	 * @return the one and only instance of this class
	 */
	public static MainFrame getInstance() {
		// The frame is created on the first call; every later call returns that same frame.
		if (_INSTANCE == null) {
			_INSTANCE = new MainFrame();
		}
		return _INSTANCE;
	}

	/**
	 * Method to initialize all GUI components of the frame.
	 */
	private void jbInit() throws Exception {

		this.getContentPane().add(bottomPane, BorderLayout.SOUTH);

		mnuFile.setText("File");

		mnuView.setText("View");

		mnuNet.setText("Network");

		mnuTools.setText("Tools");

		mnuOptions.setText("Options");

		mnuHelp.setText("Help");

		this.setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
		this.setJMenuBar(mnubarMain);

		// Preferred sizes: 800 by 700 for the right tab pane and 220 by 700 for the left one.
		rightTab.setPreferredSize(new Dimension(800, 700));
		leftTab.setPreferredSize(new Dimension(220, 700));

		this.chkOptionsDebug.setText("DEBUG");
		this.chkOptionsDebug.setSelected(true);
		this.chkOptionsDebug
				.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						chkOptionsDebug_actionPerformed(e);
					}

				});

		// Menus appear on the bar in the order they are added: File, View, Network, Analysis,
		// Tools, Options, Help.
		mnubarMain.add(mnuFile);
		mnubarMain.add(mnuView);
		mnubarMain.add(mnuNet);
		mnubarMain.add(mnuAnalysis);
		mnubarMain.add(mnuTools);
		mnubarMain.add(mnuOptions);
		mnubarMain.add(mnuHelp);

		mnuFile.add(mnuFileNew);
		mnuFile.add(mnuFileOpen);
		mnuFile.add(mnuFileSave);
		mnuFile.add(mnuFileSaveAs);
		mnuFile.addSeparator();
		mnuFile.add(mnuFileHistory1);
		mnuFile.add(mnuFileHistory2);
		mnuFile.add(mnuFileHistory3);
		mnuFile.add(mnuFileHistory4);
		mnuFile.add(mnuFileHistory5);
		mnuFile.add(mnuFileHistory6);
		mnuFile.addSeparator();
		mnuFile.add(mnuFileExit);

		mnuNet.add(mnuNetMetabolites);
		mnuNet.add(mnuNetReactions);
		mnuNetMetabolites.add(mnuNetMetaboliteNew);
		mnuNetMetabolites.add(mnuNetMetabolitesThreshold);
		mnuNetReactions.add(mnuNetReactionNew);
		mnuNet.add(mnuNetProperties);
		mnuNet.addSeparator();
		mnuNet.add(mnuNetImport);
		mnuNet.add(mnuNetImportKEGG);
		// a second item for the same action: a menu item sits in one menu only
		mnuNet.add(mnuAnalysisFluxCalc.getAction());

		this.getContentPane().add(splitMain, BorderLayout.CENTER);

		// The strings "right" and "left" are the JSplitPane constraints that place each tab pane
		// on that side of the divider.
		splitMain.add(rightTab, "right");
		splitMain.add(leftTab, "left");

		mnuOptions.add(mnuOptionsSettings);
		mnuOptions.addSeparator();
		mnuOptions.add(chkOptionsDebug);

		mnuView.add(mnuViewMetaboliteList);
		mnuView.add(mnuViewReactionList);
		mnuView.add(mnuViewNetworkStatus);
		mnuView.addSeparator();
		mnuView.add(mnuViewStoichiometry);
		mnuView.add(mnuViewEModeMatrix);
		mnuView.addSeparator();
		mnuView.add(mnuViewEModes);

		mnuHelp.add(mnuHelpManual);
		mnuHelp.addSeparator();
		mnuHelp.add(mnuHelpAbout);
		mnuHelp.add(mnuHelpLicense);

		mnuAnalysis.add(mnuAnalysisDiagram);
		mnuAnalysis.add(mnuAnalysisFluxCalc);
		mnuAnalysis.add(mnuAnalysisCapabilities);
		mnuAnalysis.add(mnuAnalysisSample);
		// Adding an action directly makes the menu build its own item for it.
		mnuAnalysis.add(ActionFactory.createNetworkRobustnessAction());
		// The Analysis menu starts disabled; networkChanged enables it only while the network is
		// in analysis mode.
		mnuAnalysis.setEnabled(false);

		mnuTools.add(mnuToolsKEGGExtractor);

	}

	/**
	 * Copies the check box state into the Log debug flag each time the item is clicked.
	 */
	void chkOptionsDebug_actionPerformed(ActionEvent e) {
		Log.setDebug(chkOptionsDebug.isSelected());
	}

	public IViewManager getLeftViewManager() {
		return leftManager;
	}

	public IViewManager getRightViewManager() {
		return rightManager;
	}

	public IViewManager getBottomViewManager() {
		return bottomManager;
	}

	/**
	 * Called by the network for each change, on whatever thread fired the event.
	 */
	public void networkChanged(NetworkEvent e) {
		// A load fires from its worker thread; the menus and views change on the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			// Re-posts the same event to the event thread and returns at once, without waiting for
			// the update.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					networkChanged(e);
				}
			});
			return;
		}

		// The stoichiometry is rebuilt, and its shown matrix view told, only when it is asked for.
		if (mnuViewStoichiometry.isSelected()) {
			e.getSource().getStoichiometry();
		}

		// In analysis mode the EMA button is selected, the elementary-mode list is opened and the
		// Analysis menu is enabled.
		if (e.getSource().isInAnalysisMode()) {

			// setSelected changes the button state without firing its action, so the EMA action
			// does not run again.
			emaToggleButton.setSelected(true);

			// The click happens only when the item is unselected, because a click on a selected
			// item would close the view instead.
			if (!mnuViewEModes.isSelected()) {
				mnuViewEModes.doClick();
			}

			mnuAnalysis.setEnabled(true);

		} else {

			// Outside analysis mode, both elementary-mode views are closed when open, and the
			// Analysis menu is disabled.
			emaToggleButton.setSelected(false);

			if (mnuViewEModes.isSelected()) {
				mnuViewEModes.doClick();
			}

			// The matrix view is closed here but never opened by the analysis-mode branch.
			if (mnuViewEModeMatrix.isSelected()) {
				mnuViewEModeMatrix.doClick();
			}

			mnuAnalysis.setEnabled(false);

		}

	}

}
