package com.zenvitor.containerModel;

import java.util.Collection;

/**
 * Helpers for collections of Nameable objects.
 */
public class Nameables {

	/**
	 * Finds the element with the given name. Matching ignores case, as the NameableComparator
	 * does.
	 * 
	 * @param collection the elements to search
	 * @param name the name to look for
	 * @return an element of that name, or null if there is none
	 */
	@SuppressWarnings("unchecked")
	public static Nameable findByName(Collection<? extends Nameable> collection, String name) {
		if (collection instanceof FastNameSearch) {
			return ((FastNameSearch<Nameable>) collection).findByName(name);
		}
		for (Nameable n : collection) {
			if (n.getName().equalsIgnoreCase(name)) return n;
		}
		return null;
	}
}
