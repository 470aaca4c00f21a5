package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.ApplicationSettings;

/**
 * The event that is thrown when the Application settings have been changed.
 * 
 * @see yana.app.model.ApplicationSettings
 */
public class ApplicationSettingsEvent extends EventObject {

	/**
	 * EventObject rejects a null source with IllegalArgumentException. getSource narrows the type
	 * so callers need no cast.
	 */
	public ApplicationSettingsEvent(ApplicationSettings source) {
		super(source);
	}

	@Override
	public ApplicationSettings getSource() {
		return (ApplicationSettings) super.getSource();
	}
	
}
