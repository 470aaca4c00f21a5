/*
 * Stands in for org.jgraph.layout.AnnealingLayoutAlgorithm of the old JGraph layout add-on, which
 * no registry serves. The work is handed on to com.jgraph.layout.graph.JGraphAnnealingLayout of
 * jgraph 5.13.
 */
package org.jgraph.layout;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.graph.JGraphAnnealingLayout;

/**
 * Simulated annealing layout.
 */
public class AnnealingLayoutAlgorithm extends JGraphLayoutAlgorithm {

	private boolean optimizer;

	/**
	 * @param optimizer true when it refines the positions another layout found; it then starts
	 * in its fine-tuning phase
	 */
	public AnnealingLayoutAlgorithm(boolean optimizer) {
		this.optimizer = optimizer;
	}

	protected void run(JGraphFacade facade) {
		JGraphAnnealingLayout layout = new JGraphAnnealingLayout();
		layout.setFineTuning(optimizer);
		layout.run(facade);
	}

	public String toString() {
		return "Annealing";
	}
}
