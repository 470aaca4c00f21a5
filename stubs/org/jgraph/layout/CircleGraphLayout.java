/*
 * Stands in for org.jgraph.layout.CircleGraphLayout of the old JGraph layout add-on, which no
 * registry serves. The work is handed on to com.jgraph.layout.graph.JGraphSimpleLayout of
 * jgraph 5.13.
 */
package org.jgraph.layout;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.graph.JGraphSimpleLayout;

/**
 * Places the vertices on a circle.
 */
public class CircleGraphLayout extends JGraphLayoutAlgorithm {

	protected void run(JGraphFacade facade) {
		new JGraphSimpleLayout(JGraphSimpleLayout.TYPE_CIRCLE).run(facade);
	}

	public String toString() {
		return "Circle";
	}
}
