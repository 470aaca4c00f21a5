/*
 * Read access to a metabolic network: metabolites split into internal and external, reactions
 * split by reversibility, each reaction's equation, and a threshold.
 */
package com.quanoren.metatool;

import java.io.IOException;
import java.util.Set;

public interface IMetatoolDataAccess {
	
	public Set<String> getInternalMetabolites();
	
	public Set<String> getExternalMetabolites();
	
	public Set<String> getReversibleReactions();
	
	public Set<String> getIrreversibleReactions();
	
	public IFormattedEquation getReactionEquation(String enzymeName) throws IOException;
	
	/*
	 *  0 = not set
	 */
	public int getThreshold();
}
