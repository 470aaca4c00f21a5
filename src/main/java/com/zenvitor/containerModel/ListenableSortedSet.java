package com.zenvitor.containerModel;

import java.util.SortedSet;

/**
 * Marker interface to specify an Collection that is a "Sorted" "Set".
 */
public interface ListenableSortedSet<E> extends ListenableCollection<E>,SortedSet<E> {

}
