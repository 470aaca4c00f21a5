/*
 * Shows the KEGG extractor window on the first run and, when run again while that window is
 * visible, imports its content into the shared Network. The import asks whether KEGG reaction IDs
 * should serve as enzyme identifiers and builds a KEGG2YANAAdapter from the extractor. It then
 * shows any adapter warnings and merges the adapter's metabolites and reactions into the network
 * without duplicates. A KEGGParseException is logged and ends the run before anything is merged.
 */
package yana.gui.actions;

import com.zenvitor.Log;
import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import keggextractor.KeggExtractor;

import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.gui.MainFrame;
import yana.io.IconRepository;
import yana.io.KEGGParseException;
import yana.io.adapters.KEGG2YANAAdapter;

public class NetworkImportKEGGAction extends AbstractAction {

    public NetworkImportKEGGAction() {
        putValue(Action.SMALL_ICON, IconRepository.SMALL_IMPORT_ICON);
        putValue(Action.NAME, "Import from KEGG...");
        putValue(Action.SHORT_DESCRIPTION, "Imports metabolites and reactions from " +
                "the KEGG Browser.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        KeggExtractor browser = KEGGAction.getExtractor();
        // An import needs two runs: the first only opens the window, and the next one, with the
        // window still open, imports.
        if(!browser.isVisible()) {
            browser.setVisible(true);
        }
        else {
            
            int answer = JOptionPane.showConfirmDialog(browser,
                    "Do you want do use the KEGG reaction IDs as enzyme identifiers in YANA" +
                        " (this will guarantee unique but maybe cryptic identifiers)?",
                    "Question", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    IconRepository.LARGE_MSG_QUESTION_ICON);
            boolean useKEGGIds = false;
            // Any answer but Yes, including closing the dialog, passes false to the adapter.
            if(answer == JOptionPane.YES_OPTION) {
                useKEGGIds = true;
            }

            KEGG2YANAAdapter adapter = null;
            try {
                adapter = new KEGG2YANAAdapter(browser, useKEGGIds);
            } catch (KEGGParseException ex) {
                Log.out(ex);
                return;
            }

            // Warnings are only shown; the merge still goes ahead after the dialog.
            if(adapter.getWarnings().size() != 0) {
                DialogFactory.showWarningsDialog(MainFrame
                        .getInstance(), adapter.getWarnings(), "Warning", null);
            }

            // This runs before any add, so the network's metabolite list handed to the imported
            // reactions holds only metabolites present before this import.
            Reactions.useMetabolitesOf(Network.getInstance().getMetabolites(),
                    adapter.getReactions());
            Metabolites.addNonDuplicates(adapter.getMetabolites(),
                    Network.getInstance().getMetabolites());
            Reactions.addNonDuplicates(adapter.getReactions(),
                    Network.getInstance().getReactions());
        }
    }
}
