package jigcell.modelbuilder.sbml2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * An SBML model: its notes, compartments, species and reactions.
 */
public class Model extends SBase {

	private Notes notes = new Notes();

	private List<Compartment> compartments = new ArrayList<Compartment>();

	private List<Species> species = new ArrayList<Species>();

	private List<Reaction> reactions = new ArrayList<Reaction>();

	public Notes getNotes() {
		return notes;
	}

	public void addNote(String note) {
		notes.list.add(note);
	}

	public List<Compartment> getCompartments() {
		return compartments;
	}

	public List<Species> getSpecies() {
		return species;
	}

	public List<Reaction> getReactions() {
		return reactions;
	}
}
