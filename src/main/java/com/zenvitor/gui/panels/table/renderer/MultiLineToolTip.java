package com.zenvitor.gui.panels.table.renderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.JToolTip;

/**
 * A tooltip that shows its text on several lines: it breaks the text at each '\n' and, when a
 * maximum width is set, wraps longer lines at word boundaries.
 */
public class MultiLineToolTip extends JToolTip {

	private JTextArea area = new JTextArea();

	/** The largest width of the text in pixels; 0 means no wrapping. */
	private int maxWidth = 0;

	public MultiLineToolTip() {
		setLayout(new BorderLayout());
		area.setEditable(false);
		area.setWrapStyleWord(true);
		add(area, BorderLayout.CENTER);
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	@Override
	public void setTipText(String tipText) {
		super.setTipText(tipText);
		// The area covers the text the tooltip's own UI paints.
		area.setFont(getFont());
		area.setForeground(getForeground());
		area.setBackground(getBackground());
		area.setText(tipText);
	}

	@Override
	public Dimension getPreferredSize() {
		area.setLineWrap(false);
		Dimension d = area.getPreferredSize();
		if (maxWidth > 0 && d.width > maxWidth) {
			area.setLineWrap(true);
			area.setSize(maxWidth, Short.MAX_VALUE);
			d = area.getPreferredSize();
		}
		Insets i = getInsets();
		return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
	}
}
