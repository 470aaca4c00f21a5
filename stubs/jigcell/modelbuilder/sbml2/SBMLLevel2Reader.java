package jigcell.modelbuilder.sbml2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * Reads an SBML Level 2 file into a model, using the JDK's XML: the model's id, name and notes
 * (one note per XHTML paragraph), its species and its reactions with their reactants, products
 * and annotations. Elements are matched by local name, whatever the Level 2 version's namespace.
 * A missing stoichiometry reads as "1", a missing boundaryCondition as false and a missing
 * reversible as true.
 */
public class SBMLLevel2Reader {

	/**
	 * Parses the file into the given empty model.
	 * @throws Exception if the file can not be read or is no SBML file with a model
	 */
	public SBMLLevel2Reader(String fileName, Model model) throws Exception {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
		List<Element> models = children(root, "model");
		if (!"sbml".equals(root.getLocalName()) || models.isEmpty()) {
			throw new Exception("No SBML model in file '" + fileName + "'.");
		}
		Element modelElement = models.get(0);
		read(modelElement, model);
		for (Element notes : children(modelElement, "notes")) {
			NodeList paragraphs = notes.getElementsByTagNameNS("*", "p");
			for (int i = 0; i < paragraphs.getLength(); i++) {
				model.addNote(paragraphs.item(i).getTextContent());
			}
		}
		for (Element element : grandchildren(modelElement, "listOfSpecies", "species")) {
			Species species = new Species();
			read(element, species);
			species.setBoundaryCondition(Boolean.parseBoolean(element.getAttribute("boundaryCondition")));
			model.getSpecies().add(species);
		}
		for (Element element : grandchildren(modelElement, "listOfReactions", "reaction")) {
			Reaction reaction = new Reaction();
			read(element, reaction);
			if (element.hasAttribute("reversible")) {
				reaction.setReversible(Boolean.parseBoolean(element.getAttribute("reversible")));
			}
			readReferences(element, "listOfReactants", reaction.getReactant());
			readReferences(element, "listOfProducts", reaction.getProduct());
			model.getReactions().add(reaction);
		}
	}

	/**
	 * Reads the id, the name and the text of each annotation of the element.
	 */
	private static void read(Element element, SBase object) {

		if (element.hasAttribute("id")) {
			object.setId(element.getAttribute("id"));
		}
		if (element.hasAttribute("name")) {
			object.setName(element.getAttribute("name"));
		}
		for (Element annotation : children(element, "annotation")) {
			object.getAnnotations().list.add(annotation.getTextContent().trim());
		}
	}

	private static void readReferences(Element reaction, String tag, List<SpeciesReference> references) {

		for (Element element : grandchildren(reaction, tag, "speciesReference")) {
			SpeciesReference reference = new SpeciesReference();
			if (element.hasAttribute("species")) {
				reference.setSpecies(element.getAttribute("species"));
			}
			if (element.hasAttribute("stoichiometry")) {
				reference.setStoichiometry(element.getAttribute("stoichiometry"));
			}
			references.add(reference);
		}
	}

	private static List<Element> children(Element parent, String localName) {

		List<Element> children = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && localName.equals(node.getLocalName())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * The elements of the given name in the lists of the given name below the parent.
	 */
	private static List<Element> grandchildren(Element parent, String listName, String localName) {

		List<Element> grandchildren = new ArrayList<Element>();
		for (Element list : children(parent, listName)) {
			grandchildren.addAll(children(list, localName));
		}
		return grandchildren;
	}
}
