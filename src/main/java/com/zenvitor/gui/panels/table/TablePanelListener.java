package com.zenvitor.gui.panels.table;

import java.util.EventListener;

/**
 * Used for associated {@link TableAction}s or configuration purposes.
 */
public interface TablePanelListener<E> extends EventListener 
{
	/**
	 * Invoked after the TablePanel is initialized.
	 */
	public void initialized(TablePanelEvent<E> evt);
	
	/**
	 * Invoked after the 'content' of the table has changed.
	 */
	public void tableChanged(TablePanelEvent<E> evt);
	
	/**
	 * Invoked after the selection in the table has changed.
	 * Additional information is available: {@link TablePanelEvent#getSelectionEvent()}.
	 * Watch out for ListSelectionEvent.getValueIsAdjusting() in the selection event.
	 */
	public void selectionChanged(TablePanelEvent<E> evt);
}
