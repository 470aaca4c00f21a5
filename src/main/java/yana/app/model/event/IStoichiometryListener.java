package yana.app.model.event;

import java.util.EventListener;

/**
 * Reactions and Metabolites stoichiometry changes can be monitored over this listener
 *
 */
public interface IStoichiometryListener extends EventListener {
	public void stoichiometryChanged(StoichiometryEvent e);
}
