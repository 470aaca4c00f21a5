package com.zenvitor.gui.panels;

import com.zenvitor.LookAndFeelInfo;
import com.zenvitor.gui.LookAndFeelRegistration;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Lets the user choose one of the registered look and feels. The choice is written to the
 * registration at once, and choices made through the registration show here.
 */
public class LookAndFeelSelectionPanel extends JPanel {

	public LookAndFeelSelectionPanel(LookAndFeelRegistration registration) {
		super(new BorderLayout());
		add(new JComboBox<LookAndFeelInfo>(registration.getModel()), BorderLayout.NORTH);
	}
}
