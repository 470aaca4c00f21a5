/*
 * Edge renderer that hides edge labels and picks the arrow heads and line width for each edge. In
 * analysis mode with a nonzero maximum flux, the width scales with the reaction's flux relative to
 * that maximum, and the arrow follows the sign of the flux; otherwise the arrows show whether the
 * reaction is reversible. It reaches the model through the view being painted, which it expects to
 * be a MyEdgeView.
 */
package yana.gui.view.graph;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.geom.Point2D;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.EdgeRenderer;
import org.jgraph.graph.GraphConstants;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.graph.NetworkGraphModel;

public class MyEdgeRenderer extends EdgeRenderer
{

	/**
	 * Empty override, so no edge label is ever drawn.
	 */
	protected void paintLabel( Graphics g, String label, Point2D p, boolean mainLabel )
	{

	}

	protected void installAttributes( CellView view )
	{

		// The base attributes are installed first, so the decorations and width set below override
		// them.
		super.installAttributes( view );

		Object cell = view.getCell();
		if ( cell instanceof DefaultEdge )
		{
			DefaultEdge edge = (DefaultEdge) cell;

			if ( ( edge.getSource() instanceof DefaultPort ) && ( edge.getTarget() instanceof DefaultPort ) )
			{
				DefaultPort sourcePort = (DefaultPort) edge.getSource();
				DefaultPort targetPort = (DefaultPort) edge.getTarget();

				if ( ( sourcePort.getParent() instanceof DefaultGraphCell ) &&
						( targetPort.getParent() instanceof DefaultGraphCell ) )
				{
					DefaultGraphCell sourceCell = (DefaultGraphCell) sourcePort.getParent();
					DefaultGraphCell targetCell = (DefaultGraphCell) targetPort.getParent();

					// The reaction is whichever end of the edge carries an IReaction, with the
					// source checked first.
					IReaction reaction = null;
					if ( sourceCell.getUserObject() instanceof IReaction )
					{
						reaction = (IReaction) sourceCell.getUserObject();
					}
					else
					{
						if ( targetCell.getUserObject() instanceof IReaction )
						{
							reaction = (IReaction) targetCell.getUserObject();
						}
					}

					NetworkGraphModel model = ( (MyEdgeView) view ).getNetworkGraph().getNetworkGraphModel();
					if ( Network.getInstance().isInAnalysisMode() && ( model.getMaximumFlux() != 0 ) )
					{
						double flux = model.getFluxDistribution().get( reaction );
						// Remove floating point inaccuracies by rounding
						// to six digits after the comma.
						flux = Math.round( flux * 1000000 ) / 1000000.0;
						double absmax = model.getMaximumFlux();
						if ( absmax == 0 )
						{
							absmax = 1.0;
						}
						// Example: a flux of -2.5 with a maximum of 10 gives width 2.5 and, being
						// negative, an arrow at the start; a flux of 0.05 gives 0.05, which is
						// lifted to 1 so the edge stays visible, while exactly 0 keeps width 0.
						lineWidth = (float) ( Math.abs( flux ) / absmax * 10.0 );
						if ( lineWidth != 0 && lineWidth < 1 )
						{
							lineWidth = 1;
						}
						if ( flux < 0 )
						{
							beginDeco = GraphConstants.ARROW_CLASSIC;
							endDeco = GraphConstants.ARROW_NONE;
						}
						else
						{
							beginDeco = GraphConstants.ARROW_NONE;
							endDeco = GraphConstants.ARROW_CLASSIC;
						}
					}
					else
					{
						// Set the arrow head for reversible reactions
						if ( ( reaction != null ) &&
								( reaction.isReversible() ) )
						{
							beginDeco = GraphConstants.ARROW_CLASSIC;
							endDeco = GraphConstants.ARROW_CLASSIC;
						}
						else
						{
							beginDeco = GraphConstants.ARROW_NONE;
							endDeco = GraphConstants.ARROW_CLASSIC;
						}
					}
				}
			}
		}
	}

	public Component getRendererComponent( JGraph graph, CellView view, boolean sel, boolean focus, boolean preview )
	{
		return super.getRendererComponent( graph, view, sel, focus, preview );
	}
}
