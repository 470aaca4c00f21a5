/*
 * Exposes a YANA network through the Metatool data-access interface. The constructor scans the
 * network once and sorts metabolite names into internal and external sets, and reaction names into
 * reversible and irreversible sets. The getters hand back these same set objects, so later changes
 * to the network are not seen, and changes a caller makes to a set show up in later calls.
 * Reaction equations are built only on request: the reaction is looked up by name and wrapped, so
 * its names and coefficients are read live from that reaction.
 */
package yana.io.adapters;

import com.quanoren.metatool.IFormattedEquation;
import com.quanoren.metatool.IMetatoolDataAccess;

import java.util.HashSet;
import java.util.Set;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;

public class YANA2MetatoolModelAdapter implements IMetatoolDataAccess {
	/**
	 * Each coefficient query looks the metabolite up by name only in the matching side's list
	 * (substrates or products) before asking the reaction for its stoichiometric coefficient.
	 */
	private class ReactionAdapter implements IFormattedEquation {
		private IReaction adaptee = null;

		public ReactionAdapter(IReaction adaptee) {
			this.adaptee = adaptee;
		}

		public String getEnzymeName() {
			return adaptee.getName();
		}

		public int getProductCoefficient(String product) {
			return adaptee.getStoichiometricCoefficient(Metabolites.findByName(adaptee.getProducts(), product));
		}

		public String[] getProducts() {
			return Metabolites.getMetaboliteNames(adaptee.getProducts());
		}

		public int getSubstrateCoefficient(String substrate) {
			return adaptee.getStoichiometricCoefficient(Metabolites.findByName(adaptee.getSubstrates(), substrate));
		}

		public String[] getSubstrates() {
			return Metabolites.getMetaboliteNames(adaptee.getSubstrates());
		}
	}

	private INetwork adaptee = null;
	private Set<String> internalMetabolites = new HashSet<String>();
	private Set<String> externalMetabolites = new HashSet<String>();
	private Set<String> reversibleReactions = new HashSet<String>();
	private Set<String> irreversibleReactions = new HashSet<String>();

	public YANA2MetatoolModelAdapter(INetwork adaptee) {
		this.adaptee = adaptee;
		init();
	}

	/**
	 * Each metabolite goes into exactly one of the two metabolite sets, and each reaction into
	 * exactly one reaction set. Because these are sets, a name that appears twice is kept once.
	 */
	private void init() {
		for (IMetabolite meta : adaptee.getMetabolites()) {
			if (!meta.isInternal()) {
				externalMetabolites.add(meta.getName());
			} else {
				internalMetabolites.add(meta.getName());
			}
		}
		for (IReaction rea : adaptee.getReactions()) {
			if (rea.isReversible()) {
				reversibleReactions.add(rea.getName());
			} else {
				irreversibleReactions.add(rea.getName());
			}
		}
	}

	public Set<String> getExternalMetabolites() {
		return externalMetabolites;
	}

	public Set<String> getInternalMetabolites() {
		return internalMetabolites;
	}

	public Set<String> getIrreversibleReactions() {
		return irreversibleReactions;
	}

	public IFormattedEquation getReactionEquation(String reaction) {
		IReaction rea = Reactions.findByName(adaptee.getReactions(), reaction);
		return new ReactionAdapter(rea);
	}

	public Set<String> getReversibleReactions() {
		return reversibleReactions;
	}

	/**
	 * The threshold is fixed at zero for every network.
	 */
	public int getThreshold() {
		return 0;
	}

}
