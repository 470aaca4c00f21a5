package com.zenvitor.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JTable;

/**
 * Prints a {@link Printable}, or a table fitted to the page width with its title above it and
 * the page number below. The printing itself is delegated to an {@link IPrinter}; the default
 * one asks the user for the printer in the print dialog.
 */
public class PrintAction extends AbstractAction {

	/** Prints through the print dialog and the chosen printer. */
	private static final IPrinter DIALOG_PRINTER = new IPrinter() {
		public void doPrint(PrintAction action) throws PrinterException {
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintable(action.getPrintable());
			if (job.printDialog()) {
				job.print();
			}
		}
	};

	private Printable printable = null;

	private JTable table = null;

	private String title = null;

	private IPrinter printer = DIALOG_PRINTER;

	public PrintAction(Icon icon, Printable printable) {
		super("Print...", icon);
		putValue(Action.SHORT_DESCRIPTION, "Print");
		this.printable = printable;
	}

	/**
	 * @param title printed above the table, null for none
	 */
	public PrintAction(Icon icon, JTable table, String title) {
		super("Print...", icon);
		putValue(Action.SHORT_DESCRIPTION, "Print");
		this.table = table;
		this.title = title;
	}

	/**
	 * @return what to print: the given Printable, or the table with its title and page numbers
	 */
	public Printable getPrintable() {
		if (table == null) {
			return printable;
		}
		// MessageFormat reads ' and { as quoting and arguments, so the title quotes them.
		MessageFormat header = title == null ? null : new MessageFormat(title.replace("'", "''").replace("{", "'{'"));
		return table.getPrintable(JTable.PrintMode.FIT_WIDTH, header, new MessageFormat("Page {0}"));
	}

	public JTable getTable() {
		return table;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Sets the printer to which the action delegates.
	 */
	public void setPrinter(IPrinter printer) {
		this.printer = printer;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			printer.doPrint(this);
		} catch (PrinterException ex) {
			DialogFactory.showErrorMessage(table, ex.getMessage(), "Print error");
		}
	}
}
