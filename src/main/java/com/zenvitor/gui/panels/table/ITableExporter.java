/*
 * Turns the contents of a Swing TableModel into one String.
 */
package com.zenvitor.gui.panels.table;

import javax.swing.table.TableModel;

public interface ITableExporter
{
	public String export(TableModel model);
}
