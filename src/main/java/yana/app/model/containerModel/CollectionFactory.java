/*
 * Creates the collections that hold network elements. Metabolites and reactions go into
 * SortedNameableList and SortedNameableSet instances. Pathways go into plain ArrayLists, which
 * keep insertion order. The listenable factories wrap an existing list or sorted set together with
 * a listener adapter, so that changes to the elements reach the wrapper. The rehash method
 * re-inserts every entry of a map.
 */
package yana.app.model.containerModel;

import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.containerModel.ListenableSortedSet;
import com.zenvitor.containerModel.SortedNameableList;
import com.zenvitor.containerModel.SortedNameableSet;
import com.zenvitor.containerModel.impl.ListenableListImpl;
import com.zenvitor.containerModel.impl.ListenableSortedSetImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;

/**
 * A factory for producing collection instances that are used to store network elements.
 *
 */
public class CollectionFactory {
	
	public static List<IMetabolite> createMetaboliteList(){
		return createMetaboliteList(30);
	}
	public static List<IMetabolite> createMetaboliteList(int capacity){
		return new SortedNameableList<IMetabolite>(capacity);
	}
	public static SortedSet<IMetabolite> createMetaboliteSet(){
		return new SortedNameableSet<IMetabolite>();
	}
	public static List<IReaction> createReactionList(){
		return createReactionList(30);
	}
	public static List<IReaction> createReactionList(int capacity){
		return new SortedNameableList<IReaction>(capacity);
	}
	public static SortedSet<IReaction> createReactionSet(){
		return new SortedNameableSet<IReaction>();
	}
	/**
	 * Pathway lists are ordinary ArrayLists with an initial capacity of 1000, so they keep the
	 * order in which reactions are added.
	 */
	public static List<IReaction> createPathwayList(){
		return new ArrayList<IReaction>(1000);
	}
	public static List<IReaction> createPathwayList(int capacity){
		return new ArrayList<IReaction>(capacity);
	}
	/**
	 * Each call creates a new adapter, so no two wrappers share one adapter or its callback.
	 */
	public static ListenableSortedSet<IMetabolite> listenableMetabolites(SortedSet<IMetabolite> collection){
		return new ListenableSortedSetImpl<IMetabolite>(collection, new MetaboliteListenerAdapter());
	}
	public static ListenableList<IMetabolite> listenableMetabolites(List<IMetabolite> list){
		return new ListenableListImpl<IMetabolite>(list, new MetaboliteListenerAdapter());
	}
	public static ListenableSortedSet<IReaction> listenableReactions(SortedSet<IReaction> collection){
		return new ListenableSortedSetImpl<IReaction>(collection, new ReactionListenerAdapter());
	}
	public static ListenableList<IReaction> listenableReactions(List<IReaction> list){
		return new ListenableListImpl<IReaction>(list, new ReactionListenerAdapter());
	}
	/**
	 * Re-inserts all entries of the map, so that keys whose hash codes
	 * have changed are placed correctly again.
	 * 
	 * @param map the map to rehash
	 */
	public static <K, V> void rehash(Map<K, V> map){
		// Entries are copied first because clearing the map would also empty the entry view that
		// is being iterated.
		Set<Map.Entry<K, V>> set = new HashSet<Map.Entry<K, V>>(map.entrySet());
		// Clearing and then putting places each key by its current hash code. If two keys have
		// become equal, the value kept depends on the unspecified HashSet order.
		map.clear();
		for(Map.Entry<K, V> entry : set)
			map.put(entry.getKey(), entry.getValue());
	}
}
