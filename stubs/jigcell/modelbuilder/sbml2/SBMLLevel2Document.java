package jigcell.modelbuilder.sbml2;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the SBML library jigcell.modelbuilder.sbml2, which no package registry serves
 * (see the README). It holds only what YANA calls.
 *
 * Writes the model that was set last as an SBML Level 2 Version 1 file, using the JDK's XML.
 */
public class SBMLLevel2Document {

	static final String SBML_NAMESPACE = "http://www.sbml.org/sbml/level2";

	static final String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";

	private static Model model = null;

	public static void setModel(Model newModel) {
		model = newModel;
	}

	public static void writeDocument(String fileName) throws Exception {

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element sbml = doc.createElementNS(SBML_NAMESPACE, "sbml");
		sbml.setAttribute("level", "2");
		sbml.setAttribute("version", "1");
		doc.appendChild(sbml);

		Element modelElement = append(sbml, "model", model);
		Element notes = append(modelElement, "notes", null);
		for (String note : model.getNotes().list) {
			Element p = doc.createElementNS(XHTML_NAMESPACE, "p");
			p.setTextContent(note);
			notes.appendChild(p);
		}

		Element list = append(modelElement, "listOfCompartments", null);
		for (Compartment compartment : model.getCompartments()) {
			append(list, "compartment", compartment);
		}

		list = append(modelElement, "listOfSpecies", null);
		for (Species species : model.getSpecies()) {
			Element element = append(list, "species", species);
			if (species.compartment != null) {
				element.setAttribute("compartment", species.compartment);
			}
			if (!Double.isNaN(species.initialAmount)) {
				element.setAttribute("initialAmount", String.valueOf(species.initialAmount));
			}
			element.setAttribute("boundaryCondition", String.valueOf(species.isBoundaryCondition()));
		}

		list = append(modelElement, "listOfReactions", null);
		for (Reaction reaction : model.getReactions()) {
			Element element = append(list, "reaction", reaction);
			element.setAttribute("reversible", String.valueOf(reaction.isReversible()));
			appendReferences(element, "listOfReactants", reaction.getReactant());
			appendReferences(element, "listOfProducts", reaction.getProduct());
		}

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		transformer.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
	}

	/**
	 * Appends an SBML element with the id, name and annotation of the object, if one is given.
	 */
	private static Element append(Element parent, String tag, SBase object) throws Exception {

		Element element = parent.getOwnerDocument().createElementNS(SBML_NAMESPACE, tag);
		parent.appendChild(element);
		if (object == null) {
			return element;
		}
		if (object.getId() != null) {
			element.setAttribute("id", object.getId());
		}
		if (object.getName() != null) {
			element.setAttribute("name", object.getName());
		}
		if (object.getAnnotations().getNumberAnnotations() > 0) {
			// the pieces are markup in the SBML namespace
			String markup = "<x xmlns=\"" + SBML_NAMESPACE + "\">"
					+ String.join("", object.getAnnotations().list) + "</x>";
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(markup)))
					.getDocumentElement();
			for (Node node = parsed.getFirstChild(); node != null; node = node.getNextSibling()) {
				element.appendChild(element.getOwnerDocument().importNode(node, true));
			}
		}
		return element;
	}

	private static void appendReferences(Element reaction, String tag, List<SpeciesReference> references)
			throws Exception {

		if (references.isEmpty()) {
			return;
		}
		Element list = append(reaction, tag, null);
		for (SpeciesReference reference : references) {
			Element element = append(list, "speciesReference", null);
			element.setAttribute("species", reference.getSpecies());
			element.setAttribute("stoichiometry", reference.getStoichiometry());
		}
	}
}
