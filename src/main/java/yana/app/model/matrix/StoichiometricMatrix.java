/*
 * Builds the metabolite-by-reaction stoichiometric matrix from two lists that it keeps by
 * reference. It also tracks the span of coefficients seen and notifies listeners after each
 * rebuild. To refresh, callers change the lists and call updateMatrix; names, arrays, matrix and
 * range all come from that one pass.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import com.zenvitor.Range;

import java.util.List;

import javax.swing.event.EventListenerList;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.IStoichiometryListener;
import yana.app.model.event.StoichiometryEvent;

public class StoichiometricMatrix extends Matrix implements IStoichiometry {

  private EventListenerList listenerList = new EventListenerList();

  private IReaction[] reactionArray = null;

  private IMetabolite[] metaboliteArray = null;

  /**
   * Starts at [0, 1] and is only ever widened, never reset, so it covers every coefficient from
   * all rebuilds so far.
   */
  private Range<Double> valueRange = new Range<Double>(0d, 1d);

  private List<IReaction> reactions = null;

  private List<IMetabolite> metabolites = null;

  public StoichiometricMatrix(final List<IReaction> reactions,
      final List<IMetabolite> metabolites) {

    // The lists are not copied, so later edits to them show up on the next updateMatrix.
    this.reactions = reactions;
    this.metabolites = metabolites;
    // This runs before any listener can register, so the first rebuild notifies nobody.
    this.updateMatrix();
  }

  public void updateMatrix() {

    this.colnames = Reactions.getReactionNames(this.reactions);
    this.rownames = Metabolites.getMetaboliteNames(this.metabolites);
    this.metaboliteArray = this.metabolites.toArray(new IMetabolite[] {});
    this.reactionArray = this.reactions.toArray(new IReaction[] {});

    final int metaCount = this.metaboliteArray.length;
    final int reaCount = this.reactionArray.length;
    // A fresh matrix is made each time, so matrices returned earlier keep their old values.
    this.parent = DoubleFactory2D.dense.make(metaCount, reaCount);

    for (int row = 0; row < metaCount; row++) {

      final IMetabolite meta = this.metaboliteArray[row];
      for (int col = 0; col < reaCount; col++) {

        final IReaction rea = this.reactionArray[col];
        final int coefficient = rea.getStoichiometricCoefficient(meta);
        this.parent.set(row, col, coefficient);

        // else-if is enough because the range always keeps from at or below to. Example:
        // coefficients -2 and 3 widen [0, 1] to [-2, 3].
        if (coefficient < this.valueRange.getFrom().doubleValue()) {

          this.valueRange.setFrom((double) coefficient);

        } else if (coefficient > this.valueRange.getTo().doubleValue()) {

          this.valueRange.setTo((double) coefficient);
        }

      }
    }

    // Fired only after the full rebuild, so listeners read a matrix, names and range that match
    // each other.
    this.fireStoichiometryChanged();
  }

  public DoubleMatrix2D getStoichiometricMatrix() {
    return this.parent;
  }

  public String[] getMatrixHeaders() {
    return this.colnames;
  }

  public String[] getMatrixRowIDs() {
    return this.rownames;
  }

  /**
   * Returns the live Range, which later rebuilds keep changing.
   */
  public Range<Double> getValueRange() {
    return this.valueRange;
  }

  public IReaction[] getHeaderObjects() {
    return this.reactionArray;
  }

  public IMetabolite[] getRowObjects() {
    return this.metaboliteArray;
  }

  public void addStoichiometryListener(final IStoichiometryListener listener) {

    this.listenerList.add(IStoichiometryListener.class, listener);

  }

  public void removeStoichiometryListener(
      final IStoichiometryListener listener) {
    this.listenerList.remove(IStoichiometryListener.class, listener);
  }

  @SuppressWarnings("synthetic-access")
  private void fireStoichiometryChanged() {

    final StoichiometryEvent e = new StoichiometryEvent(this);
    for (IStoichiometryListener l : this.listenerList
        .getListeners(IStoichiometryListener.class)) {
      l.stoichiometryChanged(e);

    }
  }

}
