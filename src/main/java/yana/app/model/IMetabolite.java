package yana.app.model;

import com.zenvitor.containerModel.Nameable;

import yana.app.model.event.IMetaboliteListener;

/**
 * An interface for metabolites.
 * 
 * This interface only specifies setter and getter methods, it does
 * not require the implementing class to store metabolite data.
 * It is used to define a common ancestor for metabolites.
 */
public interface IMetabolite
extends Comparable, Nameable, Cloneable {

	/**
	 * Returns true if this metabolite is a
	 * internal one.
	 *
	 * @return true if this met. is internal.
	 */
	public boolean isInternal() ;

	/**
	 * Sets the status of this metabolite.
	 * A metabolite can either be external
	 * (extracellular) or internal (intracellular).
	 *
	 * @param status True if this metabolite is internal.
	 */
	public void setInternal(boolean status) ;

	/**
	 * Returns the connectivity of this metabolite.
	 * <p>
	 * The connectivity is the number of enzymes
	 * involved in this metabolite.
	 * </p>
	 * @return The connectivity of this metabolite.
	 */
	public int getConnectivity();

	
	/**
	 * Adds the given <listing>IMetaboliteListener</listing> to
	 * this metabolite.
	 * 
	 * @param l The listener.
	 */
	public void addMetaboliteListener(IMetaboliteListener l);
	
	
	/**
	 * Removes the given <listing>IMetaboliteListener</listing> from
	 * this metabolite.
	 * 
	 * @param l The listener.
	 */
	public void removeMetaboliteListener(IMetaboliteListener l);
}
