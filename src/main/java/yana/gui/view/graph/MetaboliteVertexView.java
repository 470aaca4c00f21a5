/*
 * Vertex view for metabolite cells that renders through one shared MetaboliteVertexRenderer and
 * forces every metabolite box to 70x70 pixels while keeping the position jgraph computed; it also
 * carries the owning NetworkGraph.
 */
package yana.gui.view.graph;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class MetaboliteVertexView extends VertexView {

	private static final int VERTEX_WIDTH = 70;
	private static final int VERTEX_HEIGHT = 70;

	private static final MetaboliteVertexRenderer myRenderer = new MetaboliteVertexRenderer();
	private NetworkGraph networkGraph = null;

	public MetaboliteVertexView(NetworkGraph networkGraph)
	{
		super();
		this.networkGraph = networkGraph;
		init();
	}

	public MetaboliteVertexView( Object cell, NetworkGraph networkGraph )
	{
		super( cell );
		this.networkGraph = networkGraph;
		init();
	}

	private void init()
	{
	}

	public CellViewRenderer getRenderer()
	{
		return myRenderer;
	}

	public Point2D getPerimeterPoint( Point2D source, Point2D p )
	{
		// Delegates to the shared renderer so that edges end on the vertex outline it computes.
		return myRenderer.getPerimeterPoint( this, source, p );
	}

	@Override
	public Rectangle2D getBounds()
	{
		Rectangle2D original = super.getBounds();
		// Coordinates are truncated to ints, so an x of 10.7 becomes 10; the width and height
		// ignore the stored bounds.
		return new Rectangle( (int) original.getX(), (int) original.getY(), VERTEX_WIDTH, VERTEX_HEIGHT );
	}

	public NetworkGraph getNetworkGraph()
	{
		return networkGraph;
	}
}
