/*
 * Extends AbstractTableAction directly, so an empty selection is handled inside the method by
 * falling back to every elementary mode of the network. The user picks a label from CHOICES; the
 * matching generator fills a scratch map, and its entries are copied into the activity map given
 * at construction.
 */
package yana.gui.actions;

import com.zenvitor.gui.panels.table.AbstractTableAction;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.mappings.IReactionValueGenerator;
import yana.app.model.mappings.MaxActivityGenerator;
import yana.app.model.mappings.RandomActivityGenerator;
import yana.app.model.mappings.ReactionDoubleMap;
import yana.app.model.mappings.WildcardActivityGenerator;
import yana.app.model.mappings.ZeroValueGenerator;
import yana.gui.MainFrame;
import yana.io.IconRepository;

/**
 * Sets the activity of the selected elementary modes, or of all of them when none is selected.
 */
public class SetEModeActivitiesAction extends AbstractTableAction<IReaction> {

	/**
	 * CHOICES and GENERATORS are parallel arrays: the label at index i selects the generator at
	 * index i, so both must change together. For example, choosing "random" gives index 2 and the
	 * random generator.
	 */
	private static final String[] CHOICES = { "active (1)", "inactive (0)", "random", "don't care (-1)" };
	private static final IReactionValueGenerator[] GENERATORS = { MaxActivityGenerator.getInstance(),
			ZeroValueGenerator.getInstance(), RandomActivityGenerator.getInstance(),
			WildcardActivityGenerator.getInstance() };

	private IReactionDoubleMap activities = null;

	public SetEModeActivitiesAction(IReactionDoubleMap activities) {
		super("Set activities...", IconRepository.SMALL_SET_ACTIVITIES_ICON);
		this.activities = activities;
		putValue(Action.SHORT_DESCRIPTION, "Sets the activities of the selected modes, or of all modes.");
	}

	public void actionPerformed(ActionEvent e) {
		List<IReaction> modes = getSelectedItems();
		if (modes.isEmpty()) {
			modes = Network.getInstance().getElementaryModes();
		}
		Object choice = JOptionPane.showInputDialog(MainFrame.getInstance(),
				"Set the activity of " + modes.size() + " mode(s) to:", "Set activities",
				JOptionPane.QUESTION_MESSAGE, IconRepository.LARGE_SET_ACTIVITIES_ICON, CHOICES, CHOICES[0]);
		// Null means the dialog was cancelled, and nothing changes.
		if (choice != null) {
			// -1 lies outside the range the activity map asserts in setValues, so the values go in
			// through putAll.
			IReactionDoubleMap values = new ReactionDoubleMap();
			// indexOf works because showInputDialog returns one of the CHOICES objects itself.
			values.setValues(modes, GENERATORS[Arrays.asList(CHOICES).indexOf(choice)]);
			activities.putAll(values);
		}
	}
}
