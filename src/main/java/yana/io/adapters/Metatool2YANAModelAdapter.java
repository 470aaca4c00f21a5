/*
 * Builds a YANA network from Metatool data by copying it once, in the constructor, into listenable
 * metabolite and reaction lists that the getters then return directly. Metabolites are created
 * first, internal then external, and only then reactions, because each reaction equation is
 * resolved by looking its names up in the filled metabolite list. Substrate coefficients are
 * negated and product coefficients kept. Any IO error, missing equation or rejected add aborts
 * construction with a MetatoolParseException. Name and date are fixed placeholders and
 * documentation is empty; their setters ignore their argument.
 */
package yana.io.adapters;

import com.quanoren.metatool.IFormattedEquation;
import com.quanoren.metatool.IMetatoolDataAccess;
import com.zenvitor.containerModel.ListenableList;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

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
import yana.io.MetatoolParseException;

public class Metatool2YANAModelAdapter implements INetwork {

    private IMetatoolDataAccess adaptee = null;
    private ListenableList<IMetabolite> metabolites = null;
    private ListenableList<IReaction> reactions = null;


    public Metatool2YANAModelAdapter(IMetatoolDataAccess adaptee) throws MetatoolParseException {
        // Both lists must exist before init runs, because init fills them.
        this.metabolites = CollectionFactory.listenableMetabolites(CollectionFactory.createMetaboliteList());
        this.reactions = CollectionFactory.listenableReactions(CollectionFactory.createReactionList());

        this.adaptee = adaptee;
        
        // maps metatool data to our data model
        init();
    }
    
    private void init() throws MetatoolParseException {
    	// prepare internal metabolites
    	Iterator<String> it = this.adaptee.getInternalMetabolites().iterator();
    	while(it.hasNext()) {
    		String name = it.next();
	        IMetabolite meta = ModelFactory.createMetabolite();
	        meta.setName(name);
	        meta.setInternal(true);
	        // A false return means the list refused the metabolite, and the whole import is
	        // aborted.
	        if(!this.metabolites.add(meta)) {
	        	throw new MetatoolParseException("Error parsing internal metabolites at metabolite '" + meta + "'.");
	        }
    	}

    	// prepare external metabolites
    	it = this.adaptee.getExternalMetabolites().iterator();
    	while(it.hasNext()) {
    		String name = it.next();
	        IMetabolite meta = ModelFactory.createMetabolite();
	        meta.setName(name);
	        meta.setInternal(false);
	        if(!this.metabolites.add(meta)) {
	        	throw new MetatoolParseException("Error parsing external metabolites at metabolite '" + meta + "'.");
	        }
    	}

    	// prepare reversible reactions
    	this.reactions.addAll(getReactions(this.adaptee.getReversibleReactions(), true));
        // prepare irreversible reactions
        this.reactions.addAll(getReactions(this.adaptee.getIrreversibleReactions(), false));
    }

    public String getDateOfCreation() {
        return "unknown";
    }

    public String getDocumentation() {
        return "";
    }

    public ListenableList<IMetabolite> getMetabolites() {
        return this.metabolites;
    }

    public String getName() {
        return "unknown";
    }
    
    /**
     * Turns a set of reaction names into enzymes with the given reversibility, reading each
     * equation from the adaptee; it returns a fresh list that the caller adds to the model.
     */
    private Collection<IReaction> getReactions(Set<String> reactions, boolean reversible) throws MetatoolParseException {
    	// prepare collections
    	Collection<IReaction> reactionCollection = CollectionFactory.createReactionList();
    	Iterator<String> it = reactions.iterator();
    	while(it.hasNext()) {
    		String name = it.next();
            IReaction rea = ModelFactory.createEnzyme();
            rea.setName(name);
            rea.setReversible(reversible);
            // get reaction equation
            IFormattedEquation formattedEquation = null;
			try {
				formattedEquation = this.adaptee.getReactionEquation(name);
			} catch (IOException ioe) {
				throw new MetatoolParseException("Error parsing reaction equation of enzyme: '" + name + "'!", ioe);
			}
			// A null equation and an IOException both become the same parse error, the IOException
			// being kept as the cause.
			if(formattedEquation == null) throw new MetatoolParseException("Error parsing reaction equation of enzyme: '" + name + "'!\n" +
					" Reaction equation not found!");
            for(String substrate : formattedEquation.getSubstrates()) {
            	// get metabolite
                IMetabolite meta = Metabolites.findByName(this.metabolites, substrate);
                // Names missing from the metabolite list are dropped without error or warning, so
                // the reaction keeps only its known metabolites.
                if (null == meta) {
                	// unknown metabolites are skipped

                } else {
	                // add metabolite
	                int coeff = formattedEquation.getSubstrateCoefficient(substrate) * (- 1);
	                // Unlike an unknown name, a metabolite that occurs twice in one equation,
	                // including as both substrate and product, is fatal.
	                if(rea.getMetabolites().add(meta)) {
	                    rea.setStoichiometricCoefficient(meta, coeff);
	                } else {
	                    throw new MetatoolParseException("Error parsing reaction equation of enzyme: '" + name + "'!\nMetabolite '"+ meta + "' already exists!");
	                }
                }
            }
            for(String product : formattedEquation.getProducts()) {
                IMetabolite meta = Metabolites.findByName(this.metabolites, product);
                if (null == meta) {
                	// unknown metabolites are skipped
                } else {
                    int coeff = formattedEquation.getProductCoefficient(product);
                    if(rea.getMetabolites().add(meta)) {
                        rea.setStoichiometricCoefficient(meta, coeff);
                    } else {
                        throw new MetatoolParseException("Error parsing reaction equation of enzyme: '" + name + "'!\nMetabolite '" + meta + "' already exists!");
                    }
                }
            }
            // A refused add of the reaction itself also aborts the import.
            if(reactionCollection.add(rea) == false) {
                throw new MetatoolParseException("Error parsing reaction equation of enzyme: '" + name + "'!");
            }
    	}
    	return reactionCollection;
    }

    public ListenableList<IReaction> getReactions() {
        return this.reactions;
    }

    public void setDateOfCreation(String dateOfCreation) {
    // not supported
    }

    public void setDocumentation(String documentation) {
    // not supported
    }

    public void setName(String name) {
        // not supported

    }

    /**
     * Returns a new empty list on every call; no elementary modes are imported.
     */
    public ListenableList<IReaction> getElementaryModes() {
        return CollectionFactory.listenableReactions(CollectionFactory.createReactionList());
    }
    
    /**
     * Unlike the name and date getters, this throws instead of answering.
     */
    public boolean isInAnalysisMode() {
    	throw new UnsupportedOperationException();    	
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
    	throw new UnsupportedOperationException();
    }

	public void addNetworkListener(INetworkListener l) {
		throw new UnsupportedOperationException();
	}

	public void removeNetworkListener(INetworkListener l) {
		throw new UnsupportedOperationException();
	}
    
	/**
	 * Returns null instead of throwing, so callers must check for null.
	 */
	public EModeMatrix getEModeMatrix() {
		return null;
	}
}
