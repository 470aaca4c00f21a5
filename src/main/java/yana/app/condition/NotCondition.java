/*
 * Inverts another condition's result for a reaction and renders it as "(NOT x)", where x is the
 * operand's own text.
 */
package yana.app.condition;

import yana.app.model.IReaction;

public class NotCondition extends AbstractCondition {

	private AbstractCondition op1;
	
	public NotCondition(AbstractCondition op1) {
		this.op1 = op1;
	}
	
	public boolean evaluate(IReaction context) {
		return !op1.evaluate(context);
	}
	
	public String toString() {
		return new StringBuilder("(NOT ")
			.append(op1.toString())
			.append(")")
			.toString();
	}
}
