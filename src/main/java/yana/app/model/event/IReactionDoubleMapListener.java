/*
 * Callback interface for changes to a reaction-keyed map, received as a ReactionDoubleMapEvent.
 */
package yana.app.model.event;

import java.util.EventListener;

public interface IReactionDoubleMapListener extends EventListener {
	public void mapChanged(ReactionDoubleMapEvent e);
}
