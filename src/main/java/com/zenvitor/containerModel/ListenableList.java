package com.zenvitor.containerModel;

import java.util.List;

/**
 * Marker interface to specify an Collection that can be used as a list.
 */
public interface ListenableList<E> extends ListenableCollection<E>,List<E> {

}
