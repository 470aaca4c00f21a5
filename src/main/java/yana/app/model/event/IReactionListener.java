/*
 * Callback interface for reaction changes, implemented by ReactionListenerAdapter to re-sort and
 * forward them.
 */
package yana.app.model.event;

import java.util.EventListener;

public interface IReactionListener extends EventListener {

	public void reactionChanged(ReactionEvent e);
}
