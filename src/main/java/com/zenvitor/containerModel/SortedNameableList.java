package com.zenvitor.containerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import yana.app.comparators.NameableComparator;

/**
 * A List of Nameable objects that provides fast {@link #findByName(String)}.<br>
 * Elements can be added to this List at any position that makes the list sorted.<br>
 * The list is ordered by using the {@link NameableComparator}.<br>
 * 
 */
public class SortedNameableList<T extends Nameable> extends ArrayList<T> implements FastNameSearch<T> {

	/**
	 * This comparator is shared by all lists. It compares elements with each other in add, and
	 * elements with a String in findByName.
	 */
	private static final Comparator c=new NameableComparator();

	/**
	 * Constructs a sorted List by using an ArrayList as internal data structure.<br>
	 * For more details refer to the constructor of ArrayList.
	 */
	public SortedNameableList(){
		super();
	}
	
	/**
	 * Constructs a sorted List by using an ArrayList as internal data structure.<br>
	 * For more details refer to the constructor of ArrayList.
	 * 
	 * @param capacity - the initial capacity of the list.
	 *
	 */
	public SortedNameableList(int capacity){
		super(capacity);
	}
	

	/**
	 * Finds an entry with the given name.<br>
	 * 
	 * @param name -
	 *            the name to be searched
	 * @return an entry with the equal name. if no entry exists with the given
	 *         name, null is returned.
	 */
	public T findByName(String name) {
		// The search key is the name String itself, not a Nameable. A negative result means there
		// is no match. If several entries share the name, any one of them may be returned.
		int index=Collections.binarySearch(this, name,c);
		if(index<0) return null;
		return this.get(index);
	}

	/* (non-Javadoc)
	 * @see java.util.List#add(java.lang.Object)
	 */
	public boolean add(T o){
		// insert at the position found by the binary search to keep the list sorted
		int index=Collections.binarySearch(this, o, c);
		if(index<0){
			// binarySearch returns -(insertion point) - 1 when the element is absent, so -3
			// becomes index 2. On a hit the element goes in at the match, which keeps equal names
			// next to each other.
			index=-index-1;
		}
		super.add(index, o);
		return true;
	}

	/* (non-Javadoc)
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	public void add(int index, T element){
		// Inserting at an index chosen by the caller would break the sort order.
		throw new UnsupportedOperationException();
	}


	/* (non-Javadoc)
	 * @see java.util.List#addAll(java.util.Collection)
	 */
	public boolean addAll(Collection<? extends T> c) {
		boolean retval=false;
		for (T element : c) {
			// Since add always returns true, the result is true exactly when c is non-empty.
			retval|=add(element);
		}
		//if one of the elements changed the state of the set, then the whole operation is a success.
		return retval;
	}

	/* (non-Javadoc)
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	public boolean addAll(int index, Collection<? extends T> c){
		throw new UnsupportedOperationException();
	}

	/**
	 * Re-sorts the list by the NameableComparator, whatever comparator is given, so that
	 * add and findByName keep working after an element was renamed.
	 */
	public void sort(Comparator<? super T> ignored){
		super.sort(c);
	}


}
