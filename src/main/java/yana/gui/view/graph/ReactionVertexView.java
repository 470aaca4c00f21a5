package yana.gui.view.graph;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

/**
 * Reaction vertex drawn as a fixed 50 x 22 box by one shared ReactionVertexRenderer.
 */
public class ReactionVertexView extends VertexView {
	
	private static final int VERTEX_WIDTH = 50;
	private static final int VERTEX_HEIGHT = 22;
	
	/**
	 * One renderer for all reaction views. It reconfigures itself for each cell in
	 * getRendererComponent.
	 */
	private static final ReactionVertexRenderer myRenderer = new ReactionVertexRenderer();
	private NetworkGraph networkGraph = null;

	/**
	 * Constructor for ReactionVertexView.
	 */
	public ReactionVertexView(NetworkGraph networkGraph) {
		super();
		init();
		this.networkGraph = networkGraph;
	}

	/**
	 * Constructor for ReactionVertexView.
	 * @param cell
	 */
	public ReactionVertexView(Object cell, NetworkGraph networkGraph) {
		super(cell);
		init();
		this.networkGraph = networkGraph;
	}
	
	private void init() {

	}


	/**
	 * Returns the shared renderer for reaction vertexes.
	 */
	public CellViewRenderer getRenderer() {
		return myRenderer;
	}

	/**
	 * Returns the intersection of the bounding rectangle and the
	 * straight line between the source and the specified point p.
	 * The specified point is expected not to intersect the bounds.
	 */
	public Point2D getPerimeterPoint(Point2D source, Point2D p) {
		return myRenderer.getPerimeterPoint(this, source, p);
	}
	
	/**
	 * Returns the bounds of this reaction.
	 * Width and height are always the same!
	 */
	public Rectangle2D getBounds() {
		// Keeps the stored position, truncated to int, but always forces the size. For example,
		// (10.7, 5.2, 80, 40) becomes (10, 5, 50, 22).
		Rectangle2D original = super.getBounds();
		return new Rectangle((int)original.getX(), (int)original.getY(), VERTEX_WIDTH, VERTEX_HEIGHT);
	}
	
	
	public NetworkGraph getNetworkGraph() {
		return networkGraph;
	}

}
