package com.zenvitor;

/**
 * A helper class that provides points for static accessible variables
 * that has information about the running application.
 */
public class ProgramInfo {
	
	/**
	 * The short name of the program.
	 */
	public static String PROGRAM_SHORT_NAME = "";
	
	/**
	 * The long or official name of the program.
	 */
	public static String PROGRAM_LONG_NAME = "";

	/**
	 * The program version.
	 */
	public static String PROGRAM_VERSION = "";

	/**
	 * The author name as a single string.
	 */
	public static String AUTHOR_NAME = "";
	
	/**
	 * The academical name of the department where the author was working
	 * as a single string.
	 */
	public static String AUTHOR_DEPARTMENT = "";
	
	/**
	 * The contact data to the author as a single string.
	 * E-Mail, Telephone number, etc.
	 */
	public static String AUTHOR_CONTACT = "";
}
