package jigcell.modelbuilder.sbml2;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * The id, name and annotations that SBML elements share; an absent id or name is null.
 */
public abstract class SBase {

	private String id = null;

	private String name = null;

	private Annotations annotations = new Annotations();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Annotations getAnnotations() {
		return annotations;
	}

	/**
	 * Appends a piece of annotation markup. The pieces, joined in order, are written as they are.
	 */
	public void addAnnotation(String annotation) {
		annotations.list.add(annotation);
	}
}
