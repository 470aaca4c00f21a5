/*
 * A ParseException subtype for METATOOL input; each constructor forwards its arguments to the
 * matching superclass constructor.
 */
package yana.io;

import com.zenvitor.io.ParseException;

public class MetatoolParseException extends ParseException {


	public MetatoolParseException() {
		super();
	}

	public MetatoolParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public MetatoolParseException(String message) {
		super(message);
	}

	public MetatoolParseException(Throwable cause) {
		super(cause);
	}

}
