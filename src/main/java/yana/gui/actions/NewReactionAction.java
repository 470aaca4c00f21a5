/*
 * Creates a fresh Enzyme through ModelFactory on each run and opens the reaction view for it,
 * together with the target container, in a modal OK/Cancel dialog. Nothing here adds the enzyme to
 * the container or reads the dialog's result.
 */
package yana.gui.actions;

import com.zenvitor.containerModel.ListenableCollection;
import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.mvc.view.IView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Enzyme;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

public class NewReactionAction extends AbstractAction {

    private ListenableCollection<IReaction> container = null;

    public NewReactionAction(ListenableCollection<IReaction> container) {
        super("New...", IconRepository.SMALL_NEW_ICON);

        this.container = container;

        putValue(Action.SHORT_DESCRIPTION, "New reaction...");
        putValue(Action.LONG_DESCRIPTION, "Adds a reaction / enzyme to the network.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new enzyme is made on every run, so one left behind by a cancelled dialog is never
        // reused.
        Enzyme rea = ModelFactory.createEnzyme();
        IView view = ViewFactory.createReactionView(rea, container);
        DialogFactory.showModalOKCancelDialog(view, MainFrame.getInstance());
    }
}
