package yana.app.algorithm.flux;

import yana.app.model.event.IFluxAlgorithmListener;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.EModeMatrix;

/**
 * Runnable so a solver can run on its own thread; init() must be called before run(), since run()
 * reads the fields it sets.
 */
public interface IFluxAlgorithmStrategy extends Runnable {

	/**
	 * The implementations here set PAUSED in init(), RUNNING during run() and FINISHED when run()
	 * completes.
	 */
	public static enum Status {
		RUNNING, PAUSED, FINISHED
	}

	/**
	 * Sentinel for getDistance() before a result exists; the implementations start their distance
	 * at this value.
	 */
	public static final double NO_DISTANCE_YET = -1D;

	
	// Statistics

	/**
	 * Get Euclidian distance of the solution to the target.
	 * 
	 * @return The distance or {@value #NO_DISTANCE_YET} if not yet calculated
	 */
	public double getDistance();

	/**
	 * Get the current number of active variables.
	 * 
	 * @return The count.
	 */
	public int getFeatureCount();

	/**
	 * Get the maximally used number of active variables.
	 * 
	 * @return The count.
	 */
	public int getMaxFeatureCount();

	/**
	 * Current generation of the feature selection.
	 * 
	 * @return Count.
	 */
	public int getGenerationCount();

	/**
	 * Fetch the best solution up to now.
	 */
	public IReactionDoubleMap getBestSolution();
	
	
	
	// Status methods
	
	/**
	 * Initialize the Thread.
	 */
	public void init(EModeMatrix emodeMatrix, ActivityVector target); 	
	
	public void pause();

	public void resume();
	
	public void finish(); 

	public Status getStatus();
	
	
	
	// Event stuff

	public void addFluxAlgorithmListener(IFluxAlgorithmListener l);

	public void removeFluxAlgorithmListener(IFluxAlgorithmListener l);
}
