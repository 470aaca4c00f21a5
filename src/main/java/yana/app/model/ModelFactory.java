package yana.app.model;

import cern.colt.matrix.DoubleMatrix1D;

import com.zenvitor.LookAndFeelInfo;
import com.zenvitor.Range;
import com.zenvitor.containerModel.ListenableCollection;
import com.zenvitor.containerModel.SortedSetListAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import javax.swing.DefaultComboBoxModel;

import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.mappings.ReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.tableModel.AbstractReactionTableModel;
import yana.app.model.tableModel.EModeEnzymeTableModel;
import yana.app.model.tableModel.EModeEquationTableModel;
import yana.app.model.tableModel.ExtendedFluxMapTableModel;
import yana.app.model.tableModel.FluxMapTableModel;
import yana.app.model.tableModel.MetaboliteTableModel;
import yana.app.model.tableModel.ReactantTableModel;
import yana.app.model.tableModel.ReactionDetailTableModel;
import yana.app.model.tableModel.ReactionEquationTableModel;
import yana.app.model.tableModel.ReactionFullTableModel;

/**
 * ModelFactory implements the "Abstract Factory" design pattern 
 * for the generation of Model, View and Table- / Tree- / Model classes
 * used in YANA.
 * 
 */
@SuppressWarnings("unchecked")
public class ModelFactory {
	

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @return the newly created LookAndFeelInfo instance
	 */
	public static LookAndFeelInfo createLookAndFeel(){
		return new LookAndFeelInfo();
	}
	

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @return the newly created Metabolite instance
	 */
	public static Metabolite createMetabolite(){
		return new Metabolite();
	}

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @return the newly created Enzyme instance
	 */
	public static Enzyme createEnzyme(){
		return new Enzyme();
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @return the newly created Pathway instance
	 */
	public static Pathway createPathway(){
		return new Pathway();
	}	
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */
	public static MetaboliteTableModel createMetaboliteTableModel( List<IMetabolite> subject ){
		return new MetaboliteTableModel( subject );
	}

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */
	public static MetaboliteTableModel createMetaboliteTableModel(SortedSet<IMetabolite> subject) {
		// The set is wrapped in a SortedSetListAdapter so that the List overload builds the model.
		// Every SortedSet overload below does the same.
		return createMetaboliteTableModel(new SortedSetListAdapter<IMetabolite>(subject));
	}	
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */	
	public static ReactionDetailTableModel createReactionDetailTableModel(SortedSet<IReaction> subject) {
		// A caller holding a SortedSet reaches this overload, which hands off to the List version
		// of the same name.
		return createReactionDetailTableModel(new SortedSetListAdapter<IReaction>(subject));
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */	
	public static ReactionEquationTableModel createReactionEquationTableModel(SortedSet<IReaction> subject) {
		return createReactionEquationTableModel(new SortedSetListAdapter<IReaction>(subject));
	}

	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @param activities the optional double map to visualize particular activities
	 * @return the created TableModel
	 */	
	public static AbstractReactionTableModel createEModeEnzymeTableModel(SortedSet<IReaction> subject, IReactionDoubleMap activities) {
		// activities is passed on unchanged to the List overload and from there to the table
		// model.
		return createEModeEnzymeTableModel(new SortedSetListAdapter<IReaction>(subject), activities);
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @param activities the optional double map to visualize particular activities
	 * @return the created TableModel
	 */	
	public static AbstractReactionTableModel createEModeEquationTableModel(SortedSet<IReaction> subject, IReactionDoubleMap activities) {
		return createEModeEquationTableModel(new SortedSetListAdapter<IReaction>(subject), activities);
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */	
	public static ReactionDetailTableModel createReactionDetailTableModel( List<IReaction> subject ){
		return new ReactionDetailTableModel( subject );
	}	

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */	
	public static ReactionEquationTableModel createReactionEquationTableModel( List<IReaction> subject ){
		return new ReactionEquationTableModel( subject );
	}	
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @return the created TableModel
	 */	
	public static ReactionFullTableModel createReactionFullTableModel( List<IReaction> subject ){
		return new ReactionFullTableModel( subject );
	}		
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @param activities the optional double map to visualize particular activities
	 * @return the created TableModel
	 */
	public static AbstractReactionTableModel createEModeEnzymeTableModel( List<IReaction> subject, IReactionDoubleMap activities ){
		// The declared type is AbstractReactionTableModel, so callers must cast to reach members
		// of EModeEnzymeTableModel.
		return new EModeEnzymeTableModel( subject, activities );
	}	

	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the list to visualize
	 * @param activities the optional double map to visualize particular activities
	 * @return the created TableModel
	 */
	public static AbstractReactionTableModel createEModeEquationTableModel( List<IReaction> subject, IReactionDoubleMap activities ){
		// The declared type is AbstractReactionTableModel, so callers must cast to reach members
		// of EModeEquationTableModel.
		return new EModeEquationTableModel( subject, activities );
	}		
		
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the reaction whose substrates are shown
	 * @return the created TableModel
	 */
	public static ReactantTableModel createSubstrateTableModel( IReaction subject ){
		// Substrate and product models are the same class. Only the ModelType argument decides
		// which side of the reaction is shown.
		return new ReactantTableModel( subject, ReactantTableModel.ModelType.SUBSTRATE_MODEL );
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @param subject the reaction whose products are shown
	 * @return the created TableModel
	 */
	public static ReactantTableModel createProductTableModel( IReaction subject ){
		return new ReactantTableModel( subject, ReactantTableModel.ModelType.PRODUCT_MODEL );
	}
	
	/**
	 * Creates a combo box model for metabolites
	 * @param subject the collection holding all metabolites
	 * @return the fully populated combo box model for metabolites
	 */
	public static DefaultComboBoxModel createMetaboliteComboBoxModel( Collection<IMetabolite> subject ){
		// toArray returns a fresh array, so sorting it leaves the caller's collection unchanged.
		// An empty collection gives an empty combo box model.
		Object[] data = subject.toArray();
		// This sorts by natural order, so the elements must be mutually Comparable. Otherwise
		// Arrays.sort throws ClassCastException.
		Arrays.sort(data);
		return new DefaultComboBoxModel(data);
	}
	
	/**
	 * In contrast to the original 'abstract factory' pattern, not an interface but
	 * a concrete implementation class is returned.
	 * @return an empty activity map with the range 0.0 to 1.0
	 */
	public static IReactionDoubleMap createActivityMap(){
		// Each call returns a new, empty map. Both createActivityMap overloads use this fixed 0.0
		// to 1.0 range.
		return new ReactionDoubleMap( new Range(0.0, 1.0) );
	}

	/**
	 * Creates and populates an activity map from an activity vector.
	 * @param vector the activity vector to read from
	 * @return the populated activity map
	 */
	public static IReactionDoubleMap createActivityMap( ActivityVector vector ){
		IReactionDoubleMap map = new ReactionDoubleMap( new Range(0.0, 1.0) );
		// emodes[i] is paired with matrix entry i, so the reaction array and the activity matrix
		// must line up index by index.
		IReaction[] emodes = vector.getVectorObjects();
		DoubleMatrix1D matrix = vector.getActivityMatrix();
		for( int i = 0; i < emodes.length; i++ ){
			// getQuick skips Colt's bounds check, so the matrix needs at least emodes.length
			// entries. Example: activities 0.2, 0.5 and 1.0 map emodes[0] to 0.2, emodes[1] to 0.5
			// and emodes[2] to 1.0.
			map.put( emodes[i], matrix.getQuick( i ));
		}
		return map;
	}

	/**
	 * Creates and populates an extended flux map table model from an activity vector.
	 * @param fluxDistribution the flux distribution to show
	 * @return the created table model
	 */	
	public static ExtendedFluxMapTableModel createExtendedFluxMapTableModel( ActivityVector fluxDistribution ){
		return new ExtendedFluxMapTableModel( fluxDistribution );
	}	
		
	/**
	 * Creates and populates an flux map table model from an activity vector.
	 * @param fluxDistribution the flux distribution to show
	 * @return the created table model
	 */	
	public static FluxMapTableModel createFluxMapTableModel( ActivityVector fluxDistribution ){
		return new FluxMapTableModel( fluxDistribution );
	}

	/**
	 * Creates a network graph model with graph layout and other functionality
	 * @param model the basal network
	 * @return the network graph model
	 */
	public static NetworkGraphModel createNetworkGraphModel( INetwork model ){
		// Network's constructor calls this with itself while still under construction. That works
		// because its reaction and metabolite lists are field initializers, which are set before
		// the constructor body runs.
		return new NetworkGraphModel( model.getReactions(), model.getMetabolites() );
	}
	
	/**
	 * Creates a network graph model only for the visualization of the given reactions
	 * @param reactions a list containing only the reactions to display
	 * @return the network graph model
	 */
	public static NetworkGraphModel createNetworkGraphModel( ListenableCollection<IReaction> reactions ){
		// null takes the place of the metabolite collection, so the graph is restricted to the
		// given reactions.
		return new NetworkGraphModel( reactions, null );
	}
	
	/**
	 * Creates a network graph model only for the visualization of the given reactions
	 * @param reactions a list containing only the reactions to display
	 * @return the network graph model
	 */
	public static NetworkGraphModel createNetworkGraphModel( List<IReaction> reactions ){
		// The plain list is wrapped in a listenable one so it can reach the same NetworkGraphModel
		// constructor as the ListenableCollection overload.
		return new NetworkGraphModel( CollectionFactory.listenableReactions( reactions ), null );
	}
	
}
