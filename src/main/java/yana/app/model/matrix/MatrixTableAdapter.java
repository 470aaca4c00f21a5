package yana.app.model.matrix;

import javax.swing.table.AbstractTableModel;

/**
 * An adapter for rendering a {@link Matrix} instance as a {@link javax.swing.JTable}.
 */
public class MatrixTableAdapter extends AbstractTableModel {

  /**
   * Must provide row names, column names and a matrix of matching size.
   */
  Matrix matrix = null;

  /**
   * Constructor.
   * @param matrix a non-null instance of {@link Matrix}
   */
  public MatrixTableAdapter(final Matrix matrix) {
    super();
    this.matrix = matrix;
  }

  public int getRowCount() {
    return this.matrix.getRownames().length;
  }

  public int getColumnCount() {
    // Column 0 holds the row names, so matrix column c is table column c + 1.
    return this.matrix.getColnames().length + 1; // first the names, then the matrix columns.
  }

  public Object getValueAt(final int rowIndex, final int columnIndex) {

    if (columnIndex == 0) {

      return this.matrix.getRownames()[rowIndex];

    }
    // Shifts by one to skip the name column.
    return this.matrix.getMatrix().getQuick(rowIndex, columnIndex - 1);

  }

  @Override
  public String getColumnName(final int columnIndex) {

    if (columnIndex == 0) {

      return "name";

    }
    return this.matrix.getColnames()[columnIndex - 1];
  }

}
