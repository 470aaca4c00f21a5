package com.zenvitor.containerModel;

import java.util.Collection;
import java.util.EventObject;

/**
 * An Event-class that is used to signal change in an ListenableCollection.
 * possible changes a addition or removal of elements.<br>
 * The object contains a collection of the elements that are affected.<br>
 * Furher, the source of the change can be obtained from an CollectionEvent-object.<br>
 */
public class CollectionEvent<S> extends EventObject {
	private Collection<S> changedElements;
	
	
	/**
	 * Create a new event to signal adding or removing items.
	 * @param source - the ListenableCollection that has changed.
	 * @param changedElements - a collection of the elements that are affected.
	 */
	public CollectionEvent(ListenableCollection<S> source,Collection<S> changedElements) {
		// The constructor takes only a ListenableCollection as source, and getSource relies on
		// that.
		super(source);
		// The collection is kept by reference, so later changes to the passed collection show in
		// getChangedElements.
		this.changedElements = changedElements;
	}
	
	/**
	 * @return the source of the collection.
	 */
	public ListenableCollection<S> getSource() {
		// This cast always holds because the only constructor takes a ListenableCollection as
		// source.
		return (ListenableCollection<S>)super.getSource();
	}
	
	/**
	 * @return a collection of the elements that are affected.
	 */
	public Collection<S> getChangedElements() {
		return changedElements;
	}
}
