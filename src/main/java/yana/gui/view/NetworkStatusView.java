/*
 * Shows a five-pane status bar for a network: its name, the file it was saved to, and counts of
 * metabolites, enzymes and pathways, with a breakdown of each count in a tooltip. The constructor
 * listens to the network and to save actions. init styles the panes and fills them, showing
 * "<unsaved>" as the filename. Network changes refresh the network and count panes on the event
 * thread, save events refresh the filename pane, and closing detaches both listeners.
 */
package yana.gui.view;

import com.zenvitor.gui.controls.JStatusBar;
import com.zenvitor.mvc.view.IView;

import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import yana.app.model.INetwork;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.INetworkListener;
import yana.app.model.event.ISaveActionListener;
import yana.app.model.event.NetworkEvent;
import yana.app.model.event.SaveActionEvent;
import yana.gui.actions.NetworkSaveAction;

public class NetworkStatusView extends JStatusBar implements IView,
INetworkListener, ISaveActionListener {

	private INetwork subject = null;

	public NetworkStatusView(INetwork subject) {
		// Five panes, indexed 0 to 4, aligned to the left.
		super(5, ALIGN_LEFT);

		this.subject = subject;
		subject.addNetworkListener(this);

		// Save listeners are registered through a static method of NetworkSaveAction rather than
		// on the network, so closing has to remove this one separately.
		NetworkSaveAction.addSaveActionListener(this);

		init();
	}

	private void init() {

		setPaneInfo(0, BORDER_STYLE_LOWERED, AUTO_WIDTH);
		setPaneInfo(1, BORDER_STYLE_LOWERED, AUTO_WIDTH);
		setPaneInfo(2, BORDER_STYLE_LOWERED, AUTO_WIDTH);
		setPaneInfo(3, BORDER_STYLE_LOWERED, AUTO_WIDTH);
		setPaneInfo(4, BORDER_STYLE_LOWERED, AUTO_WIDTH);

		updateNetworkPart();
		// Before any save no file is known, so pane 1 shows "Filename: <unsaved>".
		updateFilePart(null);
	}

	/**
	 * Without a save button, this method has no use.
	 */
	public void save() {
		// implement if the panel has a save button that
		// is pressed to trigger the save action
	}

	public JPanel getButtonPanel() {
		return null; // the status bar has no buttons
	}

	public boolean verify() {
		return false; // nothing to verify for the status bar, ever
	}

	public Component getGraphicalRepresentation() {
		return this;
	}

	public String getTitle() {
		return "Network - status";
	}

	// fills the network, metabolite, enzyme and pathway panes
	private void updateNetworkPart() {
		setPaneText(0, "Network: " + subject.getName());
		setPaneToolTipText(0, subject.getDocumentation());
		setPaneText(2, "Number of metabolites: " + subject.getMetabolites().size());
		// The tooltip splits the total by type. For example, 3 internal and 2 external metabolites
		// give "internal: 3\nexternal: 2".
		setPaneToolTipText(2, "internal: "
				+ Metabolites.count(subject.getMetabolites(),
						true)
						+ "\nexternal: "
						+ Metabolites.count(subject.getMetabolites(),
								false));
		setPaneText(3, "Number of enzymes: " + subject.getReactions().size());
		setPaneToolTipText(3, "reversible: "
				+ Reactions.count(subject.getReactions(),
						true)
						+ "\nirreversible: "
						+ Reactions.count(subject.getReactions(),
								false));
		setPaneText(4, "Number of pathways: " + subject.getElementaryModes().size());
		// Pathways are the network's elementary modes, split into reversible and irreversible with
		// the same count helper that is used for reactions.
		setPaneToolTipText(4, "reversible: "
				+ Reactions.count(subject.getElementaryModes(),
						true)
						+ "\nirreversible: "
						+ Reactions.count(subject.getElementaryModes(),
								false));
	}

	private void updateFilePart(File file) {
		String fileName = "<unsaved>";
		if (file != null) {
			fileName = file.getName();
			// The tooltip gives the full path, while the pane text shows only the file name.
			setPaneToolTipText(1, file.getAbsolutePath());
		}

		setPaneText(1, "Filename: " + fileName);
	}

	public void closing() {
		subject.removeNetworkListener(this);
		NetworkSaveAction.removeSaveActionListener(this);
	}

	// events
	public void networkChanged(NetworkEvent e) {
		// A load fires from its worker thread; the panes are updated on the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			// The event is re-posted to the event thread and this call returns. The queued call
			// then passes the event-thread check and updates the panes.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					networkChanged(e);
				}
			});
			return;
		}
		updateNetworkPart();
	}

	public void saveFileChanged(SaveActionEvent e) {
		updateFilePart(e.getSaveFile());
	}
}
