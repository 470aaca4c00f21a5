package yana.io;

import com.zenvitor.io.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static entry point that hands load and save to a file format and keeps the warnings of the most
 * recent operation.
 */
public class PersistenceBroker {

	private				PersistenceBroker() {
		// do not instantiate this class
	}

	private static Set<IFileFormat>	allFileFormats			= null;
	private static List<IOWarning>	latestWarnings			= new ArrayList<IOWarning>();

	// add all available file formats
	static {
		// Registry of known formats. As a HashSet it has no fixed iteration order, so the format
		// analyseFileFormat returns when several match is not fixed.
		allFileFormats = new HashSet<IFileFormat>();
		allFileFormats.add(SBMLFileFormat.getInstance());
		allFileFormats.add(MetatoolFileFormat.getInstance());
		allFileFormats.add(PropertyFileFormat.getInstance());
	}

	public static boolean load(Persistable persistable, File file, IFileFormat fileFormat) throws IOException, ParseException {
		List<IOWarning> warnings = fileFormat.load(persistable, file);
		// Replaced on every successful call. If the format throws, the warnings of the previous
		// operation stay in place.
		latestWarnings = warnings;

		// True when the format reported no warnings.
		if (latestWarnings.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean save(Persistable persistable, File file, IFileFormat fileFormat) throws IOException {
		List<IOWarning> warnings = fileFormat.save(persistable, file);
		latestWarnings = warnings;

		// True when the format reported no warnings, as for load.
		if (latestWarnings.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if the given <code>Persistable</code> can be persisted in the given <code>IFileFormat</code>.
	 * 
	 * @param p - the persistable.
	 * @param format - the file format.
	 * @return true if the format can handle the persistable
	 */
	public static boolean isValidFileFormat(Persistable p, IFileFormat format) {
		return format.isValidForObject(p);
	}

	/**
	 * Returns a set of all registered file formats which can handle the given object.
	 * 
	 * @param object - the network or collection.
	 * @return the matching file formats
	 */
	public static Set<IFileFormat> getValidFileFormats(Persistable object) {
		Set<IFileFormat> valid = new HashSet<IFileFormat>();
		for (IFileFormat f : PersistenceBroker.allFileFormats) {
			if (f.isValidForObject(object)) {
				valid.add(f);
			}
		}
		return valid;
	}

	public static List<IOWarning> getLatestIOWarnings() {
		// Read-only view of the list stored at this moment; a later load or save replaces the
		// field, not this list.
		return Collections.unmodifiableList(latestWarnings);
	}

	/**
	 * Returns the appropriate FileFormat for the given file.
	 * 
	 * @param file - The file.
	 * @return the matching file format, or null if none matches
	 */
	public static IFileFormat analyseFileFormat(File file) {

		// First format that recognises the file wins; null when none does.
		for (IFileFormat f : allFileFormats) {
			if (f.isInFileFormat(file)) {
				return f;
			}
		}
		return null;
	}
}
