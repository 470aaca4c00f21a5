/*
 * Keeps a network's graph flux distribution in step with its activity map. The constructor
 * registers with that map and computes once. After that, every map change or flag change reorders
 * the activities by the elementary-mode matrix's column objects and passes the resulting vector to
 * the flux computation.
 */
package yana.app.model.mappings;

import yana.app.algorithm.Algorithms;
import yana.app.model.INetwork;
import yana.app.model.event.IReactionDoubleMapListener;
import yana.app.model.event.ReactionDoubleMapEvent;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.EModeMatrix;

public class MapMediator implements IReactionDoubleMapListener {

  private ActivityVector target = null;
  private INetwork network = null;
  private boolean relative = false;

  public MapMediator(final INetwork subject, ActivityVector target,
      final boolean relative) {
    super();
    this.network = subject;
    this.target = target;
    this.relative = relative;

    this.network.getActivityMap().addMapListener(this);
    this.update();

  }

  /**
   * The ordering comes from the matrix's column objects, so the flux computation gets activities
   * lined up with the mode columns rather than in the map's own order.
   */
  private void update() {

    final EModeMatrix emodeMatrix = this.network.getEModeMatrix();

    final ActivityVector emodeActivityVector =
        this.network.getActivityMap().toActivityVector(emodeMatrix.getHeaderObjects());

    this.network.getGraphModel().setFluxDistribution(
        Algorithms.computeFluxDistribution(emodeMatrix, emodeActivityVector));
  }

  public void mapChanged(ReactionDoubleMapEvent e) {
    this.update();
  }

  public void setRelative(final boolean flag) {

    this.relative = flag;
    this.update();
  }

  public boolean isRelative() {

    return this.relative;

  }
}
