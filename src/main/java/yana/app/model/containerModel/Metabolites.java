/*
 * Static helpers for groups of metabolites. Connectivity is the number of reactions whose
 * metabolite list contains a metabolite. It is recomputed for each metabolite by scanning all
 * reactions, so the threshold and highest-connectivity methods do reactions times metabolites
 * contains checks. Other helpers save and restore the internal flag as a map, filter or count by
 * that flag, and look up or merge by name.
 */
package yana.app.model.containerModel;

import com.zenvitor.containerModel.Nameables;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;

public class Metabolites {

	public static String[] getMetaboliteNames(Collection<IMetabolite> metabolites){
		String[] result = new String[metabolites.size()];
		int i = 0;
		for(IMetabolite meta : metabolites){
			// Names appear in the collection's iteration order, one for each element.
			result[i++] = meta.getName();
		}
		return result;
	}
	public static int computeConnectivity(Iterable<IReaction> reactions, IMetabolite target){
		int connectivity = 0;
		// The scan locks the reactions object itself, so it is held off only from writers that
		// synchronize on that same object.
		synchronized(reactions){
			for(IReaction rea : reactions){
				// Each reaction adds at most one, whatever its coefficient. If the target appears
				// in 3 of 5 reactions, the result is 3.
				if(rea.getMetabolites().contains(target)){
					connectivity++;
				}
			}
			return connectivity;
		}
	}
	public static int computeHighestConnectivity(Iterable<IReaction> reactions, Iterable<IMetabolite> metabolites){
		// Starting at 0 means that no metabolites, or no connections at all, give 0.
		int highest = 0;
		for(IMetabolite meta : metabolites){
			int connectivity = computeConnectivity(reactions, meta);
			if(connectivity > highest){
				highest = connectivity;
			}
		}
		return highest;
	}
	public static void setCentralisationThreshold(int threshold, Iterable<IReaction> reactions, Iterable<IMetabolite> metabolites){
		for(IMetabolite meta : metabolites){
			// This only ever marks metabolites external. With threshold 3, connectivity 2 becomes
			// external, while connectivity 3 keeps whatever flag it already had.
			if(computeConnectivity(reactions, meta) < threshold){
				meta.setInternal(false);
			}
		}
	}
	public static void setCuttingThreshold(int threshold, Iterable<IReaction> reactions, Iterable<IMetabolite> metabolites){
		// Like setCentralisationThreshold, this never sets a metabolite back to internal.
		for(IMetabolite meta : metabolites){
			// Higher or equal: with threshold 3, exactly 3 reactions makes the metabolite external.
			if(computeConnectivity(reactions, meta) >= threshold){
				meta.setInternal(false);
			}
		}
	}
	public static Map<IMetabolite, Boolean> createStateMemento(Iterable<IMetabolite> metabolites){
		// The keys are hashed, so setStateMemento finds a metabolite only if its equals and
		// hashCode are unchanged between the two calls.
		Map<IMetabolite, Boolean> memento = new HashMap<IMetabolite, Boolean>();
		for(IMetabolite meta : metabolites){
			memento.put(meta, meta.isInternal());
		}
		return memento;
	}
	public static void setStateMemento(Iterable<IMetabolite> metabolites, Map<IMetabolite, Boolean> memento){
		for(IMetabolite meta : metabolites){
			Boolean val = memento.get(meta);
			// Metabolites missing from the memento keep their current state.
			if(val != null){
				meta.setInternal(val);
			}
		}
	}
	/**
	 * get a collection of metabolites that have the same 'is internal'-status
	 * 
	 * @param internal the status
	 * @return unmodifiable collection of one specific type of status 
	 */
	public static Collection<IMetabolite> filterByStatus(Iterable<IMetabolite> metabolites, boolean internal){
		// The result is a snapshot. Later changes to the internal flags do not update it.
		Collection<IMetabolite> filtered = CollectionFactory.createMetaboliteList();
		for(IMetabolite meta : metabolites){
			if(meta.isInternal() == internal){
				filtered.add(meta);
			}
		}
		return Collections.unmodifiableCollection(filtered);
	}
	public static IMetabolite findByName(Collection<IMetabolite> metabolites, String name){
		return (IMetabolite) Nameables.findByName(metabolites, name);
	}
	public static void addNonDuplicates(Collection<IMetabolite> from, Collection<IMetabolite> into){
		SortedSet<IMetabolite> metas = CollectionFactory.createMetaboliteSet();
		for(IMetabolite m : from){
			// Only names already present in into are checked. The matches are gathered in a set
			// and added with a single addAll.
			if(findByName(into, m.getName()) == null){
				metas.add(m);
			}
		}
		into.addAll(metas);
	}
	public static int count(Collection<IMetabolite> metabolites, boolean internal){
		int count = 0;
		for(IMetabolite meta : metabolites){
			// count(x, true) plus count(x, false) always equals the size of x.
			if(meta.isInternal() == internal){
				count++;
			}
		}
		return count;
	}
}
