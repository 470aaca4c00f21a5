package com.zenvitor.containerModel;

/**
 * Interface to provide a method that can be used to search for an object with a
 * given name.<br>
 * The name is identified with the name of a Nameable object.<br>
 *
 */
public interface FastNameSearch<T extends Nameable> {

	/**
	 * Find an Object with the given name.<br>
	 * 
	 * @param name
	 *            the name of the searched object
	 * @return me an Object with the name <CODE>'name'</CODE> or null if no such
	 *         object exists in me.
	 */
	public T findByName(String name);

}
