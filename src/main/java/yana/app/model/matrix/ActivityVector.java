package yana.app.model.matrix;

import cern.colt.matrix.DoubleMatrix1D;

import yana.app.model.IReaction;

/**
 * Values paired position by position with getVectorObjects.
 */
public interface ActivityVector {

  /**
   * Returns the raw activity vector matrix. You are NOT allowed to change or
   * modify this vector or its contents.
   */
  public DoubleMatrix1D getActivityMatrix();

  /**
   * Returns the normalized activity vector matrix.
   */
  public DoubleMatrix1D getNormalizedActivityMatrix();

  /**
   * Returns the objects ordered within this vector.
   */
  public IReaction[] getVectorObjects();
}
