/*
 * A map from reactions to double values that can also act as a value generator. It can be filled
 * in bulk from another generator, exported as an ordered activity vector, and watched through
 * change listeners.
 */
package yana.app.model.mappings;

import java.util.Map;

import yana.app.model.IReaction;
import yana.app.model.event.IReactionDoubleMapListener;
import yana.app.model.matrix.ActivityVector;

public interface IReactionDoubleMap extends Map<IReaction, Double>, IReactionValueGenerator {

  public void setValues(Iterable<IReaction> reactions,
      IReactionValueGenerator generator);

  public ActivityVector toActivityVector();

  public ActivityVector toActivityVector(IReaction[] ordering);

  public void addMapListener(IReactionDoubleMapListener listener);
  public void removeMapListener(IReactionDoubleMapListener listener);
}
