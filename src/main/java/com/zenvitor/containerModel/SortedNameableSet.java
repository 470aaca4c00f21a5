package com.zenvitor.containerModel;

import com.zenvitor.utils.MyTreeSet;

import java.util.Comparator;

import yana.app.comparators.NameableComparator;

/**
 * A Set of Nameable objects that provides fast {@link FastNameSearch#findByName(String)}.<br>
 * Elements can be added to this List at any position.<br>
 * The list is ordered by using the {@link NameableComparator}.<br>
 * 
 */
public class SortedNameableSet<T extends Nameable> extends MyTreeSet<T> implements FastNameSearch<T> {
	private static final Comparator comparator = new NameableComparator();

	public SortedNameableSet(){
		// Elements are ordered by NameableComparator.
		super(comparator);
	}

	/**
	 * Finds an entry with the given name.
	 * 
	 * @param name -
	 *            the name to be searched
	 * @return an entry with the equal name. if no entry exists with the given name, null is returned.
	 */
	public T findByName(String name){
		// The name String is passed straight in as the key, as in SortedNameableList.findByName.
		return super.get(name);
	}


}
