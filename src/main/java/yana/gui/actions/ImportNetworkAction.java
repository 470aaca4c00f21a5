/*
 * Reuses the file choosing and background loading of DefaultLoadAction, but with a NetworkProxy as
 * the persistable target, so the file is read into the proxy rather than into the network. The
 * proxy is emptied before each load and merged into the network only when loading reports no
 * errors.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFileChooser;

import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.gui.MainFrame;
import yana.io.IconRepository;

/**
 * Merges a network file into the network: the file is loaded into a NetworkProxy, and its
 * metabolites and reactions whose names are not in the network yet are added.
 */
public class ImportNetworkAction extends DefaultLoadAction {

    public ImportNetworkAction() {
        super(new NetworkProxy());
        putValue(Action.NAME, "Import...");
        putValue(Action.SMALL_ICON, IconRepository.SMALL_IMPORT_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Adds the metabolites and reactions of a file to the network.");
        // Clears any mnemonic and accelerator the superclass gave the action, so this one has
        // none.
        putValue(Action.MNEMONIC_KEY, null);
        putValue(Action.ACCELERATOR_KEY, null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JFileChooser fileChooser = DialogFactory.createFileOpenDialog("Choose file:");
        if(fileChooser.showOpenDialog(MainFrame.getInstance()) == JFileChooser.APPROVE_OPTION) {
            ((NetworkProxy) getPersistable()).clear();
            startLoadingInBackground(fileChooser.getSelectedFile());
        }
    }

    @Override
    protected void finishedLoadingInBackground(boolean noerrors) {
        if(noerrors) {
            NetworkProxy proxy = (NetworkProxy) getPersistable();
            // Order matters: the proxy's reactions are first made to use the network's
            // metabolites, then metabolites absent from the network are added, and the new
            // reactions come last.
            Reactions.useMetabolitesOf(Network.getInstance().getMetabolites(), proxy.getReactions());
            Metabolites.addNonDuplicates(proxy.getMetabolites(), Network.getInstance().getMetabolites());
            Reactions.addNonDuplicates(proxy.getReactions(), Network.getInstance().getReactions());
        }
    }
}
