package com.zenvitor.gui.actions;

import com.zenvitor.gui.panels.table.CSVTableExporter;
import com.zenvitor.gui.panels.table.TablePanel;

import java.awt.Component;
import java.awt.print.Printable;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import yana.io.IconRepository;

/**
 * This factory can be used to create common {@link javax.swing.Action}s used in the
 * application. Includes for example the PrintAction and the ExportAction which
 * are available in the app in various places.
 * 
 * 
 */
public class DefaultActionFactory {

	public static PrintAction createPrintAction(Printable p) {
		PrintAction pa = new PrintAction(IconRepository.SMALL_PRINT_ICON, p);
		return pa;
	}

	public static TableExportAction createCSVTableExportAction(TableModel tableModel, Component parent) {
		// The exporter's toString becomes the action's name and tooltip. The shared
		// CSVTableExporter instance is used.
		TableExportAction tea = new TableExportAction(IconRepository.SMALL_EXPORT_ICON, tableModel, CSVTableExporter
				.getInstance(), parent);
		return tea;
	}

	public static SaveTextToFileAction createSaveTextToFileAction(String text, Component parent) {
		// This action reuses the export icon.
		SaveTextToFileAction tea = new SaveTextToFileAction(IconRepository.SMALL_EXPORT_ICON, text, parent);
		return tea;
	}

	public static PrintAction createPrintAction(JTable t) {
		// A bare table has no title, so null is passed. The TablePanel variant passes the panel's
		// title instead.
		PrintAction result = new PrintAction(IconRepository.SMALL_PRINT_ICON, t, null);
		return result;
	}

	public static PrintAction createPrintAction(TablePanel p) {
		PrintAction result = new PrintAction(IconRepository.SMALL_PRINT_ICON, p.getTable(), p.getTitle());
		return result;
	}

	public static SearchInTableAction createSearchInTableAction(JTable table) {
		SearchInTableAction result = new SearchInTableAction(table);
		return result;
	}
}
