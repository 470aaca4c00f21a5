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
		return new PrintAction(IconRepository.SMALL_PRINT_ICON, p);
	}

	public static TableExportAction createCSVTableExportAction(TableModel tableModel, Component parent) {
		// The exporter's toString becomes the action's name and tooltip. The shared
		// CSVTableExporter instance is used.
		return new TableExportAction(IconRepository.SMALL_EXPORT_ICON, tableModel, CSVTableExporter
				.getInstance(), parent);
	}

	public static SaveTextToFileAction createSaveTextToFileAction(String text, Component parent) {
		// This action reuses the export icon.
		return new SaveTextToFileAction(IconRepository.SMALL_EXPORT_ICON, text, parent);
	}

	public static PrintAction createPrintAction(JTable t) {
		// A bare table has no title, so null is passed. The TablePanel variant passes the panel's
		// title instead.
		return new PrintAction(IconRepository.SMALL_PRINT_ICON, t, null);
	}

	public static PrintAction createPrintAction(TablePanel p) {
		return new PrintAction(IconRepository.SMALL_PRINT_ICON, p.getTable(), p.getTitle());
	}

	public static SearchInTableAction createSearchInTableAction(JTable table) {
		return new SearchInTableAction(table);
	}
}
