/*
 * Converts KEGG reaction data from a dataExport into the YANA network model, served through
 * INetwork. The constructor takes the reaction list from the adaptee and parses it at once, so
 * every getter sees fully built metabolite and reaction lists. Metabolites are looked up by short
 * name across all reactions, so reactions that name the same compound share one IMetabolite. Name
 * clashes are resolved rather than rejected: a repeated reaction is skipped with a log line, and a
 * metabolite repeated within one reaction is renamed, with each rename recorded as a warning that
 * getWarnings returns. Setters, listener registration and the matrix, graph and elementary-mode
 * getters throw UnsupportedOperationException.
 */
package yana.io.adapters;

import com.zenvitor.Log;
import com.zenvitor.containerModel.ListenableList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import keggextractor.algorithm.KEGGMetaboliteInterface;
import keggextractor.algorithm.KEGGReactionInterface;
import keggextractor.algorithm.dataExport;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.INetworkListener;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.EModeMatrix;
import yana.app.model.matrix.IStoichiometry;
import yana.io.KEGGParseException;
import yana.io.KEGGParseWarning;

public class KEGG2YANAAdapter implements INetwork {
	
	private List<KEGGReactionInterface> keggData = null;
	private List<IMetabolite> metaboliteList = null;
	private List<IReaction> reactionList = null;
	private List<KEGGParseWarning> warnings = null;
	/**
	 * Chooses how reactions are named, by KEGG reaction ID when true and by short enzyme name
	 * otherwise; this also decides which reactions count as duplicates.
	 */
	private boolean useKEGGIdsAsNames = false;
	
	/**
	 * The lists and the flag are set before parseKEGGData runs, because it reads and fills them;
	 * getYANAData must return a non-null list, since its iterator is taken directly.
	 */
	public KEGG2YANAAdapter(dataExport adaptee, boolean useKEGGIdsAsNames) throws KEGGParseException {
		this.metaboliteList = CollectionFactory.createMetaboliteList();
		this.reactionList = CollectionFactory.createReactionList();
		this.warnings = new ArrayList<KEGGParseWarning>();
		this.keggData = adaptee.getYANAData();
		this.useKEGGIdsAsNames = useKEGGIdsAsNames;
		parseKEGGData();
	}
	
	private void parseKEGGData() {
		Iterator<KEGGReactionInterface> it = this.keggData.iterator();
		while(it.hasNext()) {
			KEGGReactionInterface keggReaction = it.next();
				
			String reactionName = "";
			
			if(this.useKEGGIdsAsNames) {
				reactionName = keggReaction.getReactionID();
			} else {
				reactionName = keggReaction.getShortEnzymeName();
			}
			
			// Reactions are matched by name only, so with short enzyme names two KEGG reactions of
			// one enzyme collide and only the first is kept.
			if (null == Reactions.findByName(this.reactionList, reactionName)) {
				IReaction yanaReaction = ModelFactory.createEnzyme();
				yanaReaction.setName(reactionName);
				yanaReaction.setReversible(keggReaction.isReversible());
				yanaReaction.setLongName(keggReaction.getEnzymeName()+" ["+keggReaction.getECNumber()+"]");
				Iterator<KEGGMetaboliteInterface> it2 = keggReaction.getMetabolites().iterator();
				// Suffix counter for renamed twins, restarting at 1 for each reaction.
				int count = 1;
				while (it2.hasNext()) {
					KEGGMetaboliteInterface keggMetabolite = it2.next();
					// check for existing metabolite
					String metaboliteName = keggMetabolite.getShortMetaboliteName();
					IMetabolite yanaMetabolite = Metabolites.findByName(metaboliteList, metaboliteName);
					boolean createNew = false;
					if (yanaMetabolite==null) {
						createNew = true;
					} else {
						// If a metabolite was used twice as a substrate and a product in the same reaction
						// we rename the twin entry and issue a warning
						
						if(yanaReaction.getMetabolites().contains(yanaMetabolite)) {
							metaboliteName = metaboliteName+count;
							count++;
							// an earlier reaction may have made this twin already
							yanaMetabolite = Metabolites.findByName(metaboliteList, metaboliteName);
							// An existing twin is reused, so all reactions share the same renamed
							// metabolite; a warning is added whether or not a new one is created.
							createNew = yanaMetabolite == null;
							this.warnings.add(
									new KEGGParseWarning(
											"Warning: KEGG inconsistency; one or more reactions used a metabolite twice as substrate and product.\n" +
											"The affected metabolite was renamed to:" + metaboliteName
											, null));
						}
					}
					if (createNew) {
						// create new metabolite
						yanaMetabolite = ModelFactory.createMetabolite();
						yanaMetabolite.setName(metaboliteName);
						yanaMetabolite.setLongName(keggMetabolite.getMetaboliteName());
						yanaMetabolite.setInternal(!keggMetabolite.isMetaboliteExternal());
						metaboliteList.add(yanaMetabolite);
					}
					yanaReaction.getMetabolites().add(yanaMetabolite);
					// The coefficient is looked up per KEGG metabolite entry, so a renamed twin
					// keeps the coefficient of its own entry.
					yanaReaction.setStoichiometricCoefficient(yanaMetabolite, keggReaction.getStoichiometricCoefficient(keggMetabolite));
				}
				this.reactionList.add(yanaReaction);
			}
			else {
				Log.out("Double reaction entry, omitting...");
			}
		}
	}
	
	public ListenableList getMetabolites() {
		return CollectionFactory.listenableMetabolites(this.metaboliteList);
	}

	public ListenableList getReactions() {
		return CollectionFactory.listenableReactions(this.reactionList);
	}

	public ListenableList getElementaryModes() {
		throw new UnsupportedOperationException();
	}

	public String getDateOfCreation() {
		// Formats the current time, not a stored creation time, in the default locale's short
		// date-time form, so successive calls return different values.
		return SimpleDateFormat.getInstance().format(new Date());
	}

	public String getDocumentation() {
		return "";
	}

	public String getName() {
		return "KEGG Import";
	}

	public void setDateOfCreation(String dateOfCreation) {
		throw new UnsupportedOperationException();
	}

	public void setDocumentation(String documentation) {
		throw new UnsupportedOperationException();
	}

	public void setName(String name) {
		throw new UnsupportedOperationException();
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
		throw new UnsupportedOperationException();
	}
    
	public EModeMatrix getEModeMatrix() {
		throw new UnsupportedOperationException();
	}

    public void addNetworkListener(INetworkListener l) {
        throw new UnsupportedOperationException();
    }

    public void removeNetworkListener(INetworkListener l) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the warnings field itself, holding one entry per twin rename made during
     * construction.
     */
    public List<KEGGParseWarning> getWarnings() {
    	return this.warnings;
    }
}
