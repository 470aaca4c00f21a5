package com.zenvitor.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Small helpers for Swing code: centring windows, switching the look and feel and testing
 * components.
 */
public class GUIutils {

	/**
	 * Returns the top-left point at which the (packed) window is centred.
	 * 
	 * @param w the window to place
	 * @param onScreen true to centre on the screen, false to centre over the window's owner when
	 *            it has a visible one (on the screen otherwise)
	 * @return the location, kept inside the screen
	 */
	public static Point getPointForCentering(Window w, boolean onScreen) {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		Rectangle area = screen;
		Window owner = w.getOwner();
		if (!onScreen && owner != null && owner.isVisible()) {
			area = owner.getBounds();
		}
		Dimension size = w.getSize();
		int x = area.x + (area.width - size.width) / 2;
		int y = area.y + (area.height - size.height) / 2;
		x = Math.max(screen.x, Math.min(x, screen.x + screen.width - size.width));
		y = Math.max(screen.y, Math.min(y, screen.y + screen.height - size.height));
		return new Point(x, y);
	}

	/**
	 * Sets the look and feel and updates the component and all open windows.
	 * 
	 * @param c the component tree to update, may be null
	 * @param className the class name of the look and feel
	 * @throws UnsupportedLookAndFeelException if the look and feel is not supported here, or its
	 *             class cannot be found or created. The current look and feel then stays.
	 */
	public static void setLookAndFeel(Component c, String className) throws UnsupportedLookAndFeelException {
		try {
			UIManager.setLookAndFeel(className);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
			throw new UnsupportedLookAndFeelException(className + ": " + ex);
		}
		if (c != null) {
			SwingUtilities.updateComponentTreeUI(c);
		}
		for (Window w : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(w);
		}
	}

	public static boolean isAbstractButtonAndSelected(Object o) {
		return o instanceof AbstractButton && ((AbstractButton) o).isSelected();
	}

	/**
	 * @return true if the component is shown on the screen (not on a hidden tab, for example)
	 */
	public static boolean isVisible(Component c) {
		return c.isShowing();
	}
}
