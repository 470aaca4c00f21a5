/*
 * Event whose source is a NetworkGraphModel. getSource returns that type already cast, so
 * INetworkGraphListener code needs no cast.
 */
package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.graph.NetworkGraphModel;

/**
 * Event for the network graph model
 *
 */
public class NetworkGraphEvent extends EventObject {

	public NetworkGraphEvent(NetworkGraphModel source) {
		super(source);
	}

	@Override
	public NetworkGraphModel getSource() {
		return (NetworkGraphModel) super.getSource();
	}

}
