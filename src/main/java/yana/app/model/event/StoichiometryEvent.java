/*
 * Event whose source is the IStoichiometry that changed, returned already cast to
 * IStoichiometryListener receivers.
 */
package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.matrix.IStoichiometry;

/**
 * Network stoichiometry changed event
 *
 */
public class StoichiometryEvent extends EventObject {

	public StoichiometryEvent(IStoichiometry source) {
		super(source);
	}
	
	@Override
	public IStoichiometry getSource() {
		return (IStoichiometry) super.getSource();
	}
}
