package dalrobex.semiomation.matrixeye;

import java.awt.Color;

/**
 * Decides the colours a MatrixPanel paints: each cell's colour, and the colour that marks a row or
 * column label of a given type.
 */
public interface MatrixCellRenderer {

	/**
	 * @param row the cell's row
	 * @param column the cell's column
	 * @return the colour of the cell
	 */
	public Color getCellColor(int row, int column);

	/**
	 * @param type a row type
	 * @return the colour behind labels of rows of this type, or null for none
	 */
	public Color getRowTypeColor(int type);

	/**
	 * @param type a column type
	 * @return the colour behind labels of columns of this type, or null for none
	 */
	public Color getColTypeColor(int type);
}
