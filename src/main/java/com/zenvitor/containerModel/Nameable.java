package com.zenvitor.containerModel;

/**
 * A simple interface for Objects that have to be named.
 * There are two names: a shortName  and a longName.
 *  
 * For that the value is in most cases the id of the object the longName is for
 * easier understandable purposes. 
 * Note: The name must be unique for an ListOfInstances.
 */

public interface Nameable {
	/**
	 * Sets the name of the object.<br>
	 * 
	 * @param name
	 *            the name of the Nameable instance.<br>
	 * 			  The name must be unique within a ListOfInstances that contains the instance.
	 */
	public abstract void setName(String name);

	/**
	 * @return Returns the name of the Nameable instance.
	 */
	public abstract String getName();
	
	/**
	 * Sets the longName of the object.<br>
	 * 
	 * @param longName
	 *            the long name of the Nameable instance.
	 */
	public void setLongName(String longName);
	
	/**
	 * @return Returns the longName of the Nameable instance.
	 */
	public String getLongName();

}
