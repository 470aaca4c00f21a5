/*
 * Wraps any object as a drag-and-drop Transferable offered only as plain text, through one lazily
 * created shared instance. The single flavor from getDataFlavor is both the only one advertised
 * and the only one accepted.
 */
package com.zenvitor.gui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class DefaultDnDFactory implements DnDFactory
{
    private static DefaultDnDFactory _INSTANCE=null;

    private DefaultDnDFactory() {}

    public static DefaultDnDFactory getInstance()
    {
        if (_INSTANCE==null)
        {
            _INSTANCE = new DefaultDnDFactory();
        }
        return _INSTANCE;
    }

    /**
     * The anonymous Transferable keeps target and calls toString() on it only when data is
     * requested, so the text reflects the object's state at drop time rather than at drag start.
     */
    public Transferable createTransferable(Object target)
    {
        return
        	new Transferable() {
	            public DataFlavor[] getTransferDataFlavors() 
	            { return new DataFlavor[] {getDataFlavor()};}
	            public boolean isDataFlavorSupported(DataFlavor flavor) 
	            { return flavor.match(getDataFlavor());}
	            public Object getTransferData(DataFlavor flavor) {return target.toString();}
        	};
    }
    
	public DataFlavor getDataFlavor()
	{
		return DataFlavor.stringFlavor;
	}
}
