/*
 * Callback for changes to a Progressable's status text or indeterminate flag.
 */
package com.zenvitor.gui.progress;

import java.util.EventListener;

public interface ProgressListener extends EventListener 
{
	public void progressChanged(ProgressEvent evt);
}
