package yana.io;

/**
 * Warning which is raised on a KEGG specific parse problem 
 * during the parsing of  KEGG databases / repositories
 */
public class KEGGParseWarning extends Throwable {

	/**
	 * Extends Throwable directly, so it is checked and not caught by catch (Exception).
	 */
	public KEGGParseWarning(String message) {
		super(message);
	}

	public KEGGParseWarning(String message, Throwable cause) {
		super(message, cause);
	}

	public KEGGParseWarning(Throwable cause) {
		super(cause);
	}

	public KEGGParseWarning() {
	}
}
