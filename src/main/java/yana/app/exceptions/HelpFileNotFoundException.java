package yana.app.exceptions;

import java.io.FileNotFoundException;

/**
 * Thrown if a explanation or help HTML file
 * could not be found.
 */
public class HelpFileNotFoundException extends FileNotFoundException {

	/**
	 * Subclasses FileNotFoundException, so handlers for that or for IOException also catch it.
	 */
	public HelpFileNotFoundException(String message) {
		super(message);
	}

}
