package yana.gui.view;

import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.gui.panels.table.TableAction;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.tableModel.AbstractReactionTableModel;
import yana.gui.actions.ActionFactory;

/**
 * Displays a list of reactions.
 */
public class ReactionListView 
	extends JPanel 
	implements IView, CollectionListener<IReaction> {
	
	private static final String TITLE = "Reactions";

	/** Observered object */
	private ListenableList<IReaction> subject = null;

	/** Table panel */
	private TablePanel<IReaction> tablePanel;
	
	/** Actions */
	private Action newAction = null;
	private TableAction<IReaction> editAction = null;
	private TableAction<IReaction> deleteAction = null;
	private TableAction<IReaction> setReversibilityAction = null;

	BorderLayout borderLayout1 = new BorderLayout();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/** Table model */
	private AbstractReactionTableModel tableModel = null;

	/**
	 * Creates a table using the given data list.
	 * @param subject
	 *            a list of reactions to display as a table
	 */
	public ReactionListView(ListenableList<IReaction> subject) {
		this.subject = subject;
		// Every add, change or removal in the list triggers updateView() until closing().
		subject.addCollectionListener(this);

		// actions
		newAction = ActionFactory.createNewReactionAction(subject);
		editAction = ActionFactory.createEditReactionAction();
		deleteAction = ActionFactory.createDeleteReactionAction();
		setReversibilityAction = ActionFactory.createSetReactionReversibilityAction();
		
		// The table panel and its model are set up before jbInit() and init(), which place the
		// panel into this view.
		tablePanel = new TablePanel<IReaction>(subject);
		tablePanel.setTitle(TITLE);

		initTable(ModelFactory.createReactionFullTableModel(subject));
		
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// init() runs after jbInit(), so the BorderLayout is already set when the panel is added
		// with the CENTER constraint.
		init();
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
	}
	
	private void init() {
		this.add(tablePanel, java.awt.BorderLayout.CENTER);
		
		tablePanel.addWest(newAction);
		tablePanel.addWest(editAction, true);
		tablePanel.addWest(deleteAction);
		tablePanel.addWest(setReversibilityAction);
		
	}

	private void initTable(AbstractReactionTableModel model) {
		tableModel = model;
        tablePanel.setTableModel(model);
	}

	/**
	 * Allows viewing and editing but does not change data.
	 */
	public void save() {
		// do nothing
	}

	/**
	 * There is no need to validate the table.
	 */
	public boolean verify() {
		return false; // no need to save
	}

	/**
	 * There are no buttons to be displayed.
	 */
	public JPanel getButtonPanel() {
		return null;
	}

	/**
	 * Returns this implementation of a JPanel.
	 */
	public Component getGraphicalRepresentation() {
		return this;
	}

	public String getTitle() {
		return TITLE;
	}
	
	public void closing() {
		subject.removeCollectionListener(this);
	}
	
	/**
	 * The refresh is queued on the Swing event thread, so list events fired on any thread update
	 * the table there. Each event queues its own refresh.
	 */
	private void updateView() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
		    	tableModel.updateReactions();
			}
		});
	}
	
	/**
	 * Switch on or off the title display inside the table.
	 * @param flag boolean
	 */
	public void setShowTitleOnTable(boolean flag) {
		// A null title removes the title from the table.
		if (flag)
			tablePanel.setTitle(TITLE);
		else
			tablePanel.setTitle(null);
	}


	public void itemChanged(CollectionEvent<IReaction> e) {
		updateView();
	}

	public void itemAdded(CollectionEvent<IReaction> e) {
		updateView();
	}

	public void itemRemoved(CollectionEvent<IReaction> e) {
		updateView();
	}

}
