package yana.gui.panels;

import java.io.IOException;
import java.util.SortedSet;

import yana.app.exceptions.HelpFileNotFoundException;
import yana.app.model.IMetabolite;
import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;

/**
 * Class containing the factory methods for GUI panels
 */

public class PanelFactory {
	
	/**
	 * Creates a help panel
	 * @return A new HelpPanel
	 * @throws yana.app.exceptions.HelpFileNotFoundException If the help file could not be found.
	 */
	public static HelpPanel createHelpPanel() throws HelpFileNotFoundException {
		// A missing help file makes the HelpPanel constructor throw IOException. It is rethrown as
		// HelpFileNotFoundException without the original cause.
		try {
			return new HelpPanel();
		} catch (IOException ex) {
	    throw new HelpFileNotFoundException("Help file not found!");
	  }
	}
	

	/**
	 * Returns a new panel on every call.
	 */
	public static AboutPanel createAboutPanel() {
		return new AboutPanel();
	}

  
  /**
   * Creates a threshold panel 
   * @param initialValue The initial threshold value
   * @param initialType The initially selected threshold type
   * @param active Whether the threshold is initially active
   * @return A new ThresholdSelectionPanel
   */
  public static ThresholdSelectionPanel createThresholdPanel(final int initialValue, final ThresholdSelectionPanel.ThresholdType initialType, final boolean active) {
    // Needs the Network instance to hold the reactions and metabolites used for the maximum.
    ThresholdSelectionPanel panel = new ThresholdSelectionPanel();
    panel.setThreshold(initialValue);
    panel.setThresholdType(initialType);
    panel.setThresholdActive(active);
    // One above the highest connectivity, so the threshold can lie above every metabolite. For
    // example, with a highest connectivity of 12 the maximum is 13: a cutting threshold of 13
    // marks no metabolite external.
    panel.setMaximumThreshold(Metabolites.computeHighestConnectivity(Network.getInstance().getReactions(), Network.getInstance().getMetabolites() ) + 1);
    return panel;
  }

	
	/**
	 * @param substrates The consumed external metabolites
	 * @param products The produced external metabolites
	 * @return A new NetworkCapabilitiesPanel
	 */
	public static NetworkCapabilitiesPanel createNetworkCapabilitiesPanel(final SortedSet<IMetabolite> substrates, final SortedSet<IMetabolite> products) {
		return new NetworkCapabilitiesPanel(substrates, products);
	}
  
  
}
