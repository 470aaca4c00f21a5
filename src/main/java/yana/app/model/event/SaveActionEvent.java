package yana.app.model.event;

import java.io.File;
import java.util.EventObject;

import yana.gui.actions.NetworkSaveAction;

/**
 * The event that is thrown when an the NetworkSaveAction actually has saved
 * a new file.
 * 
 * @see yana.gui.actions.NetworkSaveAction
 */
public class SaveActionEvent extends EventObject {
	
	public SaveActionEvent(){
		// The source is the class object itself, since the last saved file is held statically.
		super(NetworkSaveAction.class);
	}
	
	@Override
	public Class getSource(){
		return NetworkSaveAction.class;
	}
	public File getSaveFile(){
		// Read when this is called, not when the event was created.
		return NetworkSaveAction.getLastFile();
	}
}
