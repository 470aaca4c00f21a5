package com.zenvitor.gui.progress;

import java.util.EventObject;

/**
 * Signals that the status text, the indeterminate flag or the progress of a
 * {@link Progressable} has changed.
 */
public class ProgressEvent extends EventObject
{
	public ProgressEvent(Progressable source)
	{
		super(source);
	}

	/**
	 * Narrows the return type; the constructor accepts only a Progressable, so this cast always
	 * holds.
	 */
	@Override
	public Progressable getSource() {return (Progressable)super.getSource();}
}
