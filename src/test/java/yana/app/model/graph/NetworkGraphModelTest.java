/*
 * Checks that the shared network's graph model keeps its JGraphT view in step with the network.
 * Metabolites and reactions become vertices, with edges running from substrates to reactions and
 * from reactions to products. Edges and vertices disappear when a coefficient drops to zero, a
 * vertex is hidden or an element is removed. The second test checks that positions set before an
 * element is added survive, and that positions and visibilities can be copied to a model built
 * over fewer reactions. Each body runs on the Swing event thread after clearing the singleton.
 */
package yana.app.model.graph;

import static org.junit.jupiter.api.Assertions.*;
import static yana.app.model.NetworkTest.metabolite;
import static yana.app.model.NetworkTest.reaction;

import java.awt.Point;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.jgrapht.Graph;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;

class NetworkGraphModelTest {

	/** The graph follows collection events on the event thread, where the program edits. */
	@Test
	void graphFollowsTheNetwork() throws Exception {
		// invokeAndWait rethrows a failure inside the body as an InvocationTargetException, so a
		// failed assertion still fails the test.
		SwingUtilities.invokeAndWait(this::followsTheNetwork);
	}

	private void followsTheNetwork() {
		Network net = Network.getInstance();
		net.clear();
		NetworkGraphModel model = net.getGraphModel();
		Graph<Object, ?> g = model.asJGraphTModel();
		IMetabolite a = metabolite("A", false), b = metabolite("B", true), x = metabolite("X", true);
		net.getMetabolites().add(a);
		net.getMetabolites().add(b);
		net.getMetabolites().add(x);
		IReaction r = reaction("R", a, -1, b, 2);
		net.getReactions().add(r);
		// There are three metabolites and one reaction. X belongs to no reaction but still counts
		// as a vertex.
		assertEquals(4, g.vertexSet().size());
		// Edges run from a substrate to the reaction and from the reaction to a product.
		assertTrue(g.containsEdge(a, r));
		assertTrue(g.containsEdge(r, b));
		assertEquals(2, g.edgeSet().size());
		// the JGraph side holds a cell and a port per vertex, and a cell per edge
		assertEquals(2 * 4 + 2, org.jgraph.graph.DefaultGraphModel.getAll(model.asJGraphModel()).length);

		// A zero coefficient takes B out of the reaction's edges.
		r.setStoichiometricCoefficient(b, 0);
		assertFalse(g.containsEdge(r, b));
		model.setVertexVisibility(a, false);
		assertFalse(g.containsVertex(a));
		// No edges are left: B's edge went with the zero coefficient and A's edge went with hiding
		// A.
		assertEquals(0, g.edgeSet().size());
		net.getReactions().remove(r);
		net.getMetabolites().remove(x);
		assertFalse(g.containsVertex(r));
		assertFalse(g.containsVertex(x));
	}

	@Test
	void positionsAndVisibilitiesAreKeptAndCopied() throws Exception {
		SwingUtilities.invokeAndWait(this::keptAndCopied);
	}

	private void keptAndCopied() {
		Network net = Network.getInstance();
		net.clear();
		IMetabolite a = metabolite("A", false);
		IReaction r = reaction("R", a, -1);
		NetworkGraphModel model = net.getGraphModel();
		// The position is set before A is in the network, and it must still hold once A is added.
		model.setVertexPosition(a, 7, 9);
		net.getMetabolites().add(a);
		net.getReactions().add(r);
		assertEquals(new Point(7, 9), model.getVertexPosition(a));
		// The reaction is placed somewhere of its own rather than on A's spot.
		assertNotEquals(model.getVertexPosition(a), model.getVertexPosition(r));
		model.setVertexVisibility(a, false);
		model.setVertexPosition(r, 30, 40);

		// This model is built over R alone, yet copying fills in the position of A, R's
		// metabolite, even though A was hidden in the source model.
		NetworkGraphModel detail = yana.app.model.ModelFactory.createNetworkGraphModel(java.util.List.of(r));
		detail.copyVertexPositions(model);
		detail.copyVertexVisibilities(model);
		assertEquals(new Point(30, 40), detail.getVertexPosition(r));
		assertEquals(new Point(7, 9), detail.getVertexPosition(a));
		// Copying the visibilities hides A here as well.
		assertFalse(detail.asJGraphTModel().containsVertex(a));
	}
}
