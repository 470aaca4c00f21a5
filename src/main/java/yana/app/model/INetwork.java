package yana.app.model;

import com.zenvitor.containerModel.ListenableList;

import yana.app.model.event.INetworkListener;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.EModeMatrix;
import yana.app.model.matrix.IStoichiometry;
import yana.io.Persistable;

/**
 * A persistable network whose metabolites, reactions and elementary modes are ListenableLists that
 * observers can register on. Elementary modes are IReaction too, so conditions and comparators
 * apply to them. Metabolite.getConnectivity counts against Network.getInstance(), not any other
 * network instance.
 */
public interface INetwork extends Persistable {

	// getter/setter
	
	/**
	 * Returns the creation date of this network.
	 *
	 * @return The creation date of this network.
	 */
	public String getDateOfCreation();

	/**
	 * Returns the documentation of this network.
	 *
	 * @return The documentation of this network.
	 */
	public String getDocumentation();

	/**
	 * Returns the name of this network.
	 *
	 * @return The name of this network.
	 */
	public String getName();

	/**
	 * Sets the creation date of this network.
	 *
	 * @param date The date of creation.
	 */
	public void setDateOfCreation(String date);

	/**
	 * Sets the documentation of this network.
	 *
	 * @param doc The documentation.
	 */
	public void setDocumentation(String doc);

	/**
	 * Renames this network.
	 * 
	 * @param name The name of this network.
	 */
	public void setName(String name);

	// entities

	/**
	 * Returns a list of all metabolites contained in this
	 * network.
	 * 
	 * @return All metabolites of this network.
	 */
	public ListenableList<IMetabolite> getMetabolites();

	/**
	 * Returns a list with all reactions in this network.
	 * @return All reactions of this network.
	 */
	public ListenableList<IReaction> getReactions();

	/**
	 * Returns a list of all elementary modes.
	 * @return All EM's of this network.
	 */
	public ListenableList<IReaction> getElementaryModes();

	// state

	/**
	 * Returns true if this network is in the
	 * "analysis mode".
	 * @return true if this network in 'analysis mode'.
	 */
	public boolean isInAnalysisMode();

	/**
	 * This method is on when we switch to 'analysisMode'.
	 * On the reverse off, when we switch back to normal
	 * view mode ('editMode').
	 * @param analysisMode <i>true</i> to set this network in 'analysis mode'.
	 */
	public void setInAnalysisMode(boolean analysisMode);

	// additional Networks structures

	/**
	 * Returns the current stoichiometry matrix.
	 * This matrix contains the stoichiometric coefficients
	 * of all reactions over all metabolites.
	 * 
	 * @return The stoichiometry matrix of this network.
	 */
	public IStoichiometry getStoichiometry();

	/**
	 * Returns the current enzyme activity vector.
	 * The vector contains null values by default,
	 * filled by the investigated (and normalized)
	 * activities.
	 * @return the current enzyme activity vector. 
	 */
	public IReactionDoubleMap getActivityMap();

	/**
	 * Returns the current EModeMatrix for this network.
	 * The matrix contains all calculated or loaded vectors.
	 * @return The EM matrix for this network.
	 */
	public EModeMatrix getEModeMatrix();

	/**
	 * Returns the graph model for this network.
	 *
	 * @return The graph model for this network.
	 */
	public NetworkGraphModel getGraphModel();

	// additional

	/**
	 * Adds the given listener.
	 * 
	 * @param l The new listener.
	 */
	public void addNetworkListener(INetworkListener l);

	/**
	 * Removes the given listener.
	 * @param l The old listener.
	 */
	public void removeNetworkListener(INetworkListener l);
}
