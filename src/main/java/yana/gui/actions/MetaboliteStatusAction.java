/*
 * Each selected row is flipped on its own, so a mixed selection swaps every metabolite instead of
 * setting all of them to one state. The action is disabled until a row is selected.
 */
package yana.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import yana.app.model.IMetabolite;
import yana.io.IconRepository;

/**
 * Makes the selected internal metabolites external and the external ones internal.
 */
public class MetaboliteStatusAction extends SelectionTableAction<IMetabolite> {

	public MetaboliteStatusAction() {
		super("Status", IconRepository.SMALL_METABOLITE_STATUS_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Toggle internal/external");
	}

	public void actionPerformed(ActionEvent e) {
		for (IMetabolite meta : getSelectedItems()) {
			meta.setInternal(!meta.isInternal());
		}
	}
}
