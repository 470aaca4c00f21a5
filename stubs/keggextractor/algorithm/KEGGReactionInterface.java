package keggextractor.algorithm;

import java.util.List;

/**
 * Stands in for the KEGG browser and the KEGG server (the keggextractor library), which no
 * package registry serves: one KEGG reaction as the browser hands it on.
 */
public interface KEGGReactionInterface {

	/** @return the KEGG reaction ID, e.g. R00200 */
	String getReactionID();

	/** @return a short name of the enzyme, without spaces */
	String getShortEnzymeName();

	/** @return the full name of the enzyme */
	String getEnzymeName();

	/** @return the EC number(s) of the enzyme */
	String getECNumber();

	boolean isReversible();

	/** @return the compounds, substrates and products, in the order of the equation */
	List<KEGGMetaboliteInterface> getMetabolites();

	/**
	 * @return the coefficient of one of this reaction's compounds: negative for a substrate,
	 * positive for a product
	 */
	int getStoichiometricCoefficient(KEGGMetaboliteInterface metabolite);
}
