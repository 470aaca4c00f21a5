package com.zenvitor.gui.panels.table;

import javax.swing.Action;

/**
 * Interface which enables an {@link Action} to act as an Action for a {@link TablePanel}.
 * Therefore it enables it to listen to TablePanelEvents.
 * @param <E> see {@link TablePanelListener}
 */
public interface TableAction<E> extends Action, TablePanelListener<E>
{
	
}
