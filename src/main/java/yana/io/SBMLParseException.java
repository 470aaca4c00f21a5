/*
 * A ParseException subtype for SBML input; each constructor forwards its arguments to the matching
 * superclass constructor.
 */
package yana.io;

import com.zenvitor.io.ParseException;

public class SBMLParseException extends ParseException {

	public SBMLParseException() {
		super();
	}

	public SBMLParseException(Throwable cause) {
		super(cause);
	}

	public SBMLParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public SBMLParseException(String message) {
		super(message);
	}

}
