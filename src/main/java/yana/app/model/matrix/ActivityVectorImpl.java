/*
 * Holds a reaction ordering together with a raw and a normalized activity vector. All three are
 * stored as given and returned by reference.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleMatrix1D;

import yana.app.model.IReaction;

public class ActivityVectorImpl implements ActivityVector {

  private IReaction[] vectorObjects = null;
  private DoubleMatrix1D activityMatrix = null;
  private DoubleMatrix1D normalizedActivityMatrix = null;

  /**
   * Creates this class without any data yet - not for finalized usage.
   */
  public ActivityVectorImpl(final IReaction[] vectorObjects) {

    // Both vectors start as zero-filled dense vectors sized to the ordering, to be filled in
    // afterwards.
    this(vectorObjects, DoubleFactory1D.dense.make(vectorObjects.length),
        DoubleFactory1D.dense.make(vectorObjects.length));

  }

  public ActivityVectorImpl(final IReaction[] vectorObjects,
      final DoubleMatrix1D activityMatrix,
      final DoubleMatrix1D normalizedActivityMatrix) {
    super();
    this.vectorObjects = vectorObjects;
    this.activityMatrix = activityMatrix;
    // The normalized vector may be null, which is what ReactionDoubleMap passes when exporting.
    this.normalizedActivityMatrix = normalizedActivityMatrix;
  }

  public DoubleMatrix1D getActivityMatrix() {
    return activityMatrix;
  }

  public DoubleMatrix1D getNormalizedActivityMatrix() {
    return normalizedActivityMatrix;
  }

  public IReaction[] getVectorObjects() {
    return vectorObjects;
  }

}
