/*
 * Takes the network at construction instead of looking up the singleton. On each trigger it
 * gathers the union of substrates and the union of products over all elementary modes, then shows
 * them in a modeless dialog with a Close button.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.util.SortedSet;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.containerModel.CollectionFactory;
import yana.gui.MainFrame;
import yana.gui.panels.PanelFactory;
import yana.io.IconRepository;
import yana.app.model.IMetabolite;

/**
 * Shows the external metabolites that the elementary modes consume and produce.
 */
public class NetworkCapabilitiesAction extends AbstractAction {

	private Network network = null;

	public NetworkCapabilitiesAction(Network network) {
		super("Capabilities...", IconRepository.SMALL_DETAIL_ICON);
		this.network = network;
		putValue(Action.SHORT_DESCRIPTION, "Shows the metabolites the network consumes and produces.");
	}

	public void actionPerformed(ActionEvent e) {
		// Sets drop duplicates, so a metabolite used by several modes is listed once. A metabolite
		// can sit in both sets when some modes consume it and others produce it. With no modes,
		// both sets stay empty.
		SortedSet<IMetabolite> consumed = CollectionFactory.createMetaboliteSet();
		SortedSet<IMetabolite> produced = CollectionFactory.createMetaboliteSet();
		for (IReaction mode : network.getElementaryModes()) {
			consumed.addAll(mode.getSubstrates());
			produced.addAll(mode.getProducts());
		}
		DialogFactory.showModelessCloseDialog(PanelFactory.createNetworkCapabilitiesPanel(consumed, produced),
				MainFrame.getInstance());
	}
}
