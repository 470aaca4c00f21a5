package yana.gui.actions;

import com.zenvitor.containerModel.Nameables;
import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import yana.app.algorithm.Algorithms;
import yana.app.model.IReaction;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.gui.MainFrame;
import yana.io.IOWarning;
import yana.io.IconRepository;

/**
 * Reads <code>name,value</code> lines from a CSV file, separated by a comma, a semicolon or a
 * tab. It sets the activities of the named elementary modes, or the target fluxes of the named
 * reactions. A mode may also be named by its number in the mode list, and a first line of column
 * names, as a table's export writes, is passed over. Unknown names and lines that do not parse
 * are reported as warnings.
 */
public class ImportCSVAction extends AbstractAction {

	private List<IReaction> emodes = null;
	private IReactionDoubleMap activities = null;
	private ActivityVector targetFluxes = null;

	/**
	 * Imports the activities of elementary modes.
	 */
	public ImportCSVAction(List<IReaction> emodes, IReactionDoubleMap activities) {
		super("Import CSV...", IconRepository.SMALL_IMPORT_ICON);
		this.emodes = emodes;
		this.activities = activities;
		putValue(Action.SHORT_DESCRIPTION, "Imports the activities of the modes from a CSV file.");
	}

	/**
	 * Imports the target fluxes of reactions.
	 */
	public ImportCSVAction(ActivityVector targetFluxes) {
		super("Import CSV...", IconRepository.SMALL_IMPORT_ICON);
		this.targetFluxes = targetFluxes;
		putValue(Action.SHORT_DESCRIPTION, "Imports the target fluxes of the reactions from a CSV file.");
	}

	public void actionPerformed(ActionEvent e) {
		JFileChooser fileChooser = DialogFactory.createFileOpenDialog("Choose CSV file:");
		if (fileChooser.showOpenDialog(MainFrame.getInstance()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			List<IOWarning> warnings = importFile(fileChooser.getSelectedFile());
			// The target fluxes tell no one of the change: the table showing them is repainted.
			SwingUtilities.getWindowAncestor((Component) e.getSource()).repaint();
			if (!warnings.isEmpty()) {
				DialogFactory.showWarningsDialog(MainFrame.getInstance(), warnings, "Import CSV",
						IconRepository.LARGE_MSG_WARNING_ICON);
			}
		} catch (IOException ex) {
			DialogFactory.showErrorMessage(MainFrame.getInstance(), ex.getMessage(), "Read error",
					IconRepository.LARGE_MSG_ERROR_ICON);
		}
	}

	/**
	 * Reads the file and sets the values it names.
	 *
	 * @return a warning for each line that was not used
	 */
	List<IOWarning> importFile(File file) throws IOException {
		List<IOWarning> warnings = new ArrayList<IOWarning>();
		List<IReaction> targets = emodes != null ? emodes : Arrays.asList(targetFluxes.getVectorObjects());
		Map<IReaction, Double> values = new HashMap<IReaction, Double>();
		int lineNumber = 0;
		for (String line : Files.readAllLines(file.toPath())) {
			lineNumber++;
			String[] fields = line.split("[,;\t]");
			if (line.trim().length() == 0) {
				continue;
			}
			IReaction target = null;
			try {
				String name = fields[0].trim().replaceAll("^\"|\"$", "");
				target = (IReaction) Nameables.findByName(targets, name);
				// the mode list's own export names each mode by its number in the "#" column
				if (target == null && emodes != null && name.matches("[1-9]\\d{0,8}")
						&& Integer.parseInt(name) <= emodes.size()) {
					target = emodes.get(Integer.parseInt(name) - 1);
				}
				if (target == null && (lineNumber > 1 || !isHeader(fields))) {
					warnings.add(new IOWarning("Line " + lineNumber + ": unknown name '" + name + "'."));
				} else if (target != null) {
					values.put(target, value(fields));
				}
			} catch (RuntimeException ex) {
				warnings.add(new IOWarning("Line " + lineNumber + " is not of the form name,value: " + line));
			}
		}
		if (activities != null) {
			activities.putAll(values);
		} else {
			for (Map.Entry<IReaction, Double> value : values.entrySet()) {
				targetFluxes.getActivityMatrix().setQuick(targets.indexOf(value.getKey()), value.getValue());
			}
			targetFluxes.getNormalizedActivityMatrix().assign(Algorithms.normalize2(targetFluxes.getActivityMatrix()));
		}
		return warnings;
	}

	/**
	 * @return true for the line of column names that a table's export writes first: its second
	 *         field is no number
	 */
	private static boolean isHeader(String[] fields) {
		if (fields.length < 2) {
			return false;
		}
		try {
			value(fields);
			return false;
		} catch (NumberFormatException ex) {
			return true;
		}
	}

	private static double value(String[] fields) {
		return Double.valueOf(fields[1].trim().replaceAll("^\"|\"$", ""));
	}
}
