package com.zenvitor.gui.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that paints an image, at its top-left corner, behind its children. Its preferred size
 * is at least the size of the image.
 */
public class BackgroundPanel extends JPanel {

	private Image image;

	/**
	 * @param image the background; may be null or not loaded, which paints no picture
	 */
	public BackgroundPanel(Image image) {
		this.image = image;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (image != null) {
			d.width = Math.max(d.width, image.getWidth(this));
			d.height = Math.max(d.height, image.getHeight(this));
		}
		return d;
	}
}
