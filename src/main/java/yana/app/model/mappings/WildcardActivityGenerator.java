/*
 * A single instance, created on first request, that returns -1 for every reaction; the argument
 * does not affect the result.
 */
package yana.app.model.mappings;

import yana.app.model.IReaction;

public class WildcardActivityGenerator implements IReactionValueGenerator {

  private static WildcardActivityGenerator _INSTANCE = null;

  public static WildcardActivityGenerator getInstance() {
    if (_INSTANCE == null) {
      _INSTANCE = new WildcardActivityGenerator();
    }
    return _INSTANCE;
  }

  private WildcardActivityGenerator() {}

  public double getValue(final IReaction rea) {
    return -1d;
  }

}
