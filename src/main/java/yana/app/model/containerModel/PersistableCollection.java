package yana.app.model.containerModel;

import java.util.Collection;

import yana.io.Persistable;

/**
 * A persistable collection of elements.
 * 
 * @param <E> the element type
 */
public interface PersistableCollection<E> extends Persistable {

	/**
	 * 
	 * @return the underlying representation
	 */
	Collection<E> getCollection();
	
}
