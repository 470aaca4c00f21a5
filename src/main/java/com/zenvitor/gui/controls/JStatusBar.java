package com.zenvitor.gui.controls;

import com.zenvitor.gui.panels.table.renderer.MultiLineToolTip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class JStatusBar extends JPanel {
	/**
	 * Each pane uses this subclass, so tooltips set through setPaneToolTipText are shown with
	 * MultiLineToolTip.
	 */
	private class MultilineToolTipTextField extends JTextField {
		public JToolTip createToolTip() {
			return new MultiLineToolTip();
		}
	}

	/**
	 * Each pane of the status bar has one of the following border styles:<br>
	 * <br>
	 * <OL>
	 * <LI>BORDER_STYLE_EMPTY: No border around the pane.</LI>
	 * <LI>BORDER_STYLE_ETCHED: Border around the pane has an etched look.</LI>
	 * <LI>BORDER_STYLE_RAISED: Border around the pane has a raised look.</LI>
	 * <LI>BORDER_STYLE_LOWERED: Border around the pane has a lowered look.</LI>
	 * <LI>BORDER_STYLE_LINE: A black line border around the pane.</LI>
	 * </OL>
	 */
	public static final int BORDER_STYLE_EMPTY = 0;

	public static final int BORDER_STYLE_ETCHED = 1;

	public static final int BORDER_STYLE_RAISED = 2;

	public static final int BORDER_STYLE_LOWERED = 3;

	public static final int BORDER_STYLE_LINE = 4;

	/**
	 * The panes of the status bar have one of the following
	 * alignments:
	 * <OL>
	 * <LI>ALIGN_LEFT: The panes are left aligned.</LI>
	 * <LI>ALIGN_CENTER: The panes are centered.</LI>
	 * <LI>ALIGN_RIGHT: The panes are right aligned.</LI>
	 * </OL>
	 */
	public static final int ALIGN_CENTER = FlowLayout.CENTER;

	/**
	 * The ALIGN constants are FlowLayout's own values, so they pass straight through to the
	 * layout.
	 */
	public static final int ALIGN_RIGHT = FlowLayout.RIGHT;

	public static final int ALIGN_LEFT = FlowLayout.LEFT;

	/**
	 * If AUTO_WIDTH is used as width for a pane, the width of the pane is
	 * adjusted based on the text in the pane and layout of the status bar.
	 */
	public static final int AUTO_WIDTH = -1;

	private static final int DEFAULT_HEIGHT = 20;

	/**
	 * The insets are top 2, left 4, bottom 2 and right 3 pixels, shared by every bordered style.
	 */
	private static final Insets DEFAULT_INSETS = new Insets(2, 4, 2, 3);

	private int paneCount = 1;

	/**
	 * This array holds no pane until initialize runs. The pane methods index into it, so
	 * initialize must be called first.
	 */
	private JTextField[] labels = new MultilineToolTipTextField[1];

	private boolean[] autoLabels = { true };

	private int heightOfBar = DEFAULT_HEIGHT;

	public JStatusBar() {
		init();
	}

	public JStatusBar(int paneCount, int paneAlignment) {
		init();
		initialize(paneCount, paneAlignment);
	}

	private void init() {
		setLayout(new FlowLayout());
	}

	public int getPaneCount() {
		return paneCount;
	}

	public void initialize(int paneCount, int paneAlignment) {
		this.paneCount = paneCount;
		labels = new JTextField[paneCount];
		autoLabels = new boolean[paneCount];

		// Removes earlier panes, so calling initialize again replaces them instead of adding more.
		removeAll();
		for (int i = 0; i < paneCount; i++) {
			labels[i] = new MultilineToolTipTextField();
			labels[i].setEditable(false);
			labels[i].setBorder(BorderFactory.createEmptyBorder());
			autoLabels[i] = true;
			add(labels[i]);
		}

		// Panes are spaced 4 pixels apart horizontally and 2 pixels vertically.
		FlowLayout layout = new FlowLayout(paneAlignment, 4, 2);
		setLayout(layout);
	}

	public void setPaneInfo(int index, int borderStyle, int width) {
		if (width != AUTO_WIDTH) {
			// A fixed width sets the preferred size to width by heightOfBar, which is 20 by
			// default. It also turns off hiding when empty for this pane.
			labels[index].setPreferredSize(new Dimension(width,
					heightOfBar));
			labels[index].setVisible(true);
			autoLabels[index] = false;
		} else {
			// Clearing the preferred size lets the text decide the width. An empty auto pane is
			// hidden at once.
			labels[index].setPreferredSize(null);
			if (labels[index].getText().length() == 0)
				labels[index].setVisible(false);
			autoLabels[index] = true;
		}

		if (borderStyle == BORDER_STYLE_ETCHED) {
			labels[index].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			EtchedBorder border = new EtchedBorder(EtchedBorder.LOWERED) {
				// Every style overrides getBorderInsets to return DEFAULT_INSETS, so text padding
				// stays the same whichever border is chosen.
				public Insets getBorderInsets(Component c) {
					return DEFAULT_INSETS;
				}
			};
			labels[index].setBorder(border);
		} else if (borderStyle == BORDER_STYLE_RAISED) {
			BevelBorder border = new BevelBorder(BevelBorder.RAISED) {
				public Insets getBorderInsets(Component c) {
					return DEFAULT_INSETS;
				}
			};
			labels[index].setBorder(border);
		} else if (borderStyle == BORDER_STYLE_LOWERED) {
			BevelBorder border = new BevelBorder(BevelBorder.LOWERED) {
				public Insets getBorderInsets(Component c) {
					return DEFAULT_INSETS;
				}
			};
			labels[index].setBorder(border);
		} else if (borderStyle == BORDER_STYLE_LINE) {
			LineBorder border = new LineBorder(Color.BLACK) {
				public Insets getBorderInsets(Component c) {
					return DEFAULT_INSETS;
				}
			};
			labels[index].setBorder(border);
		} else {
			// Unknown styles fall back to no border.
			labels[index].setBorder(BorderFactory.createEmptyBorder());
		}
	}

	public void clear() {
		for (int i = 0; i < paneCount; i++)
			clearPaneText(i);
	}

	public void setPaneText(int index, String text) {
		// text must not be null; pass "" to clear a pane. index must be below paneCount.
		labels[index].setText(text);
		// Only auto-width panes hide when empty. Fixed-width panes stay visible, so their space is
		// kept.
		if (autoLabels[index]) {
			if (text.length() == 0) {
				labels[index].setVisible(false);
			} else {
				labels[index].setVisible(true);
			}
		}

		// Lays out and repaints now, so a pane shown or hidden here updates at once.
		doLayout();
		repaint();
	}

	public void setPaneToolTipText(int index, String text) {
		labels[index].setToolTipText(text);

		doLayout();
		repaint();
	}

	public void clearPaneText(int index) {
		setPaneText(index, "");
	}

	public String getPaneText(int index) {
		return labels[index].getText();
	}
}
