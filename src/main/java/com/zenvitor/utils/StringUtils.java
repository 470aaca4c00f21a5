package com.zenvitor.utils;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * Strips every whitespace character from the string.
	 * 
	 * @param s the string, may be null
	 * @return s without whitespace; "" for null
	 */
	public static String noSpace(String s) {
		if (s == null) return "";
		return s.replaceAll("\\s", "");
	}
}
