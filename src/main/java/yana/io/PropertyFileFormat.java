/*
 * Stores and restores the application settings as a Java properties file and accepts no other
 * Persistable type. The public save and load dispatch ApplicationSettings to private overloads.
 * Both overloads use the fixed ApplicationSettings.CONFIG_FILE_NAME, not the file argument. If
 * reading fails, defaults are restored and written back, so a later load can find the file.
 */
package yana.io;

import com.zenvitor.io.ParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import yana.YANA;
import yana.app.model.ApplicationSettings;

/**
 * Dummy class for storing and restoring properties.
 * 
 */
public class PropertyFileFormat implements IFileFormat {

	private static IFileFormat _INSTANCE = null;

	public static IFileFormat getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new PropertyFileFormat();
		}
		return _INSTANCE;
	}
	
	private PropertyFileFormat() {

	}

	/**
	 * Returns false for every file, so PersistenceBroker.analyseFileFormat never selects this
	 * format when detecting a file's type.
	 */
	public boolean isInFileFormat(File file) {
		return false;
	}

	public String getDescription() {
		return "";
	}

	public List<IOWarning> save(Persistable data, File file) throws IOException {
		if (data instanceof ApplicationSettings) {
			return save((ApplicationSettings) data, file);
		}
		else {
			throw (new IOException("Unsupported file format"));
		}
	}

	public List<IOWarning> load(Persistable data, File file) throws IOException, ParseException {
		if (data instanceof ApplicationSettings) {
			return load((ApplicationSettings) data, file);
		}
		else {
			throw (new IOException("Unsupported file format"));
		}
	}

	public boolean isValidForObject(Persistable object) {
		if (object instanceof ApplicationSettings) {
			return true;
		}
		else {
			return false;
		}
	}

	private List<IOWarning> save(ApplicationSettings settings, File file) throws IOException {
		
		Properties properties = settings.getProperties();
		// try-with-resources closes the stream, and the header comment written into the file gives
		// the program's short name, long name and version.
		try (FileOutputStream out = new FileOutputStream(ApplicationSettings.CONFIG_FILE_NAME)) {
			properties.store(
					out, 
					YANA.INFO.PROGRAM_SHORT_NAME + " - " + YANA.INFO.PROGRAM_LONG_NAME + " - Version " + YANA.INFO.PROGRAM_VERSION);
		}

		return new ArrayList<IOWarning>();
	}

	private List<IOWarning> load(ApplicationSettings settings, File file) throws IOException, ParseException {
		
		Properties properties = new Properties();
		// Any IOException, including a missing config file, lands in the catch below instead of
		// reaching the caller.
		try (FileInputStream in = new FileInputStream(ApplicationSettings.CONFIG_FILE_NAME)) {
			properties.load(in);
			settings.putProperties(properties);
		} catch (IOException e) {
			// Defaults replace the current settings, and save then writes them out; an IOException
			// from that save does reach the caller.
			settings.restoreDefaults();
			
			save(settings, file);
		}
		
		return new ArrayList<IOWarning>();
	}
}
