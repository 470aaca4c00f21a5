/*
 * Stands in for org.jgraph.layout.JGraphLayoutAlgorithm of the old JGraph layout add-on, which
 * no registry serves. The work is handed on to com.jgraph.layout of jgraph 5.13.
 */
package org.jgraph.layout;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.jgraph.JGraph;

import com.jgraph.layout.JGraphFacade;

/**
 * A layout algorithm that moves the vertices of a JGraph.
 */
public abstract class JGraphLayoutAlgorithm {

	/**
	 * Lays out the given cells of the graph and writes their new bounds back as one edit.
	 * Unconnected vertices are laid out too. Edges start straight: the bend points of an earlier
	 * layout are dropped.
	 * 
	 * @param graph the graph
	 * @param algorithm the layout to run
	 * @param dynamicCells the cells to lay out
	 * @param staticCells cells that stay where they are, or null; they are not laid out
	 */
	public static void applyLayout(JGraph graph, JGraphLayoutAlgorithm algorithm, Object[] dynamicCells, Object[] staticCells) {
		JGraphFacade facade = new JGraphFacade(graph);
		facade.setIgnoresUnconnectedCells(false);
		facade.setVerticesFilter(new HashSet<Object>(Arrays.asList(dynamicCells)));
		facade.resetControlPoints();
		algorithm.run(facade);
		graph.getGraphLayoutCache().edit(facade.createNestedMap(true, true));
	}

	/**
	 * Moves the vertices of the facade.
	 */
	protected abstract void run(JGraphFacade facade);

	/**
	 * @return the settings of this algorithm; the jgraph 5.13 layouts have none, so null
	 */
	public Object createSettings() {
		return null;
	}

	/**
	 * @return a dialog for the settings; there are no settings, so null
	 */
	public static JDialog createDialog(Object settings, JFrame parent, String title, String closeText, String applyText) {
		return null;
	}
}
