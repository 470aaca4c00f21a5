/*
 * A single instance, created on first request, that returns a fresh pseudo-random value in [0, 1)
 * on each call from one shared Random, so repeated calls for the same reaction differ.
 */
package yana.app.model.mappings;

import java.util.Random;

import yana.app.model.IReaction;

public class RandomActivityGenerator implements IReactionValueGenerator {

  private static RandomActivityGenerator _INSTANCE = null;

  public static RandomActivityGenerator getInstance() {
    if (_INSTANCE == null) {
      _INSTANCE = new RandomActivityGenerator();
    }
    return _INSTANCE;
  }

  private RandomActivityGenerator() {}

  private Random random = new Random();

  public double getValue(final IReaction rea) {
    return this.random.nextDouble();
  }

}
