/*
 * Supplies one double value for each reaction, used to fill reaction maps.
 */
package yana.app.model.mappings;

import yana.app.model.IReaction;

public interface IReactionValueGenerator {

  public double getValue(IReaction rea);

}
