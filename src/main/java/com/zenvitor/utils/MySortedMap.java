package com.zenvitor.utils;

import java.util.SortedMap;

/**
 * An extended {@link SortedMap} for keeping track 
 * of key objects being used as primary or equal objects.
 */
public interface MySortedMap<K,V> extends SortedMap<K,V>
{
	/**
	 * Returns the key stored in the map that equals the given object.
	 */
	public K getKey(Object key);
	/**
	 * Narrows the SortedMap view methods so that they return MySortedMap.
	 */
	public MySortedMap<K,V> subMap(K fromElement, K toElement);
	public MySortedMap<K,V> headMap(K toElement);
	public MySortedMap<K,V> tailMap(K fromElement);
}
