/*
 * Callback interface for metabolite changes, implemented by MetaboliteListenerAdapter.
 */
package yana.app.model.event;

import java.util.EventListener;

public interface IMetaboliteListener extends EventListener {

	public void metaboliteChanged(MetaboliteEvent e);
	
}
