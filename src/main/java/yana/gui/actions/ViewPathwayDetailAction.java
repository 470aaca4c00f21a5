/*
 * Opens a modeless detail dialog for the first reaction selected in a table, and is enabled only
 * while the table has a selection; the view combines that reaction with the Network singleton's
 * graph model.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.panels.table.AbstractTableAction;
import com.zenvitor.gui.panels.table.TablePanelEvent;
import com.zenvitor.mvc.view.IView;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Action;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * This class displays a detailed view of a pathway
 * 
 */

public class ViewPathwayDetailAction extends AbstractTableAction<IReaction> {

	/**
	 * Constructor
	 * 
	 */
	public ViewPathwayDetailAction() {
		super("View...", IconRepository.SMALL_DETAIL_ICON);
		putValue(Action.SHORT_DESCRIPTION, "View pathway");
		putValue(Action.LONG_DESCRIPTION,
				"Opens the selected pathway in a detailed view.");
		// Starts disabled, since a new table has no selection until selectionChanged reports one.
		setLocallyEnabled(false);
	}

	/**
	 * Enables this action only while at least one item is selected.
	 */
	public void selectionChanged(TablePanelEvent<IReaction> e) {

		if (getSelection().length == 0) {
			setLocallyEnabled(false);
		} else {
			setLocallyEnabled(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		List<IReaction> selection = getSelectedItems();

		// With several rows selected only the first is shown; an empty list opens nothing,
		// covering the case where the action fires without a selection.
		if (selection.size() > 0) {
			IView view = ViewFactory.createPathwayDetailView(selection.get(0),
					Network.getInstance().getGraphModel());
			// Each invocation builds a new view and a new dialog owned by the main frame, so
			// repeated use opens several independent windows.
			DialogFactory.showModelessCloseDialog(view, MainFrame
					.getInstance());
		}
	}

}
