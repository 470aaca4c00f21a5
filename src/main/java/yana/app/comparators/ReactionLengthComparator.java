package yana.app.comparators;

import java.util.Comparator;

import yana.app.model.IReaction;

/**
 * Compares reactions after their length (the number of
 * sub-reactions, then the number of substrates and products
 * included in those reactions).
 */
public class ReactionLengthComparator implements Comparator<IReaction> {

	public boolean equals(Object obj) {
		return false;
	}


	/**
	 * Compares its two operands for order.
	 * 
	 * Reactions will be ordered by the number of their
	 * sub-reactions and, if equal, by the number of their
	 * substrates and products.
	 *
	 * @param   r1 the first operand.
	 * @param   r2 the second operand.
	 * @return  a negative integer, zero, or a positive integer as the
	 *      	first argument is less than, equal to, or greater than the
	 *		second.
	 */
	public int compare(IReaction r1, IReaction r2) {
		
		// The sub-reaction count decides first. Substrate and product counts only break a tie, and
		// their differences are summed, so r1 with 3 substrates and 1 product ties with r2 with 1
		// substrate and 3 products: (3-1)+(1-3)=0.
		int diff = r1.getSubReactions().size() - r2.getSubReactions().size(); 
		
		if (diff == 0) {
			diff = (r1.getSubstrates().size() - r2.getSubstrates().size()) + 
					(r1.getProducts().size() - r2.getProducts().size());
			
		}
			
		return diff;
	}
}
