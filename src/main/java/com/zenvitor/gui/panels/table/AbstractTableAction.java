package com.zenvitor.gui.panels.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Base of the actions on the selected rows of a {@link TablePanel}. The action learns its panel
 * when the panel calls {@link #initialized(TablePanelEvent)}; until then nothing is selected.
 * Subclasses implement actionPerformed and override the events they need.
 * 
 * @param <E> the type of the items shown in the rows
 */
public abstract class AbstractTableAction<E> extends AbstractAction implements TableAction<E> {

	private TablePanel<E> tablePanel = null;

	public AbstractTableAction(String name, Icon icon) {
		super(name, icon);
	}

	/**
	 * Enables or disables the action by its own rule, for example while nothing is selected.
	 */
	protected void setLocallyEnabled(boolean flag) {
		setEnabled(flag);
	}

	/**
	 * @return the indexes of the selected rows in the table model; empty before the panel is
	 *         known
	 */
	public int[] getSelection() {
		return tablePanel == null ? new int[0] : tablePanel.getSelection();
	}

	/**
	 * @return the items of the selected rows; empty before the panel is known
	 */
	public List<E> getSelectedItems() {
		return tablePanel == null ? new ArrayList<E>() : tablePanel.getSelectedItems();
	}

	public void initialized(TablePanelEvent<E> evt) {
		tablePanel = evt.getSource();
	}

	public void tableChanged(TablePanelEvent<E> evt) {
	}

	public void selectionChanged(TablePanelEvent<E> evt) {
	}
}
