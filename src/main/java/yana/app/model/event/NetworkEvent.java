package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.INetwork;

/**
 * The event that is thrown when the network model changed.
 * 
 * @see yana.app.model.INetwork
 */
public class NetworkEvent extends EventObject {

	/**
	 * Source must be non-null. getSource returns it typed as INetwork.
	 */
	public NetworkEvent(INetwork source) {
		super(source);
	}

	@Override
	public INetwork getSource() {
		return (INetwork) super.getSource();
	}

}
