/*
 * Builds an SBML model from a YANA network, all during construction. A single compartment is
 * created first, and then fixed placeholder notes are added. Each metabolite becomes a species in
 * that compartment, and each reaction becomes a reaction whose reactant and product references
 * name species by metabolite name. Graph layout data is stored as annotations between start and
 * end tags, and the network's id, name, creation date and documentation are copied last.
 */
package yana.io.adapters;

import java.util.Iterator;

import jigcell.modelbuilder.sbml2.Compartment;
import jigcell.modelbuilder.sbml2.Model;
import jigcell.modelbuilder.sbml2.Reaction;
import jigcell.modelbuilder.sbml2.Species;
import jigcell.modelbuilder.sbml2.SpeciesReference;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.io.SBMLFileConstants;

public class YANA2SBMLModelAdapter extends Model {
	INetwork adaptee=null;
	private Compartment defaultCompartment=null;

	public YANA2SBMLModelAdapter(INetwork adaptee) {
		this.adaptee = adaptee;
		init();
	}
	/**
	 * initCompartments must run before initMetabolites, because every species reads
	 * defaultCompartment's name and the field stays null until the compartment is created.
	 */
	private void init(){
		initCompartments();
		initNotes();
		initMetabolites();
		initReactions();	
		initPrimitives();		
	}
	private void initCompartments() {
		defaultCompartment =  new Compartment();
		defaultCompartment.setName("System");
		defaultCompartment.setId("System");
		this.getCompartments().add(defaultCompartment);
	}
	
	
	private void initPrimitives() {
		this.getNotes().setNote(adaptee.getDateOfCreation(), SBMLFileConstants.ANN_DATEOFCREATION);
		this.getNotes().setNote(adaptee.getDocumentation(), SBMLFileConstants.ANN_DOCUMENTATION);
		this.setId(adaptee.getName());
		this.setName(adaptee.getName());
	}
	
	
	private void initReactions() {
		// The list is cleared first, so it ends up holding only this network's reactions.
		this.getReactions().clear();
		Iterator<IReaction> it= this.adaptee.getReactions().iterator();
		while(it.hasNext()){
			IReaction r = it.next();
			Reaction react = new Reaction();
			react.setId(r.getName());
			react.setName(r.getLongName());
			react.setReversible(r.isReversible());
			for (IMetabolite meta: r.getSubstrates()){
				// The absolute value is written whatever sign the network stores, so -2 is written
				// as "2". The side is shown by whether the reference goes into the reactant list
				// or the product list.
				int coeff = Math.abs(r.getStoichiometricCoefficient(meta));
				SpeciesReference species = new SpeciesReference();
				species.setSpecies(meta.getName());
				species.setStoichiometry(String.valueOf(coeff));
				react.getReactant().add(species);
			}
			for (IMetabolite meta: r.getProducts()){
				int coeff = Math.abs(r.getStoichiometricCoefficient(meta));
				SpeciesReference species = new SpeciesReference();
				species.setSpecies(meta.getName());
				species.setStoichiometry(String.valueOf(coeff));
				react.getProduct().add(species);
			}
			react.addAnnotation(SBMLFileConstants.GRAPH_START_TAG);
			// The reaction annotation holds the start tag, x followed by the delimiter, y, and the
			// end tag. Species annotations also add a visibility field, so readers must parse the
			// two kinds differently.
			react.addAnnotation(this.adaptee.getGraphModel().getVertexPosition(r).x+SBMLFileConstants.COORDINATE_DELIMITER);
			react.addAnnotation(this.adaptee.getGraphModel().getVertexPosition(r).y+"");
			react.addAnnotation(SBMLFileConstants.GRAPH_END_TAG);
			this.getReactions().add(react);
		}	
	}

	private void initMetabolites() {
		Iterator<IMetabolite> it = this.adaptee.getMetabolites().iterator();
		while(it.hasNext()){
			IMetabolite m = it.next();
			Species spec = new Species();
			spec.setId(m.getName());
			spec.setName(m.getLongName());
			// Every species gets the same fixed initial amount of 10.0, since the network supplies
			// no amount here.
			spec.setInitialAmount(10.0);
			// isBoundaryCondition is the opposite of isInternal by definition
			spec.setBoundaryCondition(!m.isInternal());
			spec.setCompartment(this.defaultCompartment.getName());
			spec.addAnnotation(SBMLFileConstants.GRAPH_START_TAG);
			// The species annotation holds x, a delimiter, y, a delimiter, and the vertex
			// visibility flag, all inside the graph tags.
			spec.addAnnotation(this.adaptee.getGraphModel().getVertexPosition(m).x+SBMLFileConstants.COORDINATE_DELIMITER);
			spec.addAnnotation(this.adaptee.getGraphModel().getVertexPosition(m).y+SBMLFileConstants.COORDINATE_DELIMITER);
			spec.addAnnotation(this.adaptee.getGraphModel().getVertexVisibility(m)+"");
			spec.addAnnotation(SBMLFileConstants.GRAPH_END_TAG);
			this.getSpecies().add(spec);
		}
	}

	private void initNotes() {
		// These two fixed text notes are added before initPrimitives stores the network's date and
		// documentation as keyed notes.
		this.addNote("Platzhalter Date");
		this.addNote("Platzhalter Doc");
	}
}
