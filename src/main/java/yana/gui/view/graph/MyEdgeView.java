/*
 * Edge view that renders with one shared MyEdgeRenderer and keeps the NetworkGraph it belongs to,
 * which the renderer reads to reach the graph model; its handle ignores all mouse input and paints
 * nothing.
 */
package yana.gui.view.graph;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import org.jgraph.graph.CellHandle;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphContext;

public class MyEdgeView extends EdgeView {

	private static final EdgeRenderer myEdgeRenderer = new MyEdgeRenderer();
	private NetworkGraph networkGraph = null;

	public MyEdgeView(NetworkGraph networkGraph)
	{
		super();
		this.networkGraph = networkGraph;
	}

	public MyEdgeView( Object cell, NetworkGraph networkGraph )
	{
		super( cell );
		this.networkGraph = networkGraph;
	}

	/**
	 * Extra overload that rebinds both the cell and the owning graph, keeping the two in step.
	 */
	public void setCell( Object cell, NetworkGraph networkGraph )
	{
		super.setCell( cell );
		this.networkGraph = networkGraph;
	}

	public CellViewRenderer getRenderer()
	{
		return myEdgeRenderer;
	}

	@Override
	public CellHandle getHandle( GraphContext context )
	{
		// Every callback is empty, so selecting an edge gives no handle to drag or reshape it.
		return new CellHandle()
		{
			public void mouseReleased( MouseEvent event )
			{
			}

			public void mousePressed( MouseEvent event )
			{
			}

			public void mouseMoved( MouseEvent e )
			{
			}

			public void mouseDragged( MouseEvent e )
			{
			}

			public void paint( Graphics g )
			{
			}

			public void overlay( Graphics g )
			{
			}
		};
	}

	public NetworkGraph getNetworkGraph()
	{
		return networkGraph;
	}
}
