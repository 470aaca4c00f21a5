package com.zenvitor.gui.panels;

import com.zenvitor.gui.actions.DefaultActionFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a text of several lines that can be read, selected and copied but not changed, with a
 * button that saves it to a file. A long text scrolls.
 */
public class MultiLineTextPanel extends JPanel {

	public MultiLineTextPanel(String text) {
		super(new BorderLayout());
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		JScrollPane scroll = new JScrollPane(area);
		Dimension d = scroll.getPreferredSize();
		scroll.setPreferredSize(new Dimension(Math.min(d.width, 500), Math.min(d.height, 300)));
		add(scroll, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(DefaultActionFactory.createSaveTextToFileAction(text, this)));
		add(buttons, BorderLayout.SOUTH);
	}
}
