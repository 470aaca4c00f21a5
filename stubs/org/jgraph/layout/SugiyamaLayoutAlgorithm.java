/*
 * Stands in for org.jgraph.layout.SugiyamaLayoutAlgorithm of the old JGraph layout add-on, which
 * no registry serves. The work is handed on to
 * com.jgraph.layout.hierarchical.JGraphHierarchicalLayout of jgraph 5.13.
 */
package org.jgraph.layout;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.hierarchical.JGraphHierarchicalLayout;

/**
 * Places the vertices in layers along the edge directions.
 */
public class SugiyamaLayoutAlgorithm extends JGraphLayoutAlgorithm {

	protected void run(JGraphFacade facade) {
		new JGraphHierarchicalLayout().run(facade);
	}

	public String toString() {
		return "Sugiyama";
	}
}
