package com.zenvitor.containerModel;

import java.util.EventListener;

/**
 * An interface to be implemented by classes that wants to monitor changes in a
 * ListenableCollection.<br>
 * When adding or removing elements from a ListenableCollection, the
 * corresponding methods of an instance of this interface is invoked.<br>
 * Additionally, the ListenableCollection will be passed to the listener to
 * provide more information about the changed state of the Collection.
 */
public interface CollectionListener<S> extends EventListener {
	/**
	 * Notifies the listener, that one or more elements have been added.<br>
	 * 
	 * @param event
	 *            an event that encapsulates the collection and the added items.
	 */
	public abstract void itemAdded(CollectionEvent<S> event);

	/**
	 * Notifies the listener, that one or more elements have been removed.<br>
	 * 
	 * @param event
	 *            an event that encapsulates the collection and the removed
	 *            items.
	 */
	public abstract void itemRemoved(CollectionEvent<S> event);

	/**
	 * Notifies the listener, that one or more elements have been changed without effecting the references in an
	 * Iterator or ListIterator. A collection is not allowed to fire removal and adding events to avoid such invalid
	 * references. If one will set the raw data of a object that is already part of an collection, ItemChanged must be
	 * fired by calling fireItemChanged in ListenableCollection. If items must be removed, the collection must be emptied,
	 * the underlying data changed, and after that all items must be added again (for example using addAll).
	 * 
	 * @param event
	 *            an event that encapsulates the collection and the changed
	 *            items.
	 */
	public abstract void itemChanged(CollectionEvent<S> event);

}
