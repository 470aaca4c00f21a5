/*
 * Range model that also carries status text and an indeterminate flag, with change listeners.
 */
package com.zenvitor.gui.progress;

import javax.swing.BoundedRangeModel;

public interface Progressable extends BoundedRangeModel
{
	public String getStatusText();
	public boolean isIndeterminate();

	public void addProgressListener(ProgressListener listener);
	public void removeProgressListener(ProgressListener listener);	
}
