package yana.app.model.matrix;

import cern.colt.matrix.DoubleMatrix2D;

import yana.app.model.IReaction;

/**
 * Rows are reactions (getRowObjects), columns elementary modes (getHeaderObjects).
 */
public interface EModeMatrix {

  /**
   * Returns a matrix containing the elementary flux modes with respect
   * to their constituent reactions.
   */
  public DoubleMatrix2D getEModeMatrix();

  /**
   * Returns a matrix containing the absolute values of the elementary flux
   * modes with respect to their constituent reactions.
   */
  public DoubleMatrix2D getEModeMatrixAbs();

  /**
   * Returns an array containing the objects within the {@link #getEModeMatrix()}
   * matrix that are represented as column headers.
   */
  public IReaction[] getHeaderObjects();

  /**
   * Returns the reactions indexing the matrix rows.
   */
  public IReaction[] getRowObjects();
}
