package yana.app.model.event;

import java.util.EventListener;

/**
 * The listener interface for capturing ApplicationSettings changes.
 * 
 * @see yana.app.model.ApplicationSettings
 */
public interface IApplicationSettingsListener extends EventListener {

	/**
	 * The event's source is the ApplicationSettings instance that changed.
	 */
	void applicationSettingsChanged(ApplicationSettingsEvent e);
	
}
