/*
 * Presents a SortedSet through the List interface, in the set's own order. Reads and set-level
 * changes go straight to the wrapped set. Index lookups walk the set from its start, counting
 * positions, so each costs time linear in the position. Operations that would put an element at a
 * chosen position throw UnsupportedOperationException, and the list iterator goes through get for
 * every step.
 */
package com.zenvitor.containerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;

/**
 * The adaptee of this wrapper should be a SortedSet<E>, otherwise operations like
 * add(int index, Object o) will throw an UnsupportedOperationException.
 * Indeces in methods will not be stable so that remove(int index) will not work as expected.
 */
public class SortedSetListAdapter<E> implements List<E>{
	/**
	 * The wrapped set; no copy is kept, so changes made directly to the set show up here at once.
	 */
	private SortedSet<E> adaptee;

	private static final String UOE_TEXT = "Operation would destroy the ordering of the SortedSet!";

	public SortedSetListAdapter(SortedSet<E> adaptee){
		super();
		this.adaptee = adaptee;
	}

	public int size() {
		return adaptee.size();
	}

	public boolean isEmpty() {
		return adaptee.isEmpty();
	}

	public boolean contains(Object o) {
		return adaptee.contains(o);
	}

	public Iterator<E> iterator() {
		return adaptee.iterator();
	}

	public Object[] toArray() {		
		return adaptee.toArray();
	}

	public Object[] toArray(Object[] a) {
		return adaptee.toArray(a);
	}

	/**
	 * Adding or removing through the set shifts the positions of all later elements, so indexes
	 * read earlier go stale.
	 */
	public boolean add(E o) {
		return adaptee.add(o);
	}

	public boolean remove(Object o) {
		return adaptee.remove(o);
	}

	public boolean containsAll(Collection c) {
		return adaptee.containsAll(c);
	}

	public boolean addAll(Collection<? extends E> c) {
		return adaptee.addAll(c);
	}

	public boolean removeAll(Collection c) {
		return adaptee.removeAll(c);
	}

	public boolean retainAll(Collection c) {
		return adaptee.retainAll(c);
	}

	public void clear() {
		adaptee.clear();		
	}

	public boolean equals(Object o) {
		return adaptee.equals(o);
	}

	public int hashCode() {
		return adaptee.hashCode();
	}

	public boolean addAll(int index, Collection<? extends E> c) {
		throw new UnsupportedOperationException(UOE_TEXT);
	}

	/**
	 * Counts elements in iteration order; for {a, b, c}, get(1) returns b, while an index below
	 * zero or at least size() runs out the loop and throws.
	 */
	public E get(int index) {    
		int i=0;
		for(E e:adaptee) {
			if(index==i++){
				return e;
			}
		}
		throw new IndexOutOfBoundsException(String.valueOf(index));
	}

	public E set(int index, Object element) {
		throw new UnsupportedOperationException(UOE_TEXT);
	}

	public void add(int index, Object element) {
		throw new UnsupportedOperationException(UOE_TEXT);    
	}

	/**
	 * Returns right after removing, so the for-each never advances over the changed set.
	 */
	public E remove(int index) {
		int i=0;
		for(E e:adaptee) {
			if(index==i++){
				adaptee.remove(e);
				return e;
			}
		}
		throw new IndexOutOfBoundsException();
	}

	public int indexOf(Object o) {
		int i=0;
		for(E e:adaptee) {
			if(e.equals(o)) return i;
			i++;
		}
		return -1;
	}

	public int lastIndexOf(Object o) {
		return indexOf(o);
	}

	public ListIterator<E> listIterator() {
		return new SortedSetListIterator();
	}

	private class SortedSetListIterator implements ListIterator<E>{
		/**
		 * Position of the last element passed, so -1 means before the first; for {a, b, c}, after
		 * two next calls index is 1, and previous returns b and leaves index at 0.
		 */
		private int index = -1;

		public SortedSetListIterator(){ }

		/**
		 * Starts one before index so that the first next returns the element at index.
		 */
		public SortedSetListIterator(int index){
			super();
			this.index = index -1;
		}

		public boolean hasNext() {
			if(index<size()-1) {
				return true;
			}
			else {
				return false;
			}
		}

		public E next() {	   	   
			return get(++index);
		}

		public boolean hasPrevious() {
			if(index>=0){
				return true;
			}
			else {
				return false;
			}
		}

		public E previous() {
			// index is the cursor less one, so it names the element before the cursor.
			return get(index--);
		}

		public int nextIndex() {
			return index+1;
		}

		public int previousIndex() {
			return index;
		}

		public void remove() {
			throw new UnsupportedOperationException(UOE_TEXT);			
		}

		public void set(Object o) {
			throw new UnsupportedOperationException(UOE_TEXT);
		}
		public void add(Object o) {
			throw new UnsupportedOperationException(UOE_TEXT);
	
		}
	}

	public ListIterator<E> listIterator(int index) {
		return new SortedSetListIterator(index);
	}

	/**
	 * Builds a copy rather than a view: on {a, b, c, d}, subList(1, 3) gives [b, c], and changing
	 * it leaves the set untouched.
	 */
	public List<E> subList(int fromIndex, int toIndex) {

		List<E> list = new ArrayList<E>(toIndex-fromIndex+50);
		int i=0;

		for(E e:adaptee) {
			if(i>=fromIndex && i<toIndex) {
				list.add(e);
			}
			if(i>=toIndex) {
				break;
			}

			i++;
		}

		return list;
	}  
}
