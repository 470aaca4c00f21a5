package yana.gui.actions;

import com.zenvitor.mvc.view.IView;
import com.zenvitor.mvc.view.IViewManager;
import com.zenvitor.utils.GUIutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

/**
 * This class hides or displays a view with the elementary mode matrix of the network. The view
 * is built afresh each time it is shown, since the network replaces the matrix when its modes
 * change.
 */
@SuppressWarnings("serial")
public class ViewEModeMatrixAction extends AbstractAction {

	private static IView emodeMatrixView = null;

	public ViewEModeMatrixAction() {
		super("Elementary mode matrix", IconRepository.SMALL_VIEW_MATRIX_ICON);
		putValue(Action.SHORT_DESCRIPTION,
				"Displays or hides the elementary mode matrix of the network.");
	}

	public void actionPerformed(ActionEvent e) {
		IViewManager manager = MainFrame.getInstance().getRightViewManager();
		if (GUIutils.isAbstractButtonAndSelected(e.getSource())) {
			emodeMatrixView = ViewFactory.createEModeMatrixView(Network.getInstance().getEModeMatrix());
			manager.addView(emodeMatrixView);
			manager.activateView(emodeMatrixView);
		} else {
			manager.removeView(emodeMatrixView);
		}
	}
}
