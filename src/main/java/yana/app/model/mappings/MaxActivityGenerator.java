/*
 * A single instance, created on first request, that gives every reaction the full activity 1
 * whatever reaction is passed.
 */
package yana.app.model.mappings;

import yana.app.model.IReaction;

public class MaxActivityGenerator implements IReactionValueGenerator {

  private static MaxActivityGenerator _INSTANCE = null;

  public static MaxActivityGenerator getInstance() {
    if (_INSTANCE == null) {
      _INSTANCE = new MaxActivityGenerator();
    }
    return _INSTANCE;
  }

  private MaxActivityGenerator() {}

  public double getValue(final IReaction rea) {
    return 1d;
  }

}
