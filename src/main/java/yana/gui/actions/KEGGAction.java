package yana.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import keggextractor.KeggExtractor;

/**
 * Shows the KEGG browser. The one browser window is shared with NetworkImportKEGGAction, which
 * imports the reactions selected there.
 */
@SuppressWarnings("serial")
public class KEGGAction extends AbstractAction {

	// created on first use and shared by all instances
	private static KeggExtractor extractor = null;

	/**
	 * Constructor
	 * 
	 */
	public KEGGAction() {
		super("KEGG extractor...");
		putValue(Action.SHORT_DESCRIPTION, "Opens the KEGG browser.");
	}

	/**
	 * @return the shared KEGG browser window, created on the first call
	 */
	public static KeggExtractor getExtractor() {
		if (extractor == null) {
			extractor = new KeggExtractor();
		}
		return extractor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		getExtractor().setVisible(true);
	}
}
