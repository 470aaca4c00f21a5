/*
 * Read-only jgraph component showing a NetworkGraphModel. It installs a layout cache whose
 * NetworkCellViewFactory ties each view back to this component, and it turns off editing,
 * connecting, bending and cloning while showing a grid. It also builds multi-line tooltips
 * describing the reaction or metabolite under the mouse.
 */
package yana.gui.view.graph;

import com.zenvitor.gui.panels.table.renderer.MultiLineToolTip;

import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.ToolTipManager;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphLayoutCache;

import yana.app.model.DefaultEquationFormatter;
import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.graph.NetworkGraphModel;

public class NetworkGraph extends JGraph {

	NetworkGraphModel model = null;

	public NetworkGraph(NetworkGraphModel model)
	{
		super( model.asJGraphModel() );
		// Replaces the default layout cache so that views come from NetworkCellViewFactory, which
		// passes this graph to every view.
		super.setGraphLayoutCache(
				new GraphLayoutCache( model.asJGraphModel(),
						new NetworkCellViewFactory( this ) ) );
		this.model = model;

		// Registration makes Swing ask getToolTipText for each mouse position.
		ToolTipManager.sharedInstance().registerComponent( this );

		setAntiAliased( true );
		setBendable( false );
		setCloneable( false );
		setConnectable( false );
		setDisconnectable( false );
		setDisconnectOnMove( false );
		setGridEnabled( true );
		setGridVisible( true );
		setMinimumMove( 1 );
		setEditable( false );
		// The renderers draw flux, names and analysis mode, which jgraph's offscreen buffer
		// would keep stale.
		setDoubleBuffered( false );
	}

	public String getToolTipText( MouseEvent e )
	{

		String toolTip = null;
		if ( e != null )
		{
			// Null over empty space, which leaves the tooltip null so that none is shown.
			Object c = getFirstCellForLocation( e.getX(), e.getY() );
			if ( ( c != null ) && ( c instanceof DefaultGraphCell ) )
			{
				DefaultGraphCell dgc = (DefaultGraphCell) c;
				Object uo = dgc.getUserObject();
				if ( uo instanceof IReaction )
				{
					IReaction rea = (IReaction) uo;
					// Example: a reaction named A with an empty long name gives "Enzyme: A", then
					// the equation on the next line, then "reversible" or "irreversible".
					toolTip = "Enzyme: " + rea.getName() + ( rea.getLongName().length() == 0 ? "" : " - "
							+ rea.getLongName() )
							+ "\n"
							+ rea.getReactionEquation( DefaultEquationFormatter.getInstance() );
					toolTip += "\n";
					if ( rea.isReversible() )
					{
						toolTip += "reversible";
					}
					else
					{
						toolTip += "irreversible";
					}
				}
				else if ( uo instanceof IMetabolite )
				{
					IMetabolite meta = (IMetabolite) uo;
					toolTip = "Metabolite: " + meta.getName() + ( meta.getLongName().length() == 0 ? "" : " - "
							+ meta.getLongName() )
							+ "\n";
					if ( meta.isInternal() )
					{
						toolTip += "internal";
					}
					else
					{
						toolTip += "external";
					}
				}
			}
		}
		return toolTip;
	}

	@Override
	public JToolTip createToolTip()
	{
		// Uses MultiLineToolTip for the text built with "\n" separators, with 200 as its maximum
		// width.
		MultiLineToolTip tt = new MultiLineToolTip();
		tt.setMaxWidth( 200 );
		return tt;
	}

	public NetworkGraphModel getNetworkGraphModel()
	{
		return model;
	}
}
