/*
 * Passes reaction changes on to a listenable collection. addItemListener and removeItemListener
 * register or unregister this one adapter on each reaction. reactionChanged re-sorts the
 * collection when it is a List and the name has changed, then calls fireItemChanged. callback is
 * null until setCallback runs, so events must not arrive before that.
 */
package yana.app.model.containerModel;

import com.zenvitor.Log;
import com.zenvitor.containerModel.ListenableCollection;
import com.zenvitor.containerModel.ListenerAdapter;

import java.util.Collections;
import java.util.List;

import yana.app.model.IReaction;
import yana.app.model.event.IReactionListener;
import yana.app.model.event.ReactionEvent;

/**
 * Adapter to allow access to Reaction listener from ListenableCollection.
 *
 */
public class ReactionListenerAdapter implements ListenerAdapter<IReaction>, IReactionListener {

	private ListenableCollection<IReaction> callback = null;
	
	@Override
	public void addItemListener(Iterable<IReaction> items) {
		for(IReaction rea : items){
			rea.addReactionListener(this);
		}
	}

	@Override
	public void removeItemListener(Iterable<IReaction> items) {
		for(IReaction rea : items){
			rea.removeReactionListener(this);
		}
	}
	
	@Override
	public void reactionChanged(ReactionEvent e) {
		//name has changed --> resort list, before the listeners hear of it
		if(e.nameHasChanged() && callback instanceof List){
			// The cast relies on the reactions being Comparable. Otherwise Collections.sort throws
			// ClassCastException.
			Collections.sort((List) callback);
			Log.out("SORT reactions event");
		}
		callback.fireItemChanged(e.getSource());
	}

	@Override
	public void setCallback(ListenableCollection<IReaction> callback) {
		this.callback = callback;
	}

}
