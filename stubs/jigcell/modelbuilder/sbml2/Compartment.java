package jigcell.modelbuilder.sbml2;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * An SBML compartment.
 */
public class Compartment extends SBase {
}
