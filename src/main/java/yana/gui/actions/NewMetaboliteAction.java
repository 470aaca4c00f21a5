/*
 * Creates a metabolite through ModelFactory on each run and opens a modal MetaboliteView for it,
 * bound to the given container. If the dialog is confirmed with the view's show-next option
 * selected, the action runs again, so several metabolites can be entered in a row.
 */
package yana.gui.actions;

import com.zenvitor.containerModel.ListenableCollection;
import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.IMetabolite;
import yana.app.model.ModelFactory;
import yana.gui.MainFrame;
import yana.gui.view.MetaboliteView;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

public class NewMetaboliteAction extends AbstractAction {

    private ListenableCollection<IMetabolite> container = null;
    /**
     * Replaced on every run, including cancelled ones and each repeat, so getMetabolite returns
     * the last one created.
     */
    private IMetabolite meta = null;

    public NewMetaboliteAction(ListenableCollection<IMetabolite> container) {
        super("New...", IconRepository.SMALL_NEW_ICON);

        this.container = container;

        putValue(Action.SHORT_DESCRIPTION, "New metabolite...");
        putValue(Action.LONG_DESCRIPTION, "Adds a new metabolite to the system");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        meta = ModelFactory.createMetabolite();
        MetaboliteView metaView = ViewFactory.createMetaboliteView(meta, container);
        boolean ok = DialogFactory.showModalOKCancelDialog(metaView,
                MainFrame.getInstance());
        if(ok && metaView.isShowNextSelected()) {
            // Each further metabolite adds a nested call; the chain ends when the dialog is
            // cancelled or show-next is cleared.
            actionPerformed(e);
        }
    }

    public IMetabolite getMetabolite() {
        return meta;
    }
}
