package yana.io;

import com.zenvitor.io.ParseException;

/**
 * Exception which is thrown on a KEGG specific ParseException 
 * during the parsing of  KEGG databases / repositories
 */
public class KEGGParseException extends ParseException {

	/**
	 * These constructors only pass through to ParseException, so callers can catch KEGG parse
	 * failures separately.
	 */
	public KEGGParseException() {
		super();
	}
	
	public KEGGParseException(Throwable cause) {
		super(cause);
	}

	public KEGGParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public KEGGParseException(String message) {
		super(message);
	}
}
