/*
 * Stands in for org.jgraph.layout.GEMLayoutAlgorithm of the old JGraph layout add-on, which no
 * registry serves. The work is handed on to com.jgraph.layout.organic.JGraphFastOrganicLayout of
 * jgraph 5.13.
 */
package org.jgraph.layout;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.organic.JGraphFastOrganicLayout;

/**
 * Force-directed layout, whose result an optimizer may then refine.
 */
public class GEMLayoutAlgorithm extends JGraphLayoutAlgorithm {

	private AnnealingLayoutAlgorithm optimizer;

	/**
	 * @param optimizer refines the force-directed layout, or null
	 */
	public GEMLayoutAlgorithm(AnnealingLayoutAlgorithm optimizer) {
		this.optimizer = optimizer;
	}

	protected void run(JGraphFacade facade) {
		new JGraphFastOrganicLayout().run(facade);
		if (optimizer != null)
			optimizer.run(facade);
	}

	public String toString() {
		return "GEM";
	}
}
