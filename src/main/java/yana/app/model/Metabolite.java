package yana.app.model;

import com.zenvitor.utils.StringUtils;

import java.awt.datatransfer.DataFlavor;

import javax.swing.event.EventListenerList;

import yana.app.model.containerModel.Metabolites;
import yana.app.model.event.IMetaboliteListener;
import yana.app.model.event.MetaboliteEvent;

/**
 * A metabolite object has a name and
 * stores a boolean flag, telling if
 * the metabolite is internal or external.
 * This class is a default implementation
 * of the <listing>IMetabolite</listing> interface.
 */
public class Metabolite implements IMetabolite {
	
    /**
     * Lets Metabolite objects be transferred by drag and drop or clipboard. "Metabolit" is the
     * human-presentable name.
     */
    public final static DataFlavor METABOLITE_FLAVOR = new DataFlavor(Metabolite.class, "Metabolit");
 
	private String name;
	private String longName;
	private boolean internal;
	
	private EventListenerList listenerList;
	

	public Metabolite() {
		name = "NewMetabolite";
		longName = "";
		internal = false;
		listenerList = new EventListenerList();
	}


	/**
	 * Returns true if the metabolite is internal.
	 *
	 * @return True if the metabolite is internal.
	 */
	public boolean isInternal() {
		return internal;
	}


	/**
	 * Returns the name of the metabolite.
	 *
	 * @return The name of the metabolite.
	 */
	public String getName() {
		return name;
	}


	/**
	 * Renames the metabolite. Names can not contain spaces.
	 *
	 * @param name The new name.
	 */
	public void setName(String name) {
		// The comparison uses the result of noSpace, so input that normalises to the current name
		// returns early with no event.
		name = StringUtils.noSpace(name);
		
		if (this.name.equals(name)) return;

		this.name = name;
		// true marks the event as a rename.
		fireMetaboliteChanged(true);
	}


	/**
	 * Sets whether the metabolite is internal or external.
	 *
	 * @param internal True if this metabolite is internal.
	 */
	public void setInternal(boolean internal) {
		if (this.internal == internal) {
			return;
		}
		
		this.internal = internal;
		fireMetaboliteChanged();
	}


	/**
	 * Returns the name of the metabolite.
	 *
	 * @return The name of the metabolite.
	 */
	public String toString() {
		return getName();
	}


	/**
	 * Returns a clone of this metabolite.
	 *
	 * @return A clone of this metabolite.
	 */
	@SuppressWarnings("unused")
	public Object clone() {
		return null;
	}


	/**
	 * Compares its two operands for order.
	 *
	 * Returns a negative integer, zero, or a positive integer
	 * as this object is less than, equal to, or greater than
	 * the specified object.
	 *
	 * @param   o the object to be compared.
	 * @return  a negative integer, zero, or a positive integer as this
	 *      	object is less than, equal to, or greater than the
	 *		specified object.
	 * @throws  ClassCastException if the specified object's type prevents it
	 *         	from being compared to this Object (<tt>obj</tt>).
	 */
	public int compareTo(Object o) {
		// Case-sensitive, unlike NameableComparator. A non-Metabolite operand throws
		// ClassCastException, so other IMetabolite implementations cannot be sorted together with
		// this one.
		return this.getName().compareTo(((Metabolite)o).getName());
	}


	/**
	 * Returns the connectivity of this metabolite.
	 *
	 * @return The connectivity of this metabolite.
	 */
	public int getConnectivity() {
		// Recomputed on every call from the reactions of the singleton Network.
		return Metabolites.computeConnectivity(Network
			.getInstance().getReactions(), this);
	}


	public String getLongName() {
		return longName;
	}

	public void setLongName(String name) {
		// Returns early on an equal value, so listeners hear only real changes.
		if (longName.equals(name)) return;

		longName = name;
		fireMetaboliteChanged();
	}
	
	public void addMetaboliteListener(IMetaboliteListener l) {
		listenerList.add(IMetaboliteListener.class, l);
	}

	
	public void removeMetaboliteListener(IMetaboliteListener l) {
		listenerList.remove(IMetaboliteListener.class, l);		
	}
	
	private void fireMetaboliteChanged() {
		fireMetaboliteChanged(false);
	}

	private void fireMetaboliteChanged(boolean nameChange) {
		MetaboliteEvent e = new MetaboliteEvent(this, nameChange);
		
		// getListeners returns a fresh array, so listeners may unregister while being notified.
		IMetaboliteListener[] listeners = listenerList
			.getListeners(IMetaboliteListener.class);
		
		for (IMetaboliteListener l : listeners) {
			l.metaboliteChanged(e);
		}
	}
}
