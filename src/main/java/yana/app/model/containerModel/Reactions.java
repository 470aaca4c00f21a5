package yana.app.model.containerModel;

import cern.colt.matrix.linalg.Algebra;

import com.zenvitor.containerModel.Nameables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.matrix.FullEModeMatrixImpl;
import yana.app.model.matrix.StoichiometricMatrix;

public class Reactions {

	private static final Algebra algebra = new Algebra();
	
	/**
	 * Result keeps the iteration order of reactions.
	 */
	public static List<IReaction> findReactionsThatUseMetabolite(Iterable<IReaction> reactions, IMetabolite meta){
		List<IReaction> result = CollectionFactory.createReactionList();
		for(IReaction rea : reactions){
			if(rea.getMetabolites().contains(meta)){
				result.add(rea);
			}
		}
		return result;
	}
	public static String[] getReactionNames(Collection<IReaction> reactions){
		// The array is sized from size(), so reactions must not change while iterated.
		int count = reactions.size();
		String[] result = new String[count];
		int i = 0;
		for(IReaction rea : reactions){
			result[i++] = rea.getName();
		}
		return result;
	}
	/**
	 * Calculates the diameter of a collection of emodes:
	 * the average number of sub-reactions per emode, rounded to two decimals.
	 * 
	 * @return the diameter, or 0 if there are no emodes
	 */
	public static double computeDiameter(Iterable<IReaction> emodes){
		// Uses doubles so the division is not integer division. Example: emodes with 2, 3 and 3
		// sub-reactions give 8/3 = 2.666…, then 266.67 rounds to 267, giving 2.67.
		double sum = 0;
		double count = 0;
		for(IReaction emode : emodes){
			sum += emode.getSubReactions().size();
			count++;
		}		
		// With no emodes this returns 0 instead of NaN from 0/0.
		if(count > 0){
			return Math.round((sum / count)*100d) / 100d;
		}
		return 0;
	}
	public static FullEModeMatrixImpl setupEModeMatrix(Collection<IReaction> emodes, Collection<IReaction> reactions){
		return new FullEModeMatrixImpl(emodes, reactions);
	}
	public static StoichiometricMatrix setupStoichiometricMatrix(List<IReaction> reactions, List<IMetabolite> metabolites){
		return new StoichiometricMatrix(reactions, metabolites);
	}
	public static StoichiometricMatrix setupStoichiometricMatrix(List<IReaction> reactions){
		//Look for all metabolites in those reactions
		Set<IMetabolite> set = CollectionFactory.createMetaboliteSet();
		for(IReaction rea : reactions){
			List<IMetabolite> metas = rea.getMetabolites();
			set.addAll(metas);
		}
		// Sized exactly to the number of distinct metabolites.
		List<IMetabolite> list = CollectionFactory.createMetaboliteList(set.size());
		list.addAll(set);
		return setupStoichiometricMatrix(reactions, list);
	}
	////////////////////////
	//     RETRIEVAL      //
	////////////////////////
	public static IReaction findByName(Collection<IReaction> reactions, String name){
		return (IReaction) Nameables.findByName(reactions, name);
	}
	/**
	 * Searches the array for name (ignoring case) and returns its index
	 *  
	 * @return the index of name or -1 if not found
	 */
	public static int findByName(IReaction[] reactions, String name){
		// Matching ignores case. The first match wins.
		for(int i = 0; i < reactions.length; ++i){
			if(reactions[i].getName().equalsIgnoreCase(name)){
				return i;
			}
		}
		return -1;
	}
	/**
	 * Makes the reactions use, in place of each of their metabolites, the metabolite of the same
	 * name in metabolites where there is one, keeping the coefficient. Imported reactions are
	 * joined this way to the metabolites the network has already.
	 */
	public static void useMetabolitesOf(Collection<IMetabolite> metabolites, Iterable<IReaction> reactions){
		for(IReaction rea : reactions){
			for(IMetabolite meta : new ArrayList<IMetabolite>(rea.getMetabolites())){
				IMetabolite own = Metabolites.findByName(metabolites, meta.getName());
				if(own != null && own != meta){
					int coefficient = rea.getStoichiometricCoefficient(meta);
					rea.getMetabolites().remove(meta);
					rea.getMetabolites().add(own);
					rea.setStoichiometricCoefficient(own, coefficient);
				}
			}
		}
	}
	public static void addNonDuplicates(Collection<IReaction> from, Collection<IReaction> into){
		SortedSet<IReaction> reas = CollectionFactory.createReactionSet();
		for(IReaction r : from){
			// Duplicates are judged by name only. Reactions already in into under the same name
			// are skipped.
			if(findByName(into, r.getName()) == null){
				reas.add(r);
			}
		}		
		into.addAll(reas);
	}
	public static int count(Collection<IReaction> reas, boolean reversible){
		int count = 0;
		for(IReaction rea : reas){
			// Counts reactions whose reversible flag equals the argument.
			if(rea.isReversible() == reversible){
				count++;
			}
		}
		return count;
	}
}
