/*
 * Configures the label component JGraph paints for a reaction vertex: the reaction's name, centred
 * in a light-green box with a lowered etched border. In analysis mode, when the model's maximum
 * flux is non-zero, the name is prefixed with the reaction's flux.
 */
package yana.gui.view.graph;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.graph.NetworkGraphModel;

/**
 * Renders reaction vertexes as labelled boxes, showing the flux in analysis mode.
 */
public class ReactionVertexRenderer extends VertexRenderer {
	/**
	 * Returns this same renderer, reconfigured on each call, for vertex views, and null for any
	 * other view. The casts assume a reaction user object and a ReactionVertexView.
	 */
	public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus, boolean preview) {
		if (view instanceof VertexView) {
		    setComponentOrientation(graph.getComponentOrientation());
			if (view.getCell() instanceof DefaultGraphCell) {
				DefaultGraphCell cell = (DefaultGraphCell)view.getCell();
				IReaction rea = (IReaction) cell.getUserObject();
				setText(rea.getName());
				NetworkGraphModel model = ((ReactionVertexView)view).getNetworkGraph().getNetworkGraphModel();
				if (Network.getInstance().isInAnalysisMode() && model.getMaximumFlux() != 0) {
					double flux = model.getFluxDistribution().get(rea);
					// Rounds to four decimals, e.g. 0.123456 becomes 1234.56, then 1235, then
					// 0.1235.
					flux = Math.round(flux * 10000) / 10000.0;
					setText(String.valueOf(flux) + "|" + getText());
				}
				// Set colours.
				setOpaque(true);
				setBackground(new Color(229, 246, 194));
				// Etched border
				setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				setHorizontalTextPosition(SwingConstants.CENTER);
			    setHorizontalAlignment(SwingConstants.CENTER);
			}
		    return this;
		}
		return null;
	}
}
