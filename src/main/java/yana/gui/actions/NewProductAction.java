/*
 * Opens, in a modal OK/Cancel dialog, the product view that ViewFactory builds for the reaction
 * given at construction. The dialog's result is not used here.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.mvc.view.IView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.IReaction;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

public class NewProductAction extends AbstractAction {

    private IReaction subject = null;

    public NewProductAction(IReaction subject) {
        super("New...", IconRepository.SMALL_NEW_ICON);

        this.subject = subject;

        putValue(Action.SHORT_DESCRIPTION, "New product...");
        putValue(Action.LONG_DESCRIPTION, "Adds a new product to the reaction.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The reaction is fixed at construction, so each reaction needs its own action instance.
        IView view = ViewFactory.createProductView(subject);
        DialogFactory.showModalOKCancelDialog(view, MainFrame.getInstance());
    }
}
