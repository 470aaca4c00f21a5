/*
 * A stand-alone INetwork that holds only a name, documentation, a creation date and listenable
 * metabolite and reaction lists, plus a lazily built graph model. Elementary modes, analysis mode,
 * stoichiometry, activity map and network listeners all throw UnsupportedOperationException, and
 * getEModeMatrix returns null. Callers can therefore use only the metadata, the two lists and the
 * graph model. clear resets the metadata to empty strings and empties the lists in place.
 */
package yana.gui.actions;

import com.zenvitor.containerModel.ListenableList;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.event.INetworkListener;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.EModeMatrix;
import yana.app.model.matrix.IStoichiometry;

public class NetworkProxy implements INetwork {

    /**
     * The metadata starts as empty strings rather than null, and clear restores that state.
     */
    private String dateOfCreation = "";
    private String documentation = "";
    private String name = "";
    /**
     * Neither list is reassigned in this class; clear empties it in place, so list references
     * already handed out stay valid.
     */
    private ListenableList<IMetabolite> metabolites = CollectionFactory
            .listenableMetabolites(CollectionFactory.createMetaboliteList());
    private ListenableList<IReaction> reactions = CollectionFactory
            .listenableReactions(CollectionFactory.createReactionList());
    /**
     * Built on first use by getGraphModel and kept for the proxy's lifetime.
     */
    private NetworkGraphModel graphModel = null;

    public void clear() {
        dateOfCreation = "";
        documentation = "";
        name = "";
        // graphModel is not reset here. It was built on this proxy, whose lists are emptied in
        // place rather than replaced.
        metabolites.clear();
        reactions.clear();
    }

    @Override
    public String getDateOfCreation() {
        return dateOfCreation;
    }

    @Override
    public String getDocumentation() {
        return documentation;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public EModeMatrix getEModeMatrix() {
        // Returns null instead of throwing, unlike the other analysis members, so callers must
        // check for null.
        return null;
    }

    @Override
    public void setDateOfCreation(String dateOfCreation) {
        this.dateOfCreation = dateOfCreation;
    }

    @Override
    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ListenableList<IMetabolite> getMetabolites() {
        return metabolites;
    }

    @Override
    public ListenableList<IReaction> getReactions() {
        return reactions;
    }

    @Override
    public ListenableList<IReaction> getElementaryModes() {
        // Elementary modes and all other analysis data are unavailable on the proxy; calling any
        // of them throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isInAnalysisMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setInAnalysisMode(boolean newflag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public IStoichiometry getStoichiometry() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IReactionDoubleMap getActivityMap() {
        throw new UnsupportedOperationException();
    }

    /**
     * The graph model is built once, on this proxy's metabolites and reactions.
     */
    @Override
    public NetworkGraphModel getGraphModel() {
        if (graphModel == null) {
            graphModel = ModelFactory.createNetworkGraphModel(this);
        }
        return graphModel;
    }

    @Override
    public void addNetworkListener(INetworkListener l) {
        // Listeners cannot be registered at network level; adding or removing one throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeNetworkListener(INetworkListener l) {
        throw new UnsupportedOperationException();
    }

}
