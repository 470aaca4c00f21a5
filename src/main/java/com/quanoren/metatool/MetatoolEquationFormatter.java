package com.quanoren.metatool;

/**
 * Writes an equation as a line of the -CAT section of a METATOOL input file.
 */
public class MetatoolEquationFormatter {

	private MetatoolEquationFormatter() {
		// do not instantiate this class
	}

	/**
	 * Returns the equation as "NAME : 2 A + B = C .". Coefficients are written as magnitudes,
	 * since substrate coefficients may come signed, and a coefficient of 1 is left out.
	 * @param equation the equation
	 * @return the -CAT line
	 */
	public static String getEquation(IFormattedEquation equation) {
		
		StringBuffer line = new StringBuffer(equation.getEnzymeName());
		line.append(" :");
		String[] substrates = equation.getSubstrates();
		for (int i = 0; i < substrates.length; i++) {
			appendTerm(line, i, equation.getSubstrateCoefficient(substrates[i]), substrates[i]);
		}
		line.append(" =");
		String[] products = equation.getProducts();
		for (int i = 0; i < products.length; i++) {
			appendTerm(line, i, equation.getProductCoefficient(products[i]), products[i]);
		}
		line.append(" .");
		return line.toString();
	}
	
	private static void appendTerm(StringBuffer line, int index, int coefficient, String name) {
		
		line.append(index == 0 ? " " : " + ");
		if (Math.abs(coefficient) != 1) {
			line.append(Math.abs(coefficient)).append(" ");
		}
		line.append(name);
	}
}
