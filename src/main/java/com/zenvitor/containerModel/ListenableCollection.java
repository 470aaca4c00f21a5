package com.zenvitor.containerModel;

import java.util.Collection;

/**
 * A Collection that can be monitored by other objects.<br>
 * This is done by adding CollectionListeners to it.
 * These will be updated whenever an item is added or removed from this collection.
 */
public interface ListenableCollection<E> extends Collection<E> {
	/**
	 * Adds a <code>CollectionListener</code> to me.<br>
	 * The <code>CollectionListener</code> will receive an <code>CollectionEvent</code> when one or more items are added
	 * to or removed from me.
	 * 
	 * @param l
	 *            the <code>CollectionListener</code> to be added.
	 */
	public abstract void addCollectionListener(CollectionListener l);

	/**
	 * Removes an <code>CollectionListener</code> from me.<br> The <code>CollectionListener</code> will no longer
	 * receive a CollectionEvent from this Collection.<br> Nothing is done if l is not a listener of this
	 * Collection.<br>
	 * 
	 * @param l
	 *            the listener to be removed
	 */
	public abstract void removeCollectionListener(CollectionListener l);

	/**
	 * Fires itemChanged for an item whose data changed while it stays in the collection. Use this
	 * instead of removing and re-adding the item, which would invalidate references held by
	 * iterators.
	 */
	public abstract void fireItemChanged(E item);

}
