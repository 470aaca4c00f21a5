/*
 * A HashMap from reactions to doubles that tells listeners which keys each change touched.
 * setValues, putAll and clear write through the superclass and fire one event naming all affected
 * keys, while single put and remove fire one event per key. toActivityVector copies the values
 * into a dense Colt vector, in a given order or in key-set order.
 */
package yana.app.model.mappings;

import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleMatrix1D;

import com.zenvitor.IRange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

import yana.app.model.IReaction;
import yana.app.model.event.IReactionDoubleMapListener;
import yana.app.model.event.ReactionDoubleMapEvent;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.ActivityVectorImpl;

public class ReactionDoubleMap extends HashMap<IReaction, Double> implements
    IReactionDoubleMap {

  IRange<Double> range = null;

  public ReactionDoubleMap() {

  }

  public ReactionDoubleMap(final IRange<Double> range) {
    this.range = range;
  }

  /**
   * Absent keys and null values both give 0, so this map can itself serve as the generator for
   * another map's setValues.
   */
  public double getValue(IReaction rea) {
    final Double activity = this.get(rea);
    if (activity == null) {
      return 0d;
    }
    return activity.doubleValue();
  }

  private EventListenerList listenerList = new EventListenerList();

  public void setValues(final Iterable<IReaction> reactions,
      final IReactionValueGenerator generator) {
    final Set<IReaction> set = new HashSet<IReaction>();
    for (IReaction rea : reactions) {
      final Double activity = generator.getValue(rea);
      assert (range != null ? range.isInRange(activity) : true);
      // super.put skips the overriding put and its per-key event; the collected set then drives
      // one event for the whole batch.
      super.put(rea, activity);

      set.add(rea);
    }
    this.fireMapChanged(set);
  }

  @Override
  public Double put(IReaction key, Double value) {

    final Double oldval = this.get(key);
    // Writing an equal value returns early without an event, so a listener that writes back the
    // same value cannot loop.
    if ((oldval != null) && oldval.equals(value)) {
      return oldval;
    }
    final Double ret = super.put(key, value);

    this.fireMapChanged(key);

    return ret;
  }

  @Override
  public void clear() {

    final Set<IReaction> set = new HashSet<IReaction>();
    // Keys are copied first so the event can name what was removed; an empty map still fires, with
    // an empty set.
    for (IReaction k : this.keySet().toArray(new IReaction[] {})) {
      set.add(k);
    }

    super.clear();

    this.fireMapChanged(set);
  }

  @Override
  public Double remove(Object key) {

    final Double retval = super.remove(key);
    // No event fires when the key was absent or mapped to null.
    if (retval == null) {

      return null;

    }
    if (key instanceof IReaction) {

      this.fireMapChanged((IReaction) key);

    }
    return retval;
  }

  @Override
  public void putAll(Map<? extends IReaction, ? extends Double> t) {
    final Set<IReaction> set = new HashSet<IReaction>();
    for (IReaction rea : t.keySet()) {

      // Unlike put, every key fires here even when its value is unchanged.
      super.put(rea, t.get(rea));

      set.add(rea);
    }

    this.fireMapChanged(set);

  }

  public void addMapListener(IReactionDoubleMapListener l) {
    this.listenerList.add(IReactionDoubleMapListener.class, l);

  }

  public void removeMapListener(IReactionDoubleMapListener l) {
    this.listenerList.remove(IReactionDoubleMapListener.class, l);
  }

  private void fireMapChanged(final IReaction key) {

    final Set<IReaction> set = new HashSet<IReaction>(1);
    set.add(key);
    this.fireMapChanged(set);
  }

  private void fireMapChanged(final Set<IReaction> keys) {

    ReactionDoubleMapEvent e = new ReactionDoubleMapEvent(this, keys);
    // getListeners returns a copy, so listeners added or removed during dispatch only see later
    // events.
    for (IReactionDoubleMapListener l : this.listenerList
        .getListeners(IReactionDoubleMapListener.class)) {
      l.mapChanged(e);

    }
  }

  public ActivityVector toActivityVector() {

    return ReactionDoubleMap.toActivityVector(this, null);
  }

  public ActivityVector toActivityVector(final IReaction[] ordering) {

    return ReactionDoubleMap.toActivityVector(this, ordering);
  }

  /**
   * @param map the map holding the values
   * @param ordering an optional ordering for the vector, may be null
   */
  public static ActivityVector toActivityVector(final IReactionDoubleMap map,
      final IReaction[] ordering) {

    final IReaction[] targetOrdering;
    // Without an ordering, HashMap iteration order decides the positions.
    if (ordering == null) {

      targetOrdering = map.keySet().toArray(new IReaction[] {});

    } else {

      targetOrdering = ordering;

    }

    DoubleMatrix1D rawMatrix = DoubleFactory1D.dense.make(targetOrdering.length);
    for (int i = 0; i < targetOrdering.length; i++) {

      // Every ordered reaction needs a non-null value, or unboxing throws. Example: ordering [A,
      // B] over {A=0.5, B=1.0} gives (0.5, 1.0).
      rawMatrix.setQuick(i, map.get(targetOrdering[i]).doubleValue());

    }
    return new ActivityVectorImpl(targetOrdering, rawMatrix, null);
  }

}
