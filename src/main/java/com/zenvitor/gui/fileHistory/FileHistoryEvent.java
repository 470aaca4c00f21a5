/*
 * Change event whose source is always a FileHistory, so getSource returns it already cast.
 */
package com.zenvitor.gui.fileHistory;

import java.util.EventObject;

public class FileHistoryEvent extends EventObject
{
	public FileHistoryEvent(FileHistory source)
	{
		super(source);
	}
	
	@Override
	public FileHistory getSource() {return (FileHistory)super.getSource();}
}
