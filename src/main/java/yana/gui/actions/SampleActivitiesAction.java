/*
 * Always covers every elementary mode of the Network singleton, with no regard to any table
 * selection. The values are drawn from the shared random generator through the activity map's
 * setValues, so each trigger replaces the previous activities.
 */
package yana.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.app.model.mappings.RandomActivityGenerator;
import yana.io.IconRepository;

/**
 * Gives every elementary mode a random activity.
 */
public class SampleActivitiesAction extends AbstractAction {

	public SampleActivitiesAction() {
		super("Sample activities", IconRepository.SMALL_RANDOM_ICON);
		putValue(Action.SHORT_DESCRIPTION, "Gives every elementary mode a random activity.");
	}

	public void actionPerformed(ActionEvent e) {
		Network net = Network.getInstance();
		net.getActivityMap().setValues(net.getElementaryModes(), RandomActivityGenerator.getInstance());
	}
}
