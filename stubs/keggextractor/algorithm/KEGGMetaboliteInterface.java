package keggextractor.algorithm;

/**
 * Stands in for the KEGG browser and the KEGG server (the keggextractor library), which no
 * package registry serves: one compound of a KEGG reaction.
 */
public interface KEGGMetaboliteInterface {

	/** @return the KEGG compound ID, e.g. C00002 */
	String getShortMetaboliteName();

	/** @return the compound's name, e.g. ATP */
	String getMetaboliteName();

	boolean isMetaboliteExternal();
}
