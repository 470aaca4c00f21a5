/*
 * Callback for objects that react when a FileHistory changes.
 */
package com.zenvitor.gui.fileHistory;

import java.util.EventListener;

public interface FileHistoryListener extends EventListener
{
	public void historyChanged(FileHistoryEvent evt);
}
