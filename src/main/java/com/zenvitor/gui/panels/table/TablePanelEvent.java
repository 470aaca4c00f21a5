package com.zenvitor.gui.panels.table;

import java.util.EventObject;

import javax.swing.event.ListSelectionEvent;

/**
 * Tells a {@link TablePanelListener} about a change in a {@link TablePanel}.
 * 
 * @param <E> the type of the items shown in the rows
 */
public class TablePanelEvent<E> extends EventObject {

	private ListSelectionEvent selectionEvent;

	/**
	 * @param source the panel that changed
	 * @param selectionEvent the table's selection event for a change of the selection, otherwise
	 *            null
	 */
	public TablePanelEvent(TablePanel<E> source, ListSelectionEvent selectionEvent) {
		super(source);
		this.selectionEvent = selectionEvent;
	}

	/**
	 * Narrows the return type; the constructor accepts only a TablePanel.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public TablePanel<E> getSource() {
		return (TablePanel<E>) super.getSource();
	}

	/**
	 * @return the table's selection event, or null if the event is not about the selection
	 */
	public ListSelectionEvent getSelectionEvent() {
		return selectionEvent;
	}
}
