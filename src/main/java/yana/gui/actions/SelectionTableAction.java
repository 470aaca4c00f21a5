package yana.gui.actions;

import com.zenvitor.gui.panels.table.AbstractTableAction;
import com.zenvitor.gui.panels.table.TablePanelEvent;

import javax.swing.Icon;

/**
 * A table action on the selected rows. It is enabled only while rows are selected.
 */
public abstract class SelectionTableAction<E> extends AbstractTableAction<E> {

	public SelectionTableAction(String name, Icon icon) {
		super(name, icon);
		setLocallyEnabled(false);
	}

	public void selectionChanged(TablePanelEvent<E> e) {
		setLocallyEnabled(getSelection().length != 0);
	}
}
