package com.zenvitor.gui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * An action that opens a menu of other actions below the button that fired it.
 */
public class PopupAction extends AbstractAction {

	private JPopupMenu popup = new JPopupMenu();

	public PopupAction(String name, Icon icon) {
		super(name, icon);
	}

	/**
	 * Appends a menu item for the action.
	 */
	public JMenuItem add(Action action) {
		return popup.add(action);
	}

	public void actionPerformed(ActionEvent e) {
		Component source = (Component) e.getSource();
		popup.show(source, 0, source.getHeight());
	}
}
