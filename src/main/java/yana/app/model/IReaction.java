package yana.app.model;

import com.zenvitor.containerModel.Nameable;

import java.util.List;

import yana.app.model.event.IReactionListener;

/**
 * A coefficient's sign fixes the role: negative for a substrate, positive for a product, and 0 for
 * a metabolite not in the reaction. Ordering is by name.
 */
public interface IReaction
extends Comparable, Nameable {

	/**
	 * Michaelis-Menten constant, KM.
	 *
	 * @return The current KM value of this reaction.
	 */
	public int getKM();

	/**
	 * The turnover number.
	 *
	 * @return The turnover number.
	 */
	public int getTurnoverNumber();

	/**
	 * Returns true if this is a reversible reaction.
	 *
	 * @return true if this is a reversible reaction.
	 */
	public boolean isReversible();


	/**
	 * Implementations without support may throw UnsupportedOperationException, as AbstractReaction
	 * does.
	 */
	public void setReversible(boolean reversible);


	// methods

	/**
	 * Sets the michaelis constant (KM-value).
	 * 
	 * @param kM The new km-value.
	 */
	public void setKM(int kM);


	/**
	 * Sets the turnover number of this reaction.
	 * 
	 * @param turnoverNumber The new turnover number.
	 */
	public void setTurnoverNumber(int turnoverNumber);


	/**
	 * Returns the combined activities of all sub-reactions
	 * multiplied by their coefficients in the currently
	 * selected elementary mode.
	 *
	 * @return The flux sum.
	 */
	public int getFluxSum();


    /**
     * Returns a human readable formatted reaction equation.
     *
     * @param ef The formatter for the reaction equation.
     * @return The reaction equation string.
     */
	public String getReactionEquation(EquationFormatter ef);


    /**
     * Returns the sub reaction of this reaction.
     * These sub-reactions contain only elementary reactions,
     * not other macro reactions and will be returned in all
     * cases.
     *
     * @return The sub reactions of this reaction.
     */
	public List<IReaction> getSubReactions();


	/**
	 * Sets the sub reactions for this reactions.
	 *
	 * @param reactions The reactions to be stored.
	 */
	public void setSubReactions(List<IReaction> reactions);


	/**
	 * Returns the coefficient/factor assigned
	 * to a (sub-)reaction.
	 *
	 * @param rea The sub-reaction which flux coefficient is
     * requested.
	 * @return The flux coefficient of the given sub-reaction.
	 */
	int getFluxCoefficient(IReaction rea);


    /**
     * Sets the flux coefficient for (and of) the given
     * reaction.
     *
     * @param rea The reaction to set the activity for.
     * @param flux The flux coefficient.
     */
	public void setFluxCoefficient(IReaction rea, int flux);


    /**
     * Returns all metabolites affected by this reaction.
     *
     * @return The metabolites of this enzyme or reaction.
     */
	public List<IMetabolite> getMetabolites();


    /**
     * Returns the stoichiometric coefficient of a metabolite
     * involved in this reaction. The coefficient is <0 if
     * the metabolite is a substrate, >0 if the metabolite
     * is a product of this reaction. The given metabolite must
     * be part of this reaction or 0 will be returned.
     *
     * @param meta The metabolite to return the stoi. coeff.
	 *      for it.
     * @return The stoi. coeff. or 0 if this metabolite is not
     * connected to this reaction.
     */
	public int getStoichiometricCoefficient(IMetabolite meta);


	/**
	 * Sets the stoichiometric coefficient of a
	 * metabolite involved in this reaction.
	 *
	 * @param meta The metabolite to set the stoichiometric
	 * 	coefficient for.
	 * @param coefficient The coefficient.
	 */
	public void setStoichiometricCoefficient(IMetabolite meta,
										     int coefficient);


	/**
	 * Returns the substrates of this reaction.
	 *
	 * @return An unmodifieable list of metabolites
	 * 		taking part in this reaction.
	 */
	public List<IMetabolite> getSubstrates();


	/**
	 * Returns the products of this reaction.
	 *
	 * @return An unmodifieable list of metabolites
	 * 		taking part in this reaction.
	 */
	public List<IMetabolite> getProducts();


	/**
	 * Registers the given reaction listener.
	 *
	 * @param l The listener.
	 */
	public void addReactionListener(IReactionListener l);


	/**
	 * Removes the given reaction listener.
	 *
	 * @param l The listener.
	 */
	public void removeReactionListener(IReactionListener l);
}
