package com.zenvitor.gui.actions;

import java.awt.print.PrinterException;

/**
 * Interface to be implemented by a Printer.<br>
 * When a PrintAction is performed, it will delegate the call to this
 * Interface.
 */
public interface IPrinter {
	/**
	 * Prints the paintable for the given action.
	 * 
	 * @param action
	 * @throws PrinterException
	 */
	public void doPrint(PrintAction action) throws PrinterException;
}
