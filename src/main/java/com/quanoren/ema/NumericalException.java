package com.quanoren.ema;

/**
 * Signals that the elementary mode computation failed numerically. The code tells where:
 * 1 = the leading entries of two combined rows have the same sign,
 * 2 = the support of a mode does not span a one-dimensional null space,
 * 3 = the coefficients of a mode could not be scaled to integers.
 */
public class NumericalException extends Exception {
	private int code;

	public NumericalException(int code) {
		super("Numerical error " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
