package yana.app.model.event;

import java.util.EventListener;

/**
 * Event that notices network graph changes
 *
 */
public interface INetworkGraphListener extends EventListener {
	/**
	 * The event's source is the NetworkGraphModel that changed.
	 */
	public void graphChanged(NetworkGraphEvent e);
}
