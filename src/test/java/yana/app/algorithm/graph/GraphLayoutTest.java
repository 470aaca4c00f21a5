/*
 * Builds a small network of five metabolites and three reactions and shows it in a JGraph. It then
 * applies six layout algorithms in turn to the same cells. After each one it checks that every
 * vertex has moved and that no two vertices share a point. For the spring layout only, it also
 * checks that each vertex's bounds stay inside the 400x300 frame. The positions are read from the
 * network graph model, while the layouts act on the JGraph cells of the same adapter, so each
 * layout starts from where the previous one left the vertices.
 */
package yana.app.algorithm.graph;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.GraphConstants;
import org.jgraph.layout.AnnealingLayoutAlgorithm;
import org.jgraph.layout.CircleGraphLayout;
import org.jgraph.layout.GEMLayoutAlgorithm;
import org.jgraph.layout.JGraphLayoutAlgorithm;
import org.jgraph.layout.RadialTreeLayoutAlgorithm;
import org.jgraph.layout.SugiyamaLayoutAlgorithm;
import org.jgrapht.ext.JGraphModelAdapter;
import org.junit.jupiter.api.Test;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Metabolite;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.graph.NetworkGraphModel;

/**
 * Each layout offered by the network graph view spreads all vertices, the unconnected one too.
 */
public class GraphLayoutTest {

	@Test
	public void layoutsSpreadAllVertices() {
		List<IMetabolite> metas = new ArrayList<IMetabolite>();
		for (String name : new String[] { "A", "B", "C", "D", "E" }) {
			Metabolite meta = ModelFactory.createMetabolite();
			meta.setName(name);
			metas.add(meta);
		}
		List<IReaction> reas = new ArrayList<IReaction>();
		// Rows are reactions and columns are metabolites A to D. Negative entries are consumed and
		// positive ones produced, so the last row takes one A and one C and yields two D. E has no
		// column.
		int[][] coefficients = { { -1, 1, 0, 0 }, { 0, -1, 1, 0 }, { -1, 0, -1, 2 } };
		for (int[] row : coefficients) {
			IReaction rea = ModelFactory.createEnzyme();
			// Only nonzero entries join the reaction, so a zero leaves that metabolite out of it
			// entirely.
			for (int i = 0; i < row.length; i++)
				if (row[i] != 0) {
					rea.getMetabolites().add(metas.get(i));
					rea.setStoichiometricCoefficient(metas.get(i), row[i]);
				}
			reas.add(rea);
		}
		// E takes part in no reaction
		NetworkGraphModel model = new NetworkGraphModel(CollectionFactory.listenableReactions(reas),
				CollectionFactory.listenableMetabolites(metas));
		// The cast gives access to getVertexCell, which is used below to read each vertex's JGraph
		// bounds.
		JGraphModelAdapter<?, ?> cells = (JGraphModelAdapter<?, ?>) model.asJGraphModel();
		JGraph graph = new JGraph(cells);
		MySpringEmbeddedLayoutAlgorithm spring = new MySpringEmbeddedLayoutAlgorithm();
		Rectangle frame = new Rectangle(0, 0, 400, 300);
		// Only the spring layout is given a frame, which is why the bounds check below applies to
		// it alone.
		spring.setFrame(frame);
		JGraphLayoutAlgorithm[] layouts = { spring, new CircleGraphLayout(),
				new GEMLayoutAlgorithm(new AnnealingLayoutAlgorithm(true)), new AnnealingLayoutAlgorithm(false),
				new RadialTreeLayoutAlgorithm(), new SugiyamaLayoutAlgorithm() };
		// The vertices come from the JGraphT view, taken once, and include reactions as well as
		// metabolites.
		List<Object> vertices = new ArrayList<Object>(model.asJGraphTModel().vertexSet());
		for (JGraphLayoutAlgorithm layout : layouts) {
			// Positions are snapshotted just before each layout, so "moved" means moved away from
			// where the previous layout put the vertex.
			Map<Object, Point> before = new HashMap<Object, Point>();
			for (Object v : vertices)
				before.put(v, model.getVertexPosition(v));
			JGraphLayoutAlgorithm.applyLayout(graph, layout, DefaultGraphModel.getAll(cells), null);
			Set<Point> seen = new HashSet<Point>();
			for (Object v : vertices) {
				Point p = model.getVertexPosition(v);
				assertNotEquals(before.get(v), p, layout + " leaves " + v);
				// HashSet.add returns false for a point already seen, which catches two vertices
				// placed on the same spot.
				assertTrue(seen.add(p), layout + " puts two vertices at " + p);
				Rectangle2D bounds = GraphConstants.getBounds(cells.getVertexCell(v).getAttributes());
				// For every layout but the spring one the condition is already true, so the bounds
				// are checked for the spring layout only.
				assertTrue(layout != spring || frame.contains(bounds), bounds + " outside " + frame);
			}
		}
	}
}
