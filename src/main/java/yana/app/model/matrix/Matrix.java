/*
 * Base class for named matrices. Subclasses assign the protected fields directly, and the getters
 * return those same references unchanged.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleMatrix2D;

/**
 * Superclass that holds a {@link DoubleMatrix2D} and meta information.
 */
public abstract class Matrix {

  /**
   * Row names index this matrix's first dimension and column names its second, as
   * MatrixTableAdapter reads them.
   */
  protected DoubleMatrix2D parent = null;

  protected String[] colnames = null;

  protected String[] rownames = null;

  public Matrix() {
  }
  
  public Matrix(final String[] colnames, final String[] rownames,
      final DoubleMatrix2D parent) {
    super();
    this.parent = parent;
    this.colnames = colnames;
    this.rownames = rownames;
  }

  public String[] getColnames() {
    return this.colnames;
  }

  public DoubleMatrix2D getMatrix() {
    return this.parent;
  }

  public String[] getRownames() {
    return this.rownames;
  }

}
