package jigcell.modelbuilder.sbml2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * The notes of a model, one text per paragraph of its notes element.
 */
public class Notes {

	List<String> list = new ArrayList<String>();

	/**
	 * @return the note at the index, or null if there is none
	 */
	public String getNote(int index) {
		return index < list.size() ? list.get(index) : null;
	}

	public void setNote(String text, int index) {
		list.set(index, text);
	}
}
