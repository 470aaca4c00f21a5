/*
 * Callback interface that receives a NetworkEvent carrying the changed network.
 */
package yana.app.model.event;

import java.util.EventListener;

public interface INetworkListener extends EventListener {

	public void networkChanged(NetworkEvent e);
	
}
