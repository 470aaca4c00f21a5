/*
 * Builds a YANA network, including vertex layout, from a parsed SBML model. The constructor reads
 * the header notes and model name, then the species, then the reactions; species must come first
 * because reactions resolve their participants by name and fail on unknown ones. Position and
 * visibility annotations are written into a graph model that already exists when parsing starts.
 * Coefficients are rounded to whole numbers, with substrates stored as negative and products as
 * positive. After construction the lists and graph model are returned directly, and the name, date
 * and documentation setters do nothing.
 */
package yana.io.adapters;

import com.zenvitor.Log;
import com.zenvitor.containerModel.ListenableList;

import java.awt.Point;
import java.util.Iterator;

import jigcell.modelbuilder.sbml2.Annotations;
import jigcell.modelbuilder.sbml2.Model;
import jigcell.modelbuilder.sbml2.Reaction;
import jigcell.modelbuilder.sbml2.Species;
import jigcell.modelbuilder.sbml2.SpeciesReference;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.event.INetworkListener;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.EModeMatrix;
import yana.app.model.matrix.IStoichiometry;
import yana.io.SBMLFileConstants;
import yana.io.SBMLParseException;

public class SBML2YANAModelAdapter implements INetwork {

	private ListenableList<IMetabolite> metabolites = CollectionFactory.listenableMetabolites(
			CollectionFactory.createMetaboliteList());
	private ListenableList<IReaction> reactions = CollectionFactory.listenableReactions(
			CollectionFactory.createReactionList());
	/**
	 * Field initializers run before the constructor body, so this graph model is ready when
	 * initMetabolites and initReactions set vertex positions.
	 */
	private NetworkGraphModel graphModel = ModelFactory.createNetworkGraphModel(this);
	private Model adaptee = null;
	
	private String date = "";
	private String doku = "";
	private String name = "";
	/**
	 * Threshold read from the model notes; stays 0 if reading fails.
	 */
	private int thresh = 0;

	public SBML2YANAModelAdapter(Model adaptee) throws SBMLParseException {
		this.adaptee = adaptee;
		// A failure in the header notes is caught and discarded, so construction continues with
		// whatever date, doku, name and thresh held at that point; errors from species and
		// reactions still propagate.
		try {
			initPrimitives();
		} catch (SBMLParseException e) {}
		initMetabolites();
		initReactions();
	}
	
	private void initPrimitives() throws SBMLParseException {
		try {
			date = adaptee.getNotes().getNote(SBMLFileConstants.ANN_DATEOFCREATION);
		} catch (Exception ex) {
			throw new SBMLParseException("Error parsing sbml file! Unable to read creation date.", ex);
		}
		// A null note becomes empty, because stripNotesTag calls trim on its argument.
		if (date == null) {
			date = "";
		}
		date = stripNotesTag(date);
		
		try {
			doku = adaptee.getNotes().getNote(SBMLFileConstants.ANN_DOCUMENTATION);
		} catch (Exception ex) {
			throw new SBMLParseException("Error parsing sbml file! Unable to read documentation.", ex);
		}
		if (doku == null) {
			doku = "";
		}
		doku = stripNotesTag(doku);
		
		// The model id is preferred, then its name, then the literal "unknown".
		name = adaptee.getId();
		if (name == null) {
			name = adaptee.getName();
		}
		if (name == null) {
			name = "unknown";
		}
		
		String text = null;
		try {
			// A missing threshold note makes stripNotesTag fail on null, which the catch turns
			// into the read error; an empty or non-numeric note fails in parseInt below.
			text = adaptee.getNotes().getNote(SBMLFileConstants.ANN_THRESHOLD);
			text = stripNotesTag(text);
		} catch (Exception ex) {
			throw new SBMLParseException("Error parsing sbml file! Unable to read threshold.", ex);
		}
		try {
			thresh = Integer.parseInt(text);
		} catch (NumberFormatException ex) {
			throw new SBMLParseException("Error parsing sbml file! Unable to interpret threshold.", ex);
		}
	}

	private void initReactions() throws SBMLParseException {
		Iterator<Reaction> it = this.adaptee.getReactions().iterator();
		while (it.hasNext()) {
			Reaction reac = it.next();
			IReaction myReac = ModelFactory.createEnzyme();
			
			// The id is preferred because names are the key for lookups; the long name comes from
			// the SBML name alone, or is empty.
			String name = reac.getId();
			if (name == null) {
				name = reac.getName();
			}
			if (name == null) {
				throw new SBMLParseException("Error parsing sbml file! Reaction with no name or id!");
			}
			myReac.setName(name);
			myReac.setLongName(
					(reac.getName() == null ? "" : reac.getName())
					);
			myReac.setReversible(reac.isReversible());

			Iterator<SpeciesReference> reactantIterator = reac.getReactant().iterator();
			while (reactantIterator.hasNext()) {
				SpeciesReference species = reactantIterator.next();
				String speciesName = species.getSpecies();
				if (speciesName == null) {
					throw new SBMLParseException("Error parsing sbml file! Substrate name not set in reaction '"
							+ name + "'.");
				}
				IMetabolite meta = Metabolites.findByName(metabolites, speciesName);
				if (meta == null) {
					throw new SBMLParseException("Error parsing sbml file! Unknown substrate '"
							+ speciesName + "' in reaction '" + name +"'.");
				}
				int coeff = 0;
				try {
					// Example: stoichiometry "2.6" rounds to 3 and "-1" becomes 1; the sign is
					// dropped here and set by role, so this substrate is stored as -3.
					coeff = (int)Math.abs(Math.round(Double.parseDouble(species.getStoichiometry())));
				} catch (NumberFormatException ex) {
					throw new SBMLParseException("Error parsing sbml file! Unable to read stoichiometric coefficient for substrate '"
							+ speciesName +"'.");
				}
				// If the species is already in the reaction it is removed instead, so a species
				// listed twice, such as both substrate and product, leaves the reaction entirely.
				if (myReac.getMetabolites().add(meta)) {
					myReac.setStoichiometricCoefficient(meta, (coeff * -1));
				} else {
					myReac.getMetabolites().remove(meta);
				}
			}
			Iterator<SpeciesReference> productIterator = reac.getProduct().iterator();
			while (productIterator.hasNext()) {
				SpeciesReference species = productIterator.next();
				String speciesName = species.getSpecies();
				if (speciesName == null) {
					throw new SBMLParseException("Error parsing sbml file! Product name not set in reaction '"
							+ name + "'.");
				}
				IMetabolite meta = Metabolites.findByName(metabolites, speciesName);
				if (meta == null) {
					throw new SBMLParseException("Error parsing sbml file! Unknown product '"
							+ speciesName + "' in reaction '" + name +"'.");
				}
				int coeff = 0;
				try {
					coeff = (int)Math.abs(Math.round(Double.parseDouble(species.getStoichiometry())));
				} catch (NumberFormatException ex) {
					throw new SBMLParseException("Error parsing sbml file! Unable to read stoichiometric coefficient for product '"
							+ speciesName +"'.");
				}
				if (myReac.getMetabolites().add(meta)) {
					myReac.setStoichiometricCoefficient(meta, coeff);
				} else {
					myReac.getMetabolites().remove(meta);
				}
			}
			if (!reactions.add(myReac)) {
				throw new SBMLParseException("Error parsing sbml file!");
			}
			
			Annotations annotations = reac.getAnnotations();
			// Each annotation is parsed as a position, so with several annotations the last one
			// wins; reactions take no visibility flag.
			for (int i=0; i<annotations.getNumberAnnotations(); i++) {
				String ann = annotations.getAnnotation(i);
				String coordinates = stripGraphTag(ann);
				Point p = coordinatesFromString(coordinates);
				this.getGraphModel().setVertexPosition(myReac, p.x, p.y);
			}	
		}
	}
	
	/**
	 * Splits on the delimiter, which String.split treats as a regular expression, and reads the
	 * first two fields as integers; with fewer than two fields the result is (0,0). A parse
	 * failure is logged, and because x is assigned before y, x may keep its value while y stays 0.
	 */
	private Point coordinatesFromString(String text) {
		Point p = new Point(0,0);
		String[] coords = text.trim().split(SBMLFileConstants.COORDINATE_DELIMITER);
		if (coords.length>=2) {
			try {
				p.x = Integer.valueOf(coords[0]);
				p.y = Integer.valueOf(coords[1]);
			} catch (NumberFormatException nfe) {
				Log.out(nfe);
			}
		}
		return p;
	}
	
	/**
	 * A third field, if present, goes through Boolean.parseBoolean, so anything but "true" in any
	 * letter case hides the vertex; without a third field the vertex is visible.
	 */
	private boolean visibilityFromString(String text) {
		boolean b = true;
		String[] split = text.trim().split(SBMLFileConstants.COORDINATE_DELIMITER);
		if (split.length>=3) {
			b = Boolean.parseBoolean(split[2]);
		}
		return b;
	}

	private void initMetabolites() throws SBMLParseException {
		Iterator<Species> it = this.adaptee.getSpecies().iterator();
		while (it.hasNext()) {
			Species spec = it.next();
			IMetabolite meta = ModelFactory.createMetabolite();
			meta.setInternal(!spec.isBoundaryCondition());
			String id = spec.getId();
			if (id == null) {
				id = spec.getName();
			}
			if (id == null) {
				throw new SBMLParseException("Error parsing SBML file, species with no name or id!");
			}
			meta.setName(id);
			meta.setLongName(
					(spec.getName() == null ? "" : spec.getName())
					);
			
			// The import is aborted when the list refuses the new metabolite.
			if (!metabolites.add(meta)) {
				throw new SBMLParseException("Error parsing SBML file!");
			}
			
			Annotations annotations = spec.getAnnotations();
			for (int i=0; i<annotations.getNumberAnnotations(); i++) {
				String ann = annotations.getAnnotation(i);
				String coordinates = stripGraphTag(ann);
				Point p = coordinatesFromString(coordinates);
				boolean b = this.visibilityFromString(coordinates);
				this.getGraphModel().setVertexPosition(meta, p.x, p.y);
				this.getGraphModel().setVertexVisibility(meta, b);
			}
		}
	}

	public String getDateOfCreation() {
		return date;
	}

	public String getDocumentation() {
		return doku;
	}

	private String stripNotesTag(String note) {
		String text = note.trim();
		// Tags are removed only when the note both starts and ends with them; replaceAll treats
		// the tag constants as regular expressions and removes every match, not just the outer
		// pair.
		if (text.startsWith(SBMLFileConstants.NOTE_START_TAG) && text.endsWith(SBMLFileConstants.NOTE_END_TAG)) {
			text = text.replaceAll(SBMLFileConstants.NOTE_START_TAG, "");
			text = text.replaceAll(SBMLFileConstants.NOTE_END_TAG, "");
			text = text.trim();
		}
		return text;
	}
	
	/**
	 * Unlike stripNotesTag, this removes the graph tags as literal text wherever they occur, even
	 * when the text is not wrapped in them.
	 */
	private String stripGraphTag(String note) {
		String text = note.trim();
		text = text.replace(SBMLFileConstants.GRAPH_START_TAG, "");
		text = text.replace(SBMLFileConstants.GRAPH_END_TAG, "");
		text = text.trim();
		return text;
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Each setter accepts and discards its argument; the values come only from the SBML model.
	 */
	public void setDateOfCreation(String dateOfCreation) {
		
	}

	public void setDocumentation(String documentation) {
		
	}

	public void setName(String name) {
		
	}

	public ListenableList<IMetabolite> getMetabolites() {
		return metabolites;
	}

	public ListenableList<IReaction> getReactions() {
		return reactions;
	}
	
	public ListenableList<IReaction> getElementaryModes() {
		return CollectionFactory.listenableReactions(CollectionFactory.createReactionList());
	}

	public boolean isInAnalysisMode() {
		return false;
	}
	
	public void setInAnalysisMode(boolean newflag) {
		throw new UnsupportedOperationException();
	}
	
	public IStoichiometry getStoichiometry() {
		throw new UnsupportedOperationException();
	}

	public IReactionDoubleMap getActivityMap() {
		throw new UnsupportedOperationException();
	}
	
    public NetworkGraphModel getGraphModel() {
    	return this.graphModel;
    }

    public void addNetworkListener(INetworkListener l) {
        throw new UnsupportedOperationException();
    }

    public void removeNetworkListener(INetworkListener l) {
        throw new UnsupportedOperationException();
    }
    
	public EModeMatrix getEModeMatrix() {
		return null;
	}
}
