/*
 * Paints MatrixPanel into off-screen images and counts pixels of exact colours to check cell
 * colouring, label painting, zoom by resolution, and scrolling by whole cells. A 2×3 matrix with
 * values from -2 to 2 is coloured by a renderer going from green at -2 to blue at 2.
 */
package dalrobex.semiomation.matrixeye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.zenvitor.gui.Dialogs;

/**
 * Runs under Xvfb.
 */
public class MatrixPanelTest {

	/**
	 * Row 0 holds -2 in the first column and 2 in the last, so each of those cells can be seen
	 * alone when the panel scrolls.
	 */
	private final DoubleMatrix2D matrix = DoubleFactory2D.dense.make(new double[][] { { -2, 0, 2 }, { 0, 1, -1 } });
	private final MatrixCellRenderer renderer = new DefaultMatrixCellRenderer(matrix, Color.GREEN, Color.BLUE, -2, 2, null, null);

	/**
	 * The size is set before painting, because the panel lays out its cells from its current size.
	 */
	private static BufferedImage paint(MatrixPanel panel, Dimension size) {
		panel.setSize(size);
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		panel.paint(g);
		g.dispose();
		return image;
	}

	/**
	 * Only exact RGB matches count, so blended pixels at edges and in labels are left out.
	 */
	private static int count(BufferedImage image, Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (image.getRGB(x, y) == color.getRGB()) n++;
			}
		}
		return n;
	}

	@Test
	public void showsColouredCellsWithLabelsAndZooms() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MatrixControlPanel control = new MatrixControlPanel(3, 2);
			control.setData(matrix, renderer, new String[] { "A", "B" }, new String[] { "r1", "r2", "r3" }, new int[0], new int[0]);
			MatrixPanel panel = control.getMatrixPanel();
			Dimension size = panel.getPreferredSize();
			BufferedImage image = paint(panel, size);
			// -2 and 2 take the full colours, -1 half of green, over a 6x6 cell each
			assertEquals(36, count(image, Color.GREEN));
			assertEquals(36, count(image, Color.BLUE));
			assertEquals(36, count(image, new Color(128, 255, 128)));
			assertTrue(count(image, panel.getForeground()) > 0, "labels written");

			// At a resolution of 20, with values no longer painted over the cells, the green cell
			// covers 20×20 = 400 pixels.
			panel.setColResolution(20);
			panel.setRowResolution(20);
			Dimension zoomed = panel.getPreferredSize();
			assertTrue(zoomed.width > size.width && zoomed.height > size.height);
			panel.setPaintValues(false);
			assertEquals(400, count(paint(panel, zoomed), Color.GREEN));

			// new data, as a changed network gives, keeps the zoom of the resolution slider
			Dialogs.components(control, JSlider.class).stream()
					.filter(s -> "column resolution".equals(s.getToolTipText())).findFirst().get().setValue(20);
			control.setData(matrix, renderer, new String[] { "A", "B" }, new String[] { "r1", "r2", "r3" },
					new int[0], new int[0]);
			assertEquals(zoomed, control.getMatrixPanel().getPreferredSize());
		});
	}

	@Test
	public void scrollBarsChooseTheFirstCellShown() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JViewport viewport = new JViewport();
			JScrollBar hBar = new JScrollBar(JScrollBar.HORIZONTAL);
			JScrollBar vBar = new JScrollBar();
			// The panel drives the given scroll bars and viewport itself, with no scroll pane
			// around it.
			MatrixPanel panel = new MatrixPanel(matrix, viewport, hBar, vBar);
			panel.setMatrixCellRenderer(renderer);
			Dimension full = panel.getPreferredSize();
			// room for one of the three columns of 6 + 1 pixels
			viewport.setSize(full.width - 14, full.height);
			// The bars count cells, not pixels: a maximum of 3 columns with 1 visible.
			panel.updateMaxSize();
			assertEquals(3, hBar.getMaximum());
			assertEquals(1, hBar.getVisibleAmount());
			BufferedImage image = paint(panel, viewport.getSize());
			// Only the first column shows, so the green -2 cell is drawn and the blue one in the
			// last column is not.
			assertEquals(36, count(image, Color.GREEN));
			assertEquals(0, count(image, Color.BLUE));

			// Scrolling to column 2 shows only the last column, so the blue cell is drawn and the
			// green one is not.
			hBar.setValue(2);
			image = paint(panel, viewport.getSize());
			assertEquals(0, count(image, Color.GREEN));
			assertEquals(36, count(image, Color.BLUE));
		});
	}
}
