package keggextractor.algorithm;

import java.util.List;

/**
 * Stands in for the KEGG browser and the KEGG server (the keggextractor library), which no
 * package registry serves: what the browser hands on to YANA.
 */
public interface dataExport {

	/**
	 * @return the reactions the user selected in the browser
	 */
	List<KEGGReactionInterface> getYANAData();
}
