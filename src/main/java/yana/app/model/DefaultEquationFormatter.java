package yana.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extracts the reaction equation of the given
 * reaction (without any formating) by iterating
 * over its metabolites with their coefficients.
 */
public class DefaultEquationFormatter implements EquationFormatter {

	/*
	 * static field for singleton
	 */
	private static EquationFormatter _INSTANCE = null;
	
	private static final String NO_EQUATION_TEXT = "no net reaction"; 


	/**
	 * "hidden" constructor for singleton
	 */
	private DefaultEquationFormatter() {}

	/**
	 * Created on the first call; every later call returns the same instance.
	 */
	public static EquationFormatter getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new DefaultEquationFormatter();
		}

		return _INSTANCE;
	}

	/**
	 * Extracts the reaction equation of the given
	 * reaction (without any formating) by iterating
	 * over its metabolites with their coefficients.
	 */
	public String extractEquation(IReaction reaction) {
		String equation = "";
		boolean first = true;
		List<IMetabolite> list = null; 
		int i, coeff;
		IMetabolite meta;

		// Sorting a copy leaves the reaction's own, possibly unmodifiable, list untouched. The
		// order comes from IMetabolite.compareTo, which for Metabolite is case-sensitive by name.
		list = new ArrayList<IMetabolite>(reaction.getSubstrates());
		Collections.sort(list);
		/* substrates */
		for (i = 0; i < list.size(); i++) {
			meta = list.get(i);
			coeff = reaction.getStoichiometricCoefficient(meta);

			// The sign only marks the side. Coefficient 1 is not printed and 0 is skipped, so
			// A(-2), B(-1), C(+1) gives "2 A + B = C".
			coeff = Math.abs(coeff);

			if (coeff > 0) {
				// only append + if this is not the first metabolite
				if (!first) equation += " + ";
				// only show the value if it is greater 1
				if (coeff > 1) equation += coeff + " ";
				// append the metabolite name
				equation += meta;
				first = false;
			}
		}

		// are there any substrates involved in this reaction?
		if (equation.length() == 0) {
			// Returned whenever no substrate has a nonzero coefficient, even if products do.
			return NO_EQUATION_TEXT;
		}

		equation += " = ";

		first = true;
		list = new ArrayList<IMetabolite>(reaction.getProducts());
		Collections.sort(list);
		/* products */
		for (i = 0; i < list.size(); i++) {
			meta = list.get(i);
			coeff = reaction.getStoichiometricCoefficient(meta);

			coeff = Math.abs(coeff);

			if (coeff > 0) {
				// only append + if this is not the first metabolite
				if (!first) equation += " + ";
				// only show the value if it is greater 1
				if (coeff > 1) equation += coeff + " ";
				// append the metabolite name
				equation += meta;
				first = false;
            }
		}

		// With substrates but no products, the text ends in " = ".
		return equation;

	}
}
