package jigcell.modelbuilder.sbml2;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * A reactant or product of a reaction. The stoichiometry is "1" unless one is given.
 */
public class SpeciesReference {

	private String species = null;

	private String stoichiometry = "1";

	public String getSpecies() {
		return species;
	}

	public void setSpecies(String species) {
		this.species = species;
	}

	public String getStoichiometry() {
		return stoichiometry;
	}

	public void setStoichiometry(String stoichiometry) {
		this.stoichiometry = stoichiometry;
	}
}
