/*
 * Draws metabolite vertices as a 32x32 icon, internal or external according to the metabolite,
 * with its name centred below; one instance is shared by every MetaboliteVertexView.
 */
package yana.gui.view.graph;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

import yana.app.model.IMetabolite;
import yana.io.IconRepository;

public class MetaboliteVertexRenderer extends VertexRenderer
{
	/**
	 * Scaled once when the class loads, so each paint reuses the same icon instead of rescaling
	 * the image.
	 */
	private static final ImageIcon INTERNAL_ICON = new ImageIcon(
			IconRepository.GRAPH_METABOLITE_IMAGE_INTERNAL.getScaledInstance( 32, 32, Image.SCALE_DEFAULT ) );

	private static final ImageIcon EXTERNAL_ICON = new ImageIcon(
			IconRepository.GRAPH_METABOLITE_IMAGE_EXTERNAL.getScaledInstance( 32, 32, Image.SCALE_DEFAULT ) );

	public MetaboliteVertexRenderer()
	{
		super();
	}

	public Component getRendererComponent( JGraph graph, CellView view, boolean sel, boolean focus, boolean preview )
	{
		if ( view instanceof VertexView )
		{
			setComponentOrientation( graph.getComponentOrientation() );
			// Update Label
			if ( view.getCell() instanceof DefaultGraphCell )
			{
				DefaultGraphCell cell = (DefaultGraphCell) view.getCell();
				// Assumes the user object is an IMetabolite, which NetworkCellViewFactory ensures
				// by building metabolite views only for such cells.
				IMetabolite meta = (IMetabolite) cell.getUserObject();
				if ( meta.isInternal() )
				{
					setIcon( INTERNAL_ICON );
				}
				else
				{
					setIcon( EXTERNAL_ICON );
				}
				setText( meta.getName() );
				setVerticalTextPosition( SwingConstants.BOTTOM );
				setHorizontalTextPosition( SwingConstants.CENTER );
				setHorizontalAlignment( SwingConstants.CENTER );
			}
			// Returns the renderer itself, now configured, as the component to paint; any other
			// kind of view gets null.
			return this;
		}
		return null;
	}
}
