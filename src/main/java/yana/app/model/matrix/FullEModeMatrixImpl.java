/*
 * Builds the reaction-by-elementary-mode coefficient table from two given collections. It exposes
 * the table both as an EModeMatrix and, through the inherited Matrix fields, as a named table.
 * updateMatrix replaces all arrays and matrices in one pass, so any matrix or array returned
 * earlier keeps the old data.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import java.util.Collection;

import yana.app.model.IReaction;
import yana.app.model.containerModel.Reactions;

public class FullEModeMatrixImpl extends Matrix implements EModeMatrix {

  DoubleMatrix2D relativeMatrix = null;
  DoubleMatrix2D absoluteMatrix = null;
  private IReaction[] emodeArray = null;
  private IReaction[] enzymeArray = null;

  /**
   * Constructor.
   * 
   * @param emodes a collection of all elementary modes in the model
   * @param reactions the reactions forming the rows of the matrix
   */
  public FullEModeMatrixImpl(final Collection<IReaction> emodes,
      final Collection<IReaction> reactions) {
    super();
    this.updateMatrix(emodes, reactions);
  }

  public DoubleMatrix2D getEModeMatrix() {
    return this.relativeMatrix;
  }

  public DoubleMatrix2D getEModeMatrixAbs() {
    return this.absoluteMatrix;
  }

  /**
   * Recompute the underlying matrix, affects {@link #getEModeMatrix()} and
   * {@link #getEModeMatrixAbs()}.
   */
  public void updateMatrix(final Collection<IReaction> emodes, final Collection<IReaction> reactions) {

    // Collection order fixes the column order, which getHeaderObjects reports and MapMediator uses
    // to order activities.
    this.emodeArray = emodes.toArray(new IReaction[] {});

    this.enzymeArray = reactions.toArray(new IReaction[] {});

    final int emodeCount = this.emodeArray.length;
    final int enzymeCount = this.enzymeArray.length;
    this.relativeMatrix = DoubleFactory2D.dense.make(enzymeCount, emodeCount);
    this.absoluteMatrix = DoubleFactory2D.dense.make(enzymeCount, emodeCount);

    final String[] colnames = new String[emodeCount];
    for (int row = 0; row < enzymeCount; row++) {
      final IReaction enzyme = this.enzymeArray[row];
      for (int col = 0; col < emodeCount; col++) {

        // Column labels are one-based positions, so column 0 is labelled 1.
        colnames[col] = String.valueOf(col + 1);
        final IReaction emode = this.emodeArray[col];
        // Example: a mode with coefficient -2 for this reaction stores -2 in the relative matrix
        // and 2 in the absolute one.
        final int coefficient = emode.getFluxCoefficient(enzyme);
        this.relativeMatrix.set(row, col, coefficient);
        this.absoluteMatrix.set(row, col, Math.abs(coefficient));

      }

    }

    // The relative matrix also serves as the Matrix parent, so table views show signed
    // coefficients.
    this.parent = this.relativeMatrix;
    this.colnames = colnames;
    this.rownames = Reactions.getReactionNames(reactions);
  }

  public IReaction[] getHeaderObjects() {
    return this.emodeArray;
  }

  public IReaction[] getRowObjects() {
    return this.enzymeArray;
  }

}
