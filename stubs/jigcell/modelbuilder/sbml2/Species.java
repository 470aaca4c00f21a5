package jigcell.modelbuilder.sbml2;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * An SBML species. It is no boundary condition unless it is set to be one.
 */
public class Species extends SBase {

	private boolean boundaryCondition = false;

	/** The compartment id, or null. */
	String compartment = null;

	/** The initial amount, or NaN when none is given. */
	double initialAmount = Double.NaN;

	public boolean isBoundaryCondition() {
		return boundaryCondition;
	}

	public void setBoundaryCondition(boolean boundaryCondition) {
		this.boundaryCondition = boundaryCondition;
	}

	public void setCompartment(String compartment) {
		this.compartment = compartment;
	}

	public void setInitialAmount(double initialAmount) {
		this.initialAmount = initialAmount;
	}
}
