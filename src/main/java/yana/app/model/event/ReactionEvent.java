/*
 * Event for a changed reaction, with getSource already cast to IReaction. Its name flag stays
 * false unless the two-argument constructor sets it, and ReactionListenerAdapter re-sorts list
 * collections only when the flag is true.
 */
package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.IReaction;

public class ReactionEvent extends EventObject {

	private boolean nameHasChanged = false;
	
	public ReactionEvent(IReaction source) {
		super(source);
	}
	public ReactionEvent(IReaction source, boolean nameChanged) {
		super(source);
		nameHasChanged = nameChanged;
	}

	@Override
	public IReaction getSource() {
		return (IReaction) super.getSource();
	}
	public boolean nameHasChanged(){
		return nameHasChanged;
	}
}
