/*
 * Matches a reaction when either of two conditions matches. Both evaluation and the parenthesised
 * text delegate to the two operands.
 */
package yana.app.condition;

import yana.app.model.IReaction;

public class OrCondition extends AbstractCondition {
	
	private AbstractCondition op1;
	
	private AbstractCondition op2;
	
	public OrCondition(AbstractCondition op1, AbstractCondition op2) {
		this.op1 = op1;
		this.op2 = op2;
	}

	public boolean evaluate(IReaction context) {
		// Because || short-circuits, op2 is not evaluated once op1 is true.
		if (op1.evaluate(context) || op2.evaluate(context))
			return true;
		
		return false;
	}
	
	public String toString() {
		return new StringBuilder("(")
			.append(op1.toString())
			.append(" OR ")
			.append(op2.toString())
			.append(")")
			.toString();
	}
}
