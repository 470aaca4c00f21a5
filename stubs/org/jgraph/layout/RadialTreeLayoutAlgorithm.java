/*
 * Stands in for org.jgraph.layout.RadialTreeLayoutAlgorithm of the old JGraph layout add-on,
 * which no registry serves. The work is handed on to com.jgraph.layout.tree.JGraphRadialTreeLayout
 * of jgraph 5.13.
 */
package org.jgraph.layout;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.tree.JGraphRadialTreeLayout;

/**
 * Places the vertices on rings around the tree roots.
 */
public class RadialTreeLayoutAlgorithm extends JGraphLayoutAlgorithm {

	protected void run(JGraphFacade facade) {
		JGraphRadialTreeLayout layout = new JGraphRadialTreeLayout();
		// the roots are laid out too, among them the unconnected vertices
		layout.setMoveRoots(true);
		layout.run(facade);
	}

	public String toString() {
		return "Radial tree";
	}
}
