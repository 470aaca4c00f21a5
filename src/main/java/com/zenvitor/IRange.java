package com.zenvitor;

/**
 * A Range covers a defined area of values.
 *
 */
public interface IRange<T extends Comparable> {

	/**
	 * Sets the begin of the range.
	 * @param from the begin value of the range
	 */
	public void setFrom(T from);
	
	/**
	 * Returns the begin value of the range.
	 * @return the begin value of the range
	 */
	public T getFrom();
	
	/**
	 * Sets the end of the range.
	 * @param to the end value of the range
	 */
	public void setTo(T to);
	
	/**
	 * Returns the end value of the range.
	 * @return the end value of the range
	 */
	public T getTo();
	
	/**
	 * Whether the value is in range.
	 * @param value the value to check 
	 * @return {@code true} the range covers the value, otherwise {@code false}
	 */
	public boolean isInRange(T value);
	
	/**
	 * Returns the value point wise if it's in range. If it is to small the returned 
	 * value is the start of the range. If it is to big the returned value is then 
	 * end point of the range. If it is in range the value is returned.
	 * @param value the value that should fit to the range
	 * @return the value point wise if it's in range
	 */
	public T fitToRange(T value);
}
