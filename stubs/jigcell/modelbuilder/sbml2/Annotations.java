package jigcell.modelbuilder.sbml2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * The annotations of an element: the pieces of markup added to it, or, for an element read from
 * a file, the text that each of its annotation elements holds.
 */
public class Annotations {

	List<String> list = new ArrayList<String>();

	public int getNumberAnnotations() {
		return list.size();
	}

	public String getAnnotation(int index) {
		return list.get(index);
	}
}
