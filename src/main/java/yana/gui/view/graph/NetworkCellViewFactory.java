/*
 * Builds jgraph views for the network: vertex cells become metabolite or reaction views according
 * to their user object, edges become MyEdgeView, and each view is handed the NetworkGraph passed
 * to the constructor.
 */
package yana.gui.view.graph;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.Edge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexView;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;

public class NetworkCellViewFactory extends DefaultCellViewFactory {

	private NetworkGraph networkGraph = null;

	public NetworkCellViewFactory(NetworkGraph networkGraph)
	{
		super();
		this.networkGraph = networkGraph;
	}

	protected VertexView createVertexView( Object cell )
	{
		if ( cell instanceof DefaultGraphCell )
		{
			DefaultGraphCell graphCell = (DefaultGraphCell) cell;
			Object o = graphCell.getUserObject();
			if ( o instanceof IMetabolite )
			{
				return createMetaboliteVertexView( cell );
			}
			else if ( o instanceof IReaction )
			{
    		return createReactionVertexView( cell );
			}
		}
		// A cell that is not a DefaultGraphCell, or whose user object is neither an IMetabolite
		// nor an IReaction, gets no view.
		return null;
	}

	protected VertexView createMetaboliteVertexView( Object cell )
	{
		return new MetaboliteVertexView( cell, networkGraph );
	}

	protected VertexView createReactionVertexView( Object cell )
	{
		return new ReactionVertexView( cell, networkGraph );
	}

	/**
	 * Both edge overloads build the same view type.
	 */
	protected EdgeView createEdgeView( Edge cell )
	{
		return new MyEdgeView( cell, networkGraph );
	}

	protected EdgeView createEdgeView( Object cell )
	{
		return new MyEdgeView( cell, networkGraph );
	}
}
