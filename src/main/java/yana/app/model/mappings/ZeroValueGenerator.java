/*
 * A single instance, created on first request, that returns 0 for every reaction, the same value
 * ReactionDoubleMap reports for an absent key.
 */
package yana.app.model.mappings;

import yana.app.model.IReaction;

public class ZeroValueGenerator implements IReactionValueGenerator {

  private static ZeroValueGenerator _INSTANCE = null;

  public static ZeroValueGenerator getInstance() {
    if (_INSTANCE == null) {
      _INSTANCE = new ZeroValueGenerator();
    }
    return _INSTANCE;
  }

  private ZeroValueGenerator() {}

  public double getValue(final IReaction rea) {
    return 0d;
  }

}
