/*
 * Contract for turning an object into a Transferable and naming its flavor.
 */
package com.zenvitor.gui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public interface DnDFactory
{
	public Transferable createTransferable(Object o);
	public DataFlavor getDataFlavor();
}
