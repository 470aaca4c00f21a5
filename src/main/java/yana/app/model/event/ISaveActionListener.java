package yana.app.model.event;

import java.util.EventListener;

/**
 * The listener interface for capturing SaveAction changes.
 * 
 * @see yana.gui.actions.NetworkSaveAction
 */
public interface ISaveActionListener extends EventListener {
	
	/**
	 * The new file is read through e.getSaveFile().
	 */
	public void saveFileChanged(SaveActionEvent e);
}
