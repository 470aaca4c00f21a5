package yana.app.condition;

import yana.app.model.IReaction;

/**
 * Base node of a boolean expression tree over reactions. AndCondition, OrCondition and
 * NotCondition combine instances of it.
 */
public abstract class AbstractCondition {

	/**
	 * Evaluates the value of this condition for the
	 * given reaction. Returns <listing>true</listing>
	 * if the reaction matches the condition.
	 *
	 * @param context The reaction to check.
	 */
	public abstract boolean evaluate(IReaction context);

}
