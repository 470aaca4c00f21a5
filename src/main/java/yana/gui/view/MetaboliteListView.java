/*
 * Shows a list of metabolites as a table, with new, edit, delete and status buttons, and keeps the
 * table in step with the list. The constructor registers the view as a collection listener on the
 * list. It then builds the actions and the table model from that same list, and lays out the panel
 * in init. Each add, change or remove event refreshes the table model on the Swing event thread.
 * Calling closing detaches the listener from the list.
 */
package yana.gui.view;

import com.zenvitor.Log;
import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.gui.panels.table.TableAction;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import yana.app.model.IMetabolite;
import yana.app.model.ModelFactory;
import yana.app.model.tableModel.MetaboliteTableModel;
import yana.gui.actions.ActionFactory;

public class MetaboliteListView extends JPanel implements IView,
		CollectionListener<IMetabolite> {

	private static final String TITLE = "Metabolites";
	private ListenableList<IMetabolite> subject = null;
	private TablePanel<IMetabolite> tablePanel;

	private MetaboliteTableModel tableModel = null;

	private Action newAction = null;
	private TableAction<IMetabolite> editAction = null;
	private TableAction<IMetabolite> deleteAction = null;

	private TableAction<IMetabolite> statusAction = null;

	public MetaboliteListView(ListenableList<IMetabolite> subject) {

		this.subject = subject;
		subject.addCollectionListener(this);

		// Only the new action is given the list; the edit, delete and status actions are created
		// without it and are attached to the table panel in init.
		newAction = ActionFactory.createNewMetaboliteAction(subject);
		editAction = ActionFactory.createEditMetaboliteAction();
		deleteAction = ActionFactory.createDeleteMetaboliteAction();

		statusAction = ActionFactory.createMetaboliteStatusAction();

		tableModel = ModelFactory.createMetaboliteTableModel(subject);
		tablePanel = new TablePanel<IMetabolite>(tableModel, subject, TITLE);

		init();
	}

	private void init() {

		setLayout(new BorderLayout());
		add(tablePanel, BorderLayout.CENTER);

		tablePanel.addWest(newAction);
		tablePanel.addWest(editAction, true);
		tablePanel.addWest(deleteAction);
		tablePanel.addWest(statusAction);
	}

	public void save() {
		// no need to do anything
	}

	public boolean verify() {
		return false;
	}

	public JPanel getButtonPanel() {
		return null;
	}

	public Component getGraphicalRepresentation() {
		return this;
	}

	public String getTitle() {
		return TITLE;
	}

	/**
	 * Without this removal the list would keep notifying this view after it has been closed.
	 */
	public void closing() {
		subject.removeCollectionListener(this);
	}

	// should be scheduled to the event dispatching thread!
	private void updateView() {
		tableModel.updateMetabolites();
	}

	/**
	 * Shows or hides the title of the table panel.
	 *
	 * @param flag true to show the title, false to hide it
	 */
	public void setShowTitleOnTable(boolean flag) {
		// A null title hides the title; passing true restores the fixed "Metabolites" title.
		if (flag) {
			tablePanel.setTitle(TITLE);
		} else {
			tablePanel.setTitle(null);
		}
	}

	public void itemChanged(CollectionEvent<IMetabolite> e) {
		updateViewThreadSafe();
	}

	public void itemAdded(CollectionEvent<IMetabolite> e) {
		updateViewThreadSafe();
	}

	public void itemRemoved(CollectionEvent<IMetabolite> e) {
		updateViewThreadSafe();
	}

	private void updateViewThreadSafe() {
		// check if running on EDT
		if (!SwingUtilities.isEventDispatchThread()) {
			Log.out("MetaboliteListView::updateView not on EDT");
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					updateView();
				}
			});
		} else {
			updateView();
		}
	}
}
