package dalrobex.semiomation.matrixeye;

import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.EigenvalueDecomposition;
import cern.colt.matrix.linalg.LUDecomposition;

import com.zenvitor.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JViewport;

/**
 * Shows a matrix as a heat map: one coloured cell per value, row labels on the left and column
 * labels on top. Cell size (resolution) and the space between cells can be changed. The panel does
 * not scroll in its viewport: the given scroll bars choose the first row and column painted, and
 * updateMaxSize fits their ranges to the cells the viewport holds.
 */
@SuppressWarnings("serial")
public class MatrixPanel extends JPanel implements AdjustmentListener {

	/** Space in pixels around the labels */
	private static final int LABEL_GAP = 2;

	private DoubleMatrix2D matrix;
	private JViewport viewport;
	private JScrollBar hScrollBar;
	private JScrollBar vScrollBar;
	private MatrixCellRenderer renderer;
	private String[] rowLabels = new String[0];
	private String[] colLabels = new String[0];
	private int[] rowTypes = new int[0];
	private int[] colTypes = new int[0];

	// The defaults are the start states of MatrixControlPanel's controls.
	private int rowResolution = 6;
	private int colResolution = 6;
	private int interRowSpace = 1;
	private int interColumnSpace = 1;
	private boolean paintHVLines = true;
	private boolean paintValues = true;
	private boolean paintCross = true;

	/** The cell under the mouse, -1 when there is none */
	private int crossRow = -1;
	private int crossCol = -1;

	private DecimalFormat valueFormat = new DecimalFormat("0.##");

	/**
	 * @param matrix the matrix to show
	 * @param viewport the viewport the panel is shown in
	 * @param hScrollBar the scroll bar choosing the first column shown
	 * @param vScrollBar the scroll bar choosing the first row shown
	 */
	public MatrixPanel(DoubleMatrix2D matrix, JViewport viewport, JScrollBar hScrollBar,
			JScrollBar vScrollBar) {
		this.matrix = matrix;
		this.viewport = viewport;
		this.hScrollBar = hScrollBar;
		this.vScrollBar = vScrollBar;
		listenTo(hScrollBar);
		listenTo(vScrollBar);
		MouseAdapter crossMover = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				int col = (e.getX() - rowLabelWidth()) / colPitch();
				int row = (e.getY() - colLabelHeight()) / rowPitch();
				boolean inside = e.getX() >= rowLabelWidth() && e.getY() >= colLabelHeight();
				crossCol = inside && col < visibleCount(hScrollBar) ? hScrollBar.getValue() + col : -1;
				crossRow = inside && row < visibleCount(vScrollBar) ? vScrollBar.getValue() + row : -1;
				if (paintCross) repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				crossRow = crossCol = -1;
				if (paintCross) repaint();
			}
		};
		addMouseListener(crossMover);
		addMouseMotionListener(crossMover);
		updateMaxSize();
	}

	/*
	 * A control panel builds a new MatrixPanel for each matrix with the same scroll bars, so the
	 * panel replaces the one before it as their listener.
	 */
	private void listenTo(JScrollBar bar) {
		for (AdjustmentListener listener : bar.getAdjustmentListeners()) {
			if (listener instanceof MatrixPanel) bar.removeAdjustmentListener(listener);
		}
		bar.addAdjustmentListener(this);
	}

	/**
	 * Repaints from the first row and column the scroll bars give.
	 */
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		repaint();
	}

	/**
	 * Fits the scroll bars to the matrix and to the cells the viewport holds beside the labels.
	 * Called when the viewport is resized, and by every setter that changes the layout.
	 */
	public void updateMaxSize() {
		Dimension extent = viewport.getExtentSize();
		fitScrollBar(hScrollBar, matrix.columns(), (extent.width - rowLabelWidth()) / colPitch());
		fitScrollBar(vScrollBar, matrix.rows(), (extent.height - colLabelHeight()) / rowPitch());
		revalidate();
		repaint();
	}

	private static void fitScrollBar(JScrollBar bar, int count, int visible) {
		visible = Math.max(0, Math.min(count, visible));
		bar.setValues(Math.min(bar.getValue(), count - visible), visible, 0, count);
		bar.setBlockIncrement(Math.max(1, visible));
	}

	/**
	 * @return the number of rows or columns shown from the scroll bar's value on
	 */
	private static int visibleCount(JScrollBar bar) {
		return Math.min(bar.getVisibleAmount(), bar.getMaximum() - bar.getValue());
	}

	/**
	 * @return the size that shows every cell with its labels
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(rowLabelWidth() + matrix.columns() * colPitch(),
				colLabelHeight() + matrix.rows() * rowPitch());
	}

	private int rowPitch() {
		return rowResolution + interRowSpace;
	}

	private int colPitch() {
		return colResolution + interColumnSpace;
	}

	/*
	 * Labels are written in a font no higher than a row or column, so each stays beside its own.
	 */
	private Font rowLabelFont() {
		return getFont().deriveFont((float) Math.min(getFont().getSize(), rowPitch()));
	}

	private Font colLabelFont() {
		return getFont().deriveFont((float) Math.min(getFont().getSize(), colPitch()));
	}

	private int rowLabelWidth() {
		return maxWidth(rowLabels, getFontMetrics(rowLabelFont())) + 2 * LABEL_GAP;
	}

	/**
	 * Column labels are written upwards, so their width is the height they need.
	 */
	private int colLabelHeight() {
		return maxWidth(colLabels, getFontMetrics(colLabelFont())) + 2 * LABEL_GAP;
	}

	private static int maxWidth(String[] labels, FontMetrics metrics) {
		int width = 0;
		for (String label : labels) {
			width = Math.max(width, metrics.stringWidth(label));
		}
		return width;
	}

	private static String label(String[] labels, int index) {
		return index < labels.length ? labels[index] : "";
	}

	/**
	 * @return the label colour of the index's type, or null if it has none
	 */
	private Color typeColor(int[] types, int index, boolean row) {
		if (index >= types.length) return null;
		return row ? renderer.getRowTypeColor(types[index]) : renderer.getColTypeColor(types[index]);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		int left = rowLabelWidth();
		int top = colLabelHeight();
		int firstRow = vScrollBar.getValue();
		int firstCol = hScrollBar.getValue();
		int rows = Math.min(matrix.rows() - firstRow, (getHeight() - top) / rowPitch() + 1);
		int cols = Math.min(matrix.columns() - firstCol, (getWidth() - left) / colPitch() + 1);

		// cells and their values
		FontMetrics valueMetrics = g2.getFontMetrics(getFont());
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				int x = left + c * colPitch();
				int y = top + r * rowPitch();
				g2.setColor(renderer.getCellColor(firstRow + r, firstCol + c));
				g2.fillRect(x, y, colResolution, rowResolution);
				if (paintValues) {
					String value = valueFormat.format(matrix.getQuick(firstRow + r, firstCol + c));
					if (valueMetrics.stringWidth(value) <= colResolution
							&& valueMetrics.getAscent() <= rowResolution) {
						g2.setColor(getForeground());
						g2.setFont(getFont());
						g2.drawString(value, x, y + valueMetrics.getAscent());
					}
				}
			}
		}

		// grid lines, in the space before each cell
		if (paintHVLines) {
			g2.setColor(Color.LIGHT_GRAY);
			int right = left + cols * colPitch();
			int bottom = top + rows * rowPitch();
			for (int c = 0; c <= cols; c++) {
				g2.drawLine(left + c * colPitch() - 1, top, left + c * colPitch() - 1, bottom);
			}
			for (int r = 0; r <= rows; r++) {
				g2.drawLine(left, top + r * rowPitch() - 1, right, top + r * rowPitch() - 1);
			}
		}

		// row labels, left
		g2.setFont(rowLabelFont());
		FontMetrics metrics = g2.getFontMetrics();
		for (int r = 0; r < rows; r++) {
			int y = top + r * rowPitch();
			Color typeColor = typeColor(rowTypes, firstRow + r, true);
			if (typeColor != null) {
				g2.setColor(typeColor);
				g2.fillRect(0, y, left - LABEL_GAP, rowResolution);
			}
			g2.setColor(getForeground());
			g2.drawString(label(rowLabels, firstRow + r), LABEL_GAP, y + metrics.getAscent());
		}

		// column labels, on top, written upwards
		g2.setFont(colLabelFont());
		metrics = g2.getFontMetrics();
		for (int c = 0; c < cols; c++) {
			int x = left + c * colPitch();
			Color typeColor = typeColor(colTypes, firstCol + c, false);
			if (typeColor != null) {
				g2.setColor(typeColor);
				g2.fillRect(x, 0, colResolution, top - LABEL_GAP);
			}
			Graphics2D rotated = (Graphics2D) g2.create();
			rotated.translate(x + metrics.getAscent(), top - LABEL_GAP);
			rotated.rotate(-Math.PI / 2);
			rotated.setColor(getForeground());
			rotated.drawString(label(colLabels, firstCol + c), 0, 0);
			rotated.dispose();
		}

		// the floating cross over the row and column under the mouse, with their labels and value
		if (paintCross && crossRow >= 0 && crossCol >= 0) {
			int x = left + (crossCol - firstCol) * colPitch();
			int y = top + (crossRow - firstRow) * rowPitch();
			g2.setColor(new Color(255, 0, 0, 64));
			g2.fillRect(0, y, left + cols * colPitch(), rowResolution);
			g2.fillRect(x, 0, colResolution, top + rows * rowPitch());
			String text = label(rowLabels, crossRow) + " / " + label(colLabels, crossCol) + ": "
					+ valueFormat.format(matrix.getQuick(crossRow, crossCol));
			g2.setFont(getFont());
			metrics = g2.getFontMetrics();
			int textX = x + colPitch();
			int textY = y + rowPitch();
			g2.setColor(Color.YELLOW);
			g2.fillRect(textX, textY, metrics.stringWidth(text) + 2 * LABEL_GAP, metrics.getHeight());
			g2.setColor(Color.BLACK);
			g2.drawString(text, textX + LABEL_GAP, textY + metrics.getAscent());
		}
	}

	public void setMatrixCellRenderer(MatrixCellRenderer renderer) {
		this.renderer = renderer;
		repaint();
	}

	public void setRowLabels(String[] rowLabels) {
		this.rowLabels = rowLabels;
		updateMaxSize();
	}

	public void setColLabels(String[] colLabels) {
		this.colLabels = colLabels;
		updateMaxSize();
	}

	/**
	 * @param rowTypes the type of each row, whose renderer colour marks its label; rows past the
	 * array's end have no type
	 */
	public void setRowTypes(int[] rowTypes) {
		this.rowTypes = rowTypes;
		repaint();
	}

	/**
	 * @param colTypes the type of each column, whose renderer colour marks its label; columns past
	 * the array's end have no type
	 */
	public void setColTypes(int[] colTypes) {
		this.colTypes = colTypes;
		repaint();
	}

	/**
	 * @param rowResolution the height of a cell in pixels
	 */
	public void setRowResolution(int rowResolution) {
		this.rowResolution = rowResolution;
		updateMaxSize();
	}

	/**
	 * @param colResolution the width of a cell in pixels
	 */
	public void setColResolution(int colResolution) {
		this.colResolution = colResolution;
		updateMaxSize();
	}

	/**
	 * @param interRowSpace the space between rows in pixels
	 */
	public void setInterRowSpace(int interRowSpace) {
		this.interRowSpace = interRowSpace;
		updateMaxSize();
	}

	/**
	 * @param interColumnSpace the space between columns in pixels
	 */
	public void setInterColumSpace(int interColumnSpace) {
		this.interColumnSpace = interColumnSpace;
		updateMaxSize();
	}

	public void setPaintHVLines(boolean paintHVLines) {
		this.paintHVLines = paintHVLines;
	}

	public void setPaintValues(boolean paintValues) {
		this.paintValues = paintValues;
	}

	public void setPaintCross(boolean paintCross) {
		this.paintCross = paintCross;
	}

	/**
	 * Logs the LU decomposition of the matrix.
	 */
	public void testLU() {
		Log.out(new LUDecomposition(matrix));
	}

	/**
	 * Logs the eigenvalue decomposition of the matrix, which must be square.
	 */
	public void eigenvalueDecomposition() {
		try {
			Log.out(new EigenvalueDecomposition(matrix));
		} catch (IllegalArgumentException e) {
			Log.out(e);
		}
	}
}
