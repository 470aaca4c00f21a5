package yana.app.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yana.app.model.containerModel.CollectionFactory;

/**
 * Pathway represents a implementation of a pathway based on elementary mode reactions.
 * 
 *
 */
public class Pathway extends AbstractReaction implements IReaction {

	private final static String UOE_ERROR = "Operation not supported by class Pathway";

	private List<IReaction> reactions = CollectionFactory.createReactionList();
	private List<IMetabolite> metabolites = CollectionFactory.createMetaboliteList();
	/**
	 * The cache is filled per metabolite on first lookup. setSubReactions and setFluxCoefficient
	 * empty it.
	 */
	private Map<IMetabolite, Integer> stoichiometry = new HashMap<IMetabolite, Integer>( 30 );
	private HashMap<IReaction, Integer> fluxes = new HashMap<IReaction, Integer>();

	private String name = "";
	private boolean nameIsCorrect = false;
	private boolean metabolitesAreCorrect = false;
	/**
	 * This value is valid only while nameIsCorrect is true, because generateName computes it.
	 */
	private int fluxSum = 0;	// holding the information for getFluxSum();


	/**
	 * Returns the generated name, regenerating it when it is out of date.
	 */
	@Override
	public String getName() {
		if( !nameIsCorrect ){
			name = generateName();
			nameIsCorrect = true; // generateName() sets fluxSum
		}
		return name;
	}
	
	
	/**
	 * Returns the sum of all flux coefficients (sum of all absolute values)
	 */
	public int getFluxSum(){
		// Regenerating the name is what refreshes fluxSum, so both getters share this check.
		if( !nameIsCorrect ){
			name = generateName();
			nameIsCorrect = true; // generateName() sets fluxSum
		}
		return fluxSum;
	}


	/**
	 * Generates a generic name from the sub-reactions of the form <br>
	 * "(flux name1) ... (flux nameN)"
	 * For example, "(2 R1) (3 R4) (-1 R2)"
	 * @return the generated name
	 */
	private String generateName(){
		int i = 0;
		fluxSum = 0;  // resets the count for construction of new name
		final StringBuffer result = new StringBuffer();
		for( final IReaction rea : getSubReactions() ){
			result.append("(");
			final int fc = getFluxCoefficient( rea );
			// Example: fluxes 2, 3 and -1 give a fluxSum of 6.
			fluxSum += Math.abs( fc );	// increase the total flux count in any case
			result.append( fc );
			result.append( " " );
			result.append( rea.getName() );
			result.append(")");
			// A space goes only between entries, never after the last one. A pathway with no
			// sub-reactions gets an empty name.
			if( i++ < getSubReactions().size()-1)
				result.append(" ");
		}
		return result.toString();
	}


	/**
	 * A pathway is reversible if all its sub-reactions are reversible.
	 */
	public boolean isReversible() {
		// A pathway with no sub-reactions counts as reversible.
		for( final IReaction rea : getSubReactions() ){
			if( !rea.isReversible() )
				return false;
		}
		return true;
	}


	/**
	 * Sets the flux coefficient of this pathway for the given reaction
	 * and fires a reaction change if the value differs.
	 * @param rea the sub-reaction
	 * @param flux the new flux coefficient
	 */
	public void setFluxCoefficient( IReaction rea, int flux ){
		
		final int oldFlux = getFluxCoefficient( rea );
		// A reaction with no stored flux reads as 0, so setting 0 on it stores nothing and fires
		// no change.
		if( oldFlux == flux ) return;
		fluxes.put( rea, flux );
		// the name, the flux sum and the coefficients follow the fluxes
		this.nameIsCorrect = false;
		this.stoichiometry.clear();
		fireReactionChanged();
		
		
		
	}

	public int getFluxCoefficient( IReaction rea ){
		final Integer flux = fluxes.get( rea );
		if( flux != null ) return flux;
		return 0;
	}


	@Override
	public int getStoichiometricCoefficient(IMetabolite meta) {
		Integer coeff = stoichiometry.get(meta);
		if (coeff == null) {
			coeff = retrieveStoichiometricCoefficient(meta);
			stoichiometry.put(meta, coeff);
		}
		return coeff;
	}
	
	
	/**
	 * Adds all underlying reactions' stoichiometric coefficients with respect to 
	 * their flux
	 * @param meta
	 * @return the stoichiometric coefficient of the pathway
	 */
	private int retrieveStoichiometricCoefficient(IMetabolite meta) {
		int sum = 0;
		for (IReaction rea : getSubReactions()) {
			// Example: A has coefficient -1 in R1 (flux 2) and 1 in R4 (flux 3), giving -2 + 3 =
			// 1.
			sum += rea.getStoichiometricCoefficient(meta) * getFluxCoefficient(rea);
		}
		return sum;
	}


	/**
	 * Returns the metabolites of all sub-reactions, rebuilding the list when out of date.
	 * @return the metabolite list
	 */
	@Override
	public List<IMetabolite> getMetabolites() {
		if( !metabolitesAreCorrect ){	// update internal collection?
			// A metabolite shared by several sub-reactions may be appended once per reaction.
			// getSubstrates and getProducts collect through a Set, which drops such repeats.
			metabolites.clear();
			for( final IReaction rea : getSubReactions() ){
				metabolites.addAll( rea.getMetabolites() );
			}
			metabolitesAreCorrect = true;
		}
		return metabolites;
	}


	/**
	 * Gets all single reactions represented by the pathway.
	 */
	@Override
	public List<IReaction> getSubReactions(){
		return Collections.unmodifiableList( reactions );
	}


	@Override
	public void setSubReactions( List<IReaction> reactions ) {
		this.reactions = reactions; // list could be shared, therefore we can't just clear it
		// Resetting these flags makes the name, fluxSum, metabolites and coefficients be
		// recomputed on next access.
		this.nameIsCorrect = false;
		this.metabolitesAreCorrect = false;
		this.stoichiometry.clear();
	}


	/**
	 * Returns a *sorted* list of metabolites that act as educts in the pathway.
	 * @return a list of educt metabolites
	 */
	public List<IMetabolite> getSubstrates() {
		final List<IMetabolite> substrates = CollectionFactory.createMetaboliteList( getMetabolites().size());
		
		final Set<IMetabolite> temp = CollectionFactory.createMetaboliteSet();
		for( final IMetabolite meta : getMetabolites()){
			// Metabolites whose contributions cancel to 0 appear in neither the substrates nor the
			// products.
			if( getStoichiometricCoefficient( meta ) < 0) temp.add( meta );
		}
		substrates.addAll( temp );
		return Collections.unmodifiableList( substrates );
	}


	/**
	 * Returns a *sorted* list of metabolites that act as products in the pathway.
	 * @return a list of product metabolites
	 */
	public List<IMetabolite> getProducts(){
		final List<IMetabolite> products = CollectionFactory.createMetaboliteList( getMetabolites().size());
		final Set<IMetabolite> temp = CollectionFactory.createMetaboliteSet();

		for( final IMetabolite meta : getMetabolites()){
			if( getStoichiometricCoefficient( meta ) > 0) temp.add( meta );
		}
		products.addAll( temp );
		return Collections.unmodifiableList( products );
	}
}
