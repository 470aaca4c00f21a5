package yana.app.model.event;

import java.util.EventObject;

import yana.app.model.IMetabolite;

/**
 * The event that is thrown when an action occured with a metabolite.
 * 
 * @see yana.app.model.IMetabolite
 */
public class MetaboliteEvent extends EventObject {

	private boolean nameHasChanged = false;
	
	/**
	 * The name-changed flag stays false with this constructor.
	 */
	public MetaboliteEvent(IMetabolite source) {
		super(source);
	}
	public MetaboliteEvent(IMetabolite source, boolean nameChanged) {
		super(source);
		nameHasChanged = nameChanged;
	}

	@Override
	public IMetabolite getSource() {
		return (IMetabolite) super.getSource();
	}
	/**
	 * True makes MetaboliteListenerAdapter re-sort a list callback before firing.
	 */
	public boolean nameHasChanged(){
		return nameHasChanged;
	}
}
