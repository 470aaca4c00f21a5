/*
 * Event whose source is the changed map, with an optional set of the reaction keys that changed.
 * getChangedKeys returns whatever set was passed in, which may be null.
 */
package yana.app.model.event;

import java.util.EventObject;
import java.util.Map;
import java.util.Set;

import yana.app.model.IReaction;

public class ReactionDoubleMapEvent extends EventObject {
	
	//(optional) gives the keys that changed
	private Set<IReaction> keys = null;
	
	public ReactionDoubleMapEvent(Map source, Set<IReaction> changedKeys) {
		super(source);
		this.keys = changedKeys;
	}
	public Set<IReaction> getChangedKeys(){
		return keys;
	}
}
