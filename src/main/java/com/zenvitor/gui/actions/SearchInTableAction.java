package com.zenvitor.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import yana.io.IconRepository;

/**
 * Asks for a text and selects the next cell after the selected one whose value contains it,
 * ignoring case. The search goes on from the top after the last cell, and the table scrolls to
 * the cell found.
 */
public class SearchInTableAction extends AbstractAction {

	private JTable table;

	/** The text searched last, offered again for the next search. */
	private String text = "";

	public SearchInTableAction(JTable table) {
		super("Search...", IconRepository.SMALL_SEARCH_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Search in the table");
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		String input = JOptionPane.showInputDialog(table, "Search for:", text);
		if (input == null || input.length() == 0) {
			return;
		}
		text = input;
		String wanted = text.toLowerCase();
		int columns = table.getColumnCount();
		int cells = table.getRowCount() * columns;
		int start = table.getSelectedRow() < 0 ? -1 : table.getSelectedRow() * columns + Math.max(table.getSelectedColumn(), 0);
		for (int i = 1; i <= cells; i++) {
			int cell = (start + i) % cells;
			Object value = table.getValueAt(cell / columns, cell % columns);
			if (value != null && value.toString().toLowerCase().contains(wanted)) {
				// Selects the cell and its row and scrolls to it.
				table.changeSelection(cell / columns, cell % columns, false, false);
				return;
			}
		}
		JOptionPane.showMessageDialog(table, "'" + text + "' was not found.", "Search", JOptionPane.INFORMATION_MESSAGE);
	}
}
