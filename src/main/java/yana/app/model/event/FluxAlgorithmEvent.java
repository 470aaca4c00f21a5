package yana.app.model.event;

import java.util.EventObject;

import yana.app.algorithm.flux.IFluxAlgorithmStrategy;

/**
 * The event that is thrown when using a flux algorithm.
 * 
 * @see yana.app.algorithm.flux.IFluxAlgorithmStrategy
 */
public class FluxAlgorithmEvent extends EventObject {
	
	/**
	 * Source must be non-null. getSource returns it already typed as the strategy.
	 */
	public FluxAlgorithmEvent(IFluxAlgorithmStrategy source){
		super(source);
	}
	
	@Override
	public IFluxAlgorithmStrategy getSource(){
		return (IFluxAlgorithmStrategy) super.getSource();
	}

}
