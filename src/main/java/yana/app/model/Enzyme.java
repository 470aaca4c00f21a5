package yana.app.model;

import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yana.app.model.containerModel.CollectionFactory;

/**
 * A single enzyme with Michaelis-Menten kinetic.
 * This class stores properties like metabolites
 * and stoichiometric coefficients but also the
 * michaelis constant (KM) and turnover number
 * for this specific single enzyme.
 */
public class Enzyme extends AbstractReaction
						implements IReaction, CollectionListener<IMetabolite> {

	private final static String UOE_ERROR = "Operation not permitted on class enzyme";

	/**
	 * Metabolites involved in this reaction.
	 * Contains substrates and products.
	 */
	private ListenableList<IMetabolite> metabolites;

	/**
	 * Subset of metabolites, contains only substrates.
	 * This List is synchronized with the metabolites list.
	 */
	private List<IMetabolite> substrates;

	/**
	 * Subset of metabolites, contains only products.
	 * This List is synchronized with the metabolites list.
	 */
	private List<IMetabolite> products;

	/**
	 * Stoichiometric coefficient of this reaction, keys
	 * are the metabolites involved in the reaction.
	 */
	private Map<IMetabolite, Integer> stoichiometry;

	/**
	 * Michaelis constant.
	 */
	private int km;

	/**
	 * The name of this enzyme.
	 */
	private String name;

	/**
	 * The turnover number.
	 */
	private int turnover;

	/**
	 * True if this enzyme is reversible.
	 */
	private boolean reversible;

	/**
	 * A detailed description of this enzyme.
	 */
	private String longName;


	public Enzyme() {
		stoichiometry = new HashMap<IMetabolite, Integer>();
		metabolites = CollectionFactory.listenableMetabolites(CollectionFactory.<IMetabolite>createMetaboliteList());
		substrates = CollectionFactory.createMetaboliteList();
		products = CollectionFactory.createMetaboliteList();

		km = 0;
		name = "NewEnzyme";
		turnover = 0;
		reversible = false;
		longName = "";

		// Listening to its own metabolite list keeps substrates and products in step with
		// additions and removals.
		metabolites.addCollectionListener(this);
	}


	/**
	 * Returns the flux coefficient, which is always <b>1</b>.
	 */
	public int getFluxCoefficient(
						@SuppressWarnings("unused") IReaction rea) {
		// Always 1, whatever the argument.
		return 1;
	}


	/** {@inheritDoc} */
	public int getKM() {
		return km;
	}


	/** {@inheritDoc} */
	public String getName() {
		return name;
	}


	/** {@inheritDoc} */
	public ListenableList<IMetabolite> getMetabolites() {
		return metabolites;
	}


	/** {@inheritDoc} */
	public int getTurnoverNumber() {
		return turnover;
	}


	/** {@inheritDoc} */
	public boolean isReversible() {
		return reversible;
	}


	/** {@inheritDoc} */
	public void setKM(int kM) {
		// The setters return early on an equal value, so listeners hear only real changes.
		if (km == kM) return;

		km = kM;
		fireReactionChanged();
	}


	/** {@inheritDoc} */
	public void setName(String name) {
		if (this.name.equals(name)) return;

		this.name = name;
		// true marks the event as a rename.
		fireReactionChanged(true);
	}


	/** {@inheritDoc} */
	public void setReversible(boolean reversible) {
		if (this.reversible == reversible) {
			return;
		}

		this.reversible = reversible;
		fireReactionChanged();
	}


	/** {@inheritDoc} */
	public void setTurnoverNumber(int turnoverNumber) {
		if (turnover == turnoverNumber) return;

		turnover = turnoverNumber;
		fireReactionChanged();
	}


	/** {@inheritDoc} */
	public int getStoichiometricCoefficient(IMetabolite meta) {
		Integer coeff = stoichiometry.get(meta);

		// A metabolite not in metabolites reads 0, even if an old entry is still in stoichiometry,
		// since removal does not clear the map.
		if (coeff == null || !getMetabolites().contains(meta)) return 0;

		return coeff.intValue();
	}


	/** {@inheritDoc} */
	public void setStoichiometricCoefficient(IMetabolite meta, int coefficient) {
		int oldCoefficient = getStoichiometricCoefficient(meta);

		// no change -> return immediately
		if (oldCoefficient == coefficient) return;

		// Stored even for a metabolite not in the list. itemAdded resets it to 0, so a value set
		// before adding, or left over from an earlier removal, does not survive.
		stoichiometry.put(meta, coefficient);

		// update substrate list
		if (oldCoefficient < 0 && coefficient == 0 ||
		    coefficient < 0 && oldCoefficient == 0) {
			// Only lists whose membership changes are rebuilt. Moving to or from zero touches one
			// list and a sign flip touches both. A change within one sign, such as -1 to -3,
			// rebuilds neither.
			updateSubstrates();
		}
		// update product list
		else if (oldCoefficient > 0 && coefficient == 0 ||
				 oldCoefficient == 0 && coefficient > 0) {
			updateProducts();
		}
		// update both lists
		else if (oldCoefficient > 0 && coefficient < 0 ||
				 oldCoefficient < 0 && coefficient > 0) {
			updateSubstrates();
			updateProducts();
		}

		fireReactionChanged();
	}


	/**
	 * Rebuilt from scratch in the order of metabolites, so substrates keeps that order.
	 */
	private void updateSubstrates() {
		substrates.clear();

		int coeff = 0;
		for (IMetabolite m : metabolites) {
			coeff = getStoichiometricCoefficient(m);

			// everything < 0 has to be a substrate
			if (coeff < 0) substrates.add(m); 
		}
	}


	/** {@inheritDoc} */
	public List<IMetabolite> getSubstrates() {
		// A read-only view of the live list, so it reflects later rebuilds.
		return Collections.unmodifiableList(substrates);
	}


	private void updateProducts() {
		products.clear();

		int coeff = 0;
		for (IMetabolite m : metabolites) {
			coeff = getStoichiometricCoefficient(m);

			// everything > 0 has to be a product
			if (coeff > 0) products.add(m); 
		}
	}


	/** {@inheritDoc} */
	public List<IMetabolite> getProducts() {
		return Collections.unmodifiableList(products);
	}


	/** {@inheritDoc} */
	public String getLongName() {
		return longName;
	}


	/** {@inheritDoc} */
	public void setLongName(String name) {
		if (longName.equals(name)) return;

		longName = name;
		fireReactionChanged();
	}


	/** {@inheritDoc} */
	public void itemChanged(
                    	@SuppressWarnings("unused") CollectionEvent<IMetabolite> e) {
		fireReactionChanged();
	}


	/**
	 * Sets the stoichiometric coefficient of each added
	 * metabolite to zero.
	 */
	public void itemAdded(CollectionEvent<IMetabolite> e) {
		// A metabolite whose coefficient already reads 0 triggers no event here. The single event
		// below always fires.
		for (IMetabolite meta : e.getChangedElements()) {
			setStoichiometricCoefficient(meta, 0);
		}
		fireReactionChanged();
	}


	/**
	 * Updates the substrate and product list after
	 * metabolites have been removed.
	 */
	public void itemRemoved(CollectionEvent<IMetabolite> e) {
		// A metabolite no longer in metabolites reads 0 and takes the last branch, which rebuilds
		// both lists.
		for (IMetabolite meta : e.getChangedElements()) {
			// removed an product
			if (getStoichiometricCoefficient(meta) > 0) {
				updateProducts();
			}
			// removed an substrate
			else
			if (getStoichiometricCoefficient(meta) < 0) {
				updateSubstrates();
			}
			else {
				updateSubstrates();
				updateProducts();
			}
		}
		// Fires once per batch, after the lists are rebuilt.
		fireReactionChanged();
	}
}
