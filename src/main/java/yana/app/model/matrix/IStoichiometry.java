/*
 * Read access to a network's stoichiometric matrix: the coefficient matrix, its column and row
 * labels and objects, and the range of values seen. Listeners can register to be told when the
 * matrix is rebuilt.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleMatrix2D;

import com.zenvitor.Range;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.event.IStoichiometryListener;

/**
 * Encapsulates a network's stoichiometric matrix.
 */
public interface IStoichiometry {

  public DoubleMatrix2D getStoichiometricMatrix();

  public String[] getMatrixHeaders();

  public String[] getMatrixRowIDs();

  public Range<Double> getValueRange();

  public IReaction[] getHeaderObjects();

  public IMetabolite[] getRowObjects();

  public void addStoichiometryListener(IStoichiometryListener listener);

  public void removeStoichiometryListener(IStoichiometryListener listener);
}
