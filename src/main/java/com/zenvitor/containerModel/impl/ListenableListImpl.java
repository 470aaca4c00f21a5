package com.zenvitor.containerModel.impl;

import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.containerModel.ListenerAdapter;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A List that wraps another list and tells its CollectionListeners of every element added to or
 * removed from it. The events are fired on the calling thread, after the change. An element that
 * is already in the list is not added again.
 */
public class ListenableListImpl<E> extends AbstractList<E> implements ListenableList<E> {

	private final List<E> list;
	private final CollectionEventSupport<E> events;

	/**
	 * @param list the list holding the elements
	 * @param adapter registers this list's item listener on each element
	 */
	public ListenableListImpl(List<E> list, ListenerAdapter<E> adapter) {
		this.list = list;
		this.events = new CollectionEventSupport<E>(this, adapter, list);
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public boolean contains(Object o) {
		return list.contains(o);
	}

	/**
	 * @return false if the element is already in the list or the wrapped list refuses it
	 */
	@Override
	public boolean add(E e) {
		if (list.contains(e) || !list.add(e)) return false;
		events.added(Collections.singletonList(e));
		return true;
	}

	@Override
	public void add(int index, E e) {
		list.add(index, e);
		events.added(Collections.singletonList(e));
	}

	/**
	 * Adds the elements not yet in the list and fires one event for all of them.
	 */
	@Override
	public boolean addAll(Collection<? extends E> c) {
		Set<E> present = new HashSet<E>(list);
		List<E> added = new ArrayList<E>();
		for (E e : c) {
			if (present.add(e) && list.add(e)) added.add(e);
		}
		events.added(added);
		return !added.isEmpty();
	}

	@Override
	public E remove(int index) {
		E e = list.remove(index);
		events.removed(Collections.singletonList(e));
		return e;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Object o) {
		if (!list.remove(o)) return false;
		events.removed(Collections.singletonList((E) o));
		return true;
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		return removeIf(c, true);
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		return removeIf(c, false);
	}

	/**
	 * Removes the elements that are (or are not) in c and fires one event for all of them.
	 */
	private boolean removeIf(Collection<?> c, boolean inC) {
		List<E> removed = new ArrayList<E>();
		for (Iterator<E> it = list.iterator(); it.hasNext();) {
			E e = it.next();
			if (c.contains(e) == inC) {
				it.remove();
				removed.add(e);
			}
		}
		events.removed(removed);
		return !removed.isEmpty();
	}

	@Override
	public void clear() {
		List<E> removed = new ArrayList<E>(list);
		list.clear();
		events.removed(removed);
	}

	/**
	 * Sorts the wrapped list; a sorted list keeps its own order.
	 */
	@Override
	public void sort(Comparator<? super E> c) {
		list.sort(c);
	}

	@SuppressWarnings("unchecked")
	public void addCollectionListener(CollectionListener l) {
		events.addCollectionListener(l);
	}

	@SuppressWarnings("unchecked")
	public void removeCollectionListener(CollectionListener l) {
		events.removeCollectionListener(l);
	}

	public void fireItemChanged(E item) {
		events.changed(Collections.singletonList(item));
	}
}
