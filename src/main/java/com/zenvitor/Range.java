package com.zenvitor;

/**
 * A Range covers a defined area of values.
 *
 */
public class Range<T extends Comparable> implements IRange<T> {

	private T from = null;
	private T to = null;

	public Range(T from, T to) {
		super();
		this.from = from;
		this.to = to;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#isInRange(java.lang.Comparable)
	 */
	@Override
	public boolean isInRange(T target) {
		
		// Both ends are inclusive. A null bound throws a NullPointerException, and when from > to
		// no value is ever in range.
		if (from.compareTo(target) <= 0 &&
			to.compareTo(target) >= 0){
			
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#fitToRange(T)
	 */
	@Override
	public T fitToRange(T target) {

		// The lower bound is checked first, so when from > to a low value returns from.
		if (from.compareTo(target) > 0) {
			
			return from;
		}
		if (to.compareTo(target) < 0) {
			
			return to;
		}
		return target;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#setFrom(T)
	 */
	@Override
	public void setFrom(T from) {
		this.from = from;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#getFrom()
	 */
	@Override
	public T getFrom() {
		return from;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#setTo(T)
	 */
	@Override
	public void setTo(T to) {
		this.to = to;
	}

	/* (non-Javadoc)
	 * @see com.zenvitor.IRange#getTo()
	 */
	@Override
	public T getTo() {
		return to;
	}
}
