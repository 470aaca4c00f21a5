package jigcell.modelbuilder.sbml2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * An SBML reaction. It is reversible unless it is set not to be.
 */
public class Reaction extends SBase {

	private boolean reversible = true;

	private List<SpeciesReference> reactants = new ArrayList<SpeciesReference>();

	private List<SpeciesReference> products = new ArrayList<SpeciesReference>();

	public boolean isReversible() {
		return reversible;
	}

	public void setReversible(boolean reversible) {
		this.reversible = reversible;
	}

	public List<SpeciesReference> getReactant() {
		return reactants;
	}

	public List<SpeciesReference> getProduct() {
		return products;
	}
}
