package yana.app.model;

import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.event.EventListenerList;

import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.INetworkListener;
import yana.app.model.event.NetworkEvent;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.mappings.MapMediator;
import yana.app.model.matrix.FullEModeMatrixImpl;
import yana.app.model.matrix.StoichiometricMatrix;
import yana.io.Persistable;

/**
 * Network is the model representation of a metabolic network and as such implements
 * the INetwork interface. It encapsulates all information about the network such as
 * metabolite list, reaction list and stoichiometric matrix. Furthermore, it also
 * contains the graph layout and other (viewspecific) settings. 
 * 
 *
 */
public class Network implements INetwork, Persistable {
		
	/**
	 * Field initializers run before the constructor body, so all three lists exist when the
	 * constructor builds the matrices and the graph model from them.
	 */
	private String name = "NewNetwork";
	/**
	 * The date is taken once, when the object is built, in the default locale's short date-time
	 * format.
	 */
	private String dateOfCreation = SimpleDateFormat.getInstance().format( new Date() );
	private String documentation = "";
	private ListenableList<IReaction> reactionList = CollectionFactory.listenableReactions( CollectionFactory.createReactionList() );
	private ListenableList<IMetabolite> metaboliteList = CollectionFactory.listenableMetabolites( CollectionFactory.createMetaboliteList() );
	private ListenableList<IReaction> emodeList = CollectionFactory.listenableReactions( CollectionFactory.createPathwayList() );
	private boolean inAnalysisMode = false;
	
	/**
	 * The application uses only one network.
	 */
	private static Network _INSTANCE = null;
	
	private StoichiometricMatrix stoichiometry;
	private FullEModeMatrixImpl fullEmodeMatrix;
	private IReactionDoubleMap activityMap;
	
	private NetworkGraphModel graphModel;
	
	/**
	 * Listeners to events relating to this network.
	 */
	private EventListenerList listenerList = new EventListenerList(); 
	
	/**
	 * Keeps track of whether the stoichiometry matrix is up to date.
	 */
	private boolean stoichiometryIsUpToDate = false;
	
	/**
	 * Returns the application-wide shared network instance.
	 * @return the shared INetwork instance
	 */
	public static Network getInstance(){
		// The instance is created on the first call, and every later call returns that same
		// object.
		if( _INSTANCE == null ){
			_INSTANCE = new Network();
		} 
		return _INSTANCE;
	}
	
	
	private Network(){
		
		// The matrix is built here, but afterwards it is refreshed only lazily by
		// getStoichiometry.
		stoichiometry = new StoichiometricMatrix( reactionList, metaboliteList );
		fullEmodeMatrix = Reactions.setupEModeMatrix( emodeList, reactionList );
		activityMap = ModelFactory.createActivityMap();
		graphModel = ModelFactory.createNetworkGraphModel( this );
		// keeps the graph's flux distribution in step with the activities
		new MapMediator( this, null, false );
				
		// listen to all changes in the metabolite list
		metaboliteList.addCollectionListener(new CollectionListener<IMetabolite>(){

			@Override
			public void itemChanged( CollectionEvent<IMetabolite> e ) {
				// This only marks the matrix stale. The rebuild waits for the next
				// getStoichiometry call, so a burst of edits costs a single update.
				stoichiometryIsUpToDate = false;
				fireNetworkChanged();	// children get notified
			}
			@Override
			public void itemAdded( CollectionEvent<IMetabolite> e ) {
				stoichiometryIsUpToDate = false;				
				fireNetworkChanged();				
			}
			@Override
			public void itemRemoved( CollectionEvent<IMetabolite> e ) {
				stoichiometryIsUpToDate = false;
				fireNetworkChanged();
			}
		});
		
		// listen to all changes in the reaction list
		reactionList.addCollectionListener(new CollectionListener<IReaction>(){

			@Override
			public void itemChanged( CollectionEvent<IReaction> e ) {
				stoichiometryIsUpToDate = false;
				fireNetworkChanged();
			}
			@Override
			public void itemAdded( CollectionEvent<IReaction> e ) {
				stoichiometryIsUpToDate = false;
				fireNetworkChanged();				
			}
			@Override
			public void itemRemoved( CollectionEvent<IReaction> e ) {
				stoichiometryIsUpToDate = false;
				fireNetworkChanged();
			}
		});		

		// listen to all changes in the elementary mode list
		emodeList.addCollectionListener(new CollectionListener<IReaction>(){
			@Override
			public void itemChanged( CollectionEvent<IReaction> e ) {
				// Unlike the stoichiometry, the elementary mode matrix is rebuilt at once on every
				// change to the list.
				fullEmodeMatrix = Reactions.setupEModeMatrix( getElementaryModes(), getReactions() );
				fireNetworkChanged();
			}
			@Override
			public void itemAdded( CollectionEvent<IReaction> e ) {
				fullEmodeMatrix = Reactions.setupEModeMatrix( getElementaryModes(), getReactions() );
				fireNetworkChanged();				
			}
			@Override
			public void itemRemoved( CollectionEvent<IReaction> e ) {
				fullEmodeMatrix = Reactions.setupEModeMatrix( getElementaryModes(), getReactions() );
				fireNetworkChanged();
			}
		});				
	}
	
	/**
	 * Resets the shared instance of the network
	 */
	public void clear(){
		// A throwaway Network supplies the default name, the documentation and a fresh creation
		// date. It comes from the private constructor and never becomes the shared instance.
		Network prototype = new Network(); 
		setName( prototype.getName());
		setDateOfCreation( prototype.getDateOfCreation() );
		setDocumentation( prototype.getDocumentation() );
		
		metaboliteList.clear();
		reactionList.clear();
		emodeList.clear();
		
		// This fires only if analysis mode was on. The next line fires unconditionally, so
		// listeners hear of a clear at least once.
		setInAnalysisMode( false );
		fireNetworkChanged();
	}
	
	
	/**
	 * Guarantees to deliver an updated stoichiometry matrix (which is updated,
	 * if necessary)
	 * @return the up-to-date stoichiometry matrix
	 */
	public StoichiometricMatrix getStoichiometry(){
		// The matrix is rebuilt only when a list listener has marked it stale since the last call.
		if( !stoichiometryIsUpToDate ){
			stoichiometry.updateMatrix();
			stoichiometryIsUpToDate = true;
		}
		return stoichiometry;
	}
	
	
	public FullEModeMatrixImpl getEModeMatrix(){
		return fullEmodeMatrix;
	}
	
	public String getDocumentation() {
		return documentation;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String name ){
		// The name is normalised before the comparison, so a value that differs only in what
		// noSpace strips fires no event.
		name = StringUtils.noSpace( name );
		if( this.name.equals( name )) return;
		this.name = name;
		fireNetworkChanged();
	}
	
	public void setDocumentation( String documentation ){		// TODO: care for \n etc
		if( this.documentation.equals( documentation )) return;
		this.documentation = documentation;
		fireNetworkChanged();
	}
	
	public String getDateOfCreation() {
		return dateOfCreation;
	}
	public void setDateOfCreation( String dateOfCreation ) {
		if( this.dateOfCreation.equals(dateOfCreation) ) return;
		this.dateOfCreation = dateOfCreation;
		fireNetworkChanged();
	}
	
	
	public boolean isInAnalysisMode(){
		return inAnalysisMode;
	}
	public void setInAnalysisMode( boolean inAnalysisMode ){
		if( this.inAnalysisMode == inAnalysisMode ) return;
		this.inAnalysisMode = inAnalysisMode;
		
		// elementary modes are only kept while in analysis mode
		if( !isInAnalysisMode()){ // removes all elementary modes
			// Leaving analysis mode discards every elementary mode, and with them the flux that
			// the graph draws.
			emodeList.clear();
			graphModel.setFluxDistribution(null);
		}
		
		fireNetworkChanged();
	}	
	
	public NetworkGraphModel getGraphModel(){
		return graphModel;
	}
		
	public String toString(){
		return getName();
	}

	/*
	 * Implements INetwork. 
	 */
	
	public ListenableList<IMetabolite> getMetabolites() {
		return metaboliteList;
	}

	public ListenableList<IReaction> getReactions() {
		return reactionList;
	}
	
	public ListenableList<IReaction> getElementaryModes() {
		return emodeList;
	}

	public IReactionDoubleMap getActivityMap() {
		return activityMap;
	}
	
	public void addNetworkListener(INetworkListener l) {
		listenerList.add(INetworkListener.class, l);
	}

	public void removeNetworkListener(INetworkListener l) {
		listenerList.remove(INetworkListener.class, l);
	}
	
	private void fireNetworkChanged() {
		final NetworkEvent e = new NetworkEvent( this );
		// getListeners returns a new array, so listeners added or removed during dispatch do not
		// affect this round.
		for( final INetworkListener l : listenerList.getListeners(INetworkListener.class)){
			l.networkChanged( e );
		}
	}	
}
