package com.zenvitor.containerModel;

/**
 * An interface used by Collections etc. to add/remove an ItemListener to all
 * their elements without depending much on the (dynamic) type of the elements.
 */
public interface ListenerAdapter<E> {

	/**
	 * Sets the object that is forwarded to when handling events of the adapted
	 * listener. As far as possible, this will be a ListenerCollection.
	 * 
	 * @param callback
	 */
	public void setCallback(ListenableCollection<E> callback);

	/**
	 * Associates this Listener with the given element. Depending on the class
	 * that implements this interface, this might mean adding an ChangeListener,
	 * or perhaps registering at a GroupListener, or whatever makes sense for
	 * this purpose.
	 * 
	 * @param items
	 */
	public void addItemListener(Iterable<E> items);

	/**
	 * Revokes this Listener from being informed about changes done to the given
	 * element.<br>
	 * de-association.
	 * 
	 * @param items
	 */
	public void removeItemListener(Iterable<E> items);

}
