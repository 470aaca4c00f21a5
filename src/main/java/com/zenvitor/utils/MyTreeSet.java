package com.zenvitor.utils;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * A TreeSet that hands back the stored element that equals a given key under the set's
 * comparator. The key may be of another type, as long as the comparator accepts it.
 */
public class MyTreeSet<E> extends TreeSet<E> {

	public MyTreeSet(Comparator<? super E> comparator) {
		super(comparator);
	}

	/**
	 * @param key the key to look for
	 * @return the stored element equal to key, or null if there is none
	 */
	@SuppressWarnings("unchecked")
	public E get(Object key) {
		E e = ceiling((E) key);
		if (e == null || comparator().compare(e, (E) key) != 0) return null;
		return e;
	}
}
