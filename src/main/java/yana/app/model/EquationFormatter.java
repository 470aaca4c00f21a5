package yana.app.model;

/**
 * Interface for classes that format a reaction
 * equation depending on the reactants and
 * reaction properties.
 */
public interface EquationFormatter {


	/**
	 * Returns the equation text for the reaction. AbstractReaction.getReactionEquation delegates
	 * here.
	 */
	public String extractEquation(IReaction reaction);

}
