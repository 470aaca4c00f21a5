/*
 * Shows two metabolite tables side by side: consumed external metabolites first and produced ones
 * second. The constructor builds both titled tables from the given sets. jbInit then sets the grid
 * layout before init adds the tables, so they fill the grid in that order.
 */
package yana.gui.panels;

import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.windowManaging.IDisplayable;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.SortedSet;

import javax.swing.JPanel;

import yana.app.model.IMetabolite;
import yana.app.model.ModelFactory;

/**
 * Panel displaying the capabilities of a network, eg. consumed and produced
 * external metabolites
 */
@SuppressWarnings("serial")
public class NetworkCapabilitiesPanel extends JPanel implements IDisplayable {

	private Collection<IMetabolite> substrates = null;
	private Collection<IMetabolite> products = null;

	private TablePanel substratePanel = null;
	private TablePanel productPanel = null;
	GridLayout layout = new GridLayout();

	public NetworkCapabilitiesPanel(final SortedSet<IMetabolite> substrates, final SortedSet<IMetabolite> products) {
		super();
		this.substrates = substrates;
		this.products = products;
		substratePanel = new TablePanel<IMetabolite>(ModelFactory.createMetaboliteTableModel(substrates), null); 
		substratePanel.setTitle("Consumed external metabolites:");
		productPanel = new TablePanel<IMetabolite>(ModelFactory.createMetaboliteTableModel(products), null);
		productPanel.setTitle("Produced external metabolites:");
		try {
			jbInit();
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds the table panels to the panel
	 */
	private void init() {
		// Add order decides position: the substrate table takes the first grid cell and the
		// product table the second.
		this.add(substratePanel);
		this.add(productPanel);
	}


	/* (non-Javadoc)
	 * @see com.zenvitor.mvc.windowManaging.IDisplayable#getGraphicalRepresentation()
	 */
	@Override
	public Component getGraphicalRepresentation() {
		return this;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.mvc.windowManaging.IDisplayable#getTitle()
	 */
	@Override
	public String getTitle() {
		return "Network capabilities";

	}

	/**
	 * This panel has no open resources
	 */
	@Override
	public void closing() {}

	private void jbInit() throws Exception {
		this.setLayout(layout);
		// The default GridLayout has one row. With a non-zero row count, the column count is
		// derived from the number of components, so the two tables end up in one row of two cells
		// either way.
		layout.setColumns(2);
	
	}

}
