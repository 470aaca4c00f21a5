package yana.app.model.event;

import java.util.EventListener;

/**
 * A Listener in the observer pattern. Thrown when a flux algorithm
 * changes values or has finished.
 * 
 * @see yana.app.algorithm.flux.IFluxAlgorithmStrategy
 */
public interface IFluxAlgorithmListener extends EventListener {

	/**
	 * May be called repeatedly while the algorithm runs.
	 */
	public void fluxAlgorithmChanged(FluxAlgorithmEvent e);
	/**
	 * Sent once the algorithm has finished.
	 */
	public void fluxAlgorithmFinished(FluxAlgorithmEvent e);
	
}
