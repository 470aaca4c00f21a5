/*
 * Combines two conditions so that a reaction matches only when both match. Both evaluation and the
 * parenthesised text delegate to the two operands.
 */
package yana.app.condition;

import yana.app.model.IReaction;

public class AndCondition extends AbstractCondition {
	
	private AbstractCondition op1;
	
	private AbstractCondition op2;
	
	public AndCondition(AbstractCondition op1, AbstractCondition op2) {
		this.op1 = op1;
		this.op2 = op2;
	}

	public boolean evaluate(IReaction context) {
		// Because && short-circuits, op2 is not evaluated when op1 is false.
		if (op1.evaluate(context) && op2.evaluate(context))
			return true;
		else return false;
	}
	
	public String toString() {
		return new StringBuilder("(")
			.append(op1.toString())
			.append(" AND ")
			.append(op2.toString())
			.append(")")
			.toString();
	}
}
