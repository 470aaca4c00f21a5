package yana.app.model;

import com.zenvitor.ProgramInfo;
import com.zenvitor.gui.fileHistory.FileHistory;

import java.io.File;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

import yana.app.model.event.ApplicationSettingsEvent;
import yana.app.model.event.IApplicationSettingsListener;
import yana.io.Persistable;

/**
 * Singleton class for global application settings.
 * Stores the settings in a properties file in the
 * users home directory.
 * A properties object is used as data container
 * to make storing the settings in a file easier
 * (very easy, use the load/store methods...).
 */
public class ApplicationSettings implements Persistable {

	// static fields
	/** Configuration file name. */
	public static final String CONFIG_FILE_NAME = System.getProperty("user.home", "./") + "/yana2.conf";

	/** The file containing the online help, located
     * in the application directory.
     */
	public final static File HELP_FILE = new File("./readme.html");

	// Property keys for the properties
    public final static String FIELD_TEMP_FOLDER = "temp_folder";

    public final static String FIELD_METATOOL = "metatool";

    public final static String FIELD_METATOOL_PATH = "metatool.path";

    public final static String FIELD_LOOK_AND_FEEL = "look_and_feel";

    public final static String METATOOL_BIN_FOLDER = "metatool";

    /**
     * The constructor prefixes METATOOL_BIN_FOLDER and adds ".exe" on Windows, giving
     * "metatool/metatool-4.9.1.exe" there and "metatool/metatool-4.9.1" elsewhere.
     */
    public final static String METATOOL_BIN_FILENAME = "metatool-4.9.1";
	/**
	 * Properties which are later stored to disk.
	 */
	protected Properties properties;

	/**
	 * Keeps the default properties.
	 */
	protected Properties defaultProperties;

	/**
	 * The ProgramInfo.
	 */
	@SuppressWarnings("unused")
	private ProgramInfo programInfo;


	/*
	 * static field for singleton
	 */
	private static ApplicationSettings _INSTANCE;

	private EventListenerList listenerList;

	// static initializer, called only once
	static {
		_INSTANCE = null;
	}

	// default paths use Unix style path separators
	private ApplicationSettings()
	{
		properties = null;
		programInfo = null;
		// Defaults are filled in first and properties is built over them last, so every key has a
		// value from the start and lookups of unset keys fall back to the default.
		defaultProperties = new Properties();

		listenerList = new EventListenerList();

		// add default values
		// preset default settings depending on platform
		if(System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0) {
			// Any os.name containing "windows", in any case, takes this branch. The path is
			// relative, so it resolves against the working directory.
			defaultProperties.setProperty(FIELD_METATOOL_PATH, METATOOL_BIN_FOLDER+"/"+METATOOL_BIN_FILENAME+".exe");
			defaultProperties.setProperty(FIELD_TEMP_FOLDER, System.getProperty("java.io.tmpdir", "/tmp"));
		} else {
			defaultProperties.setProperty(FIELD_METATOOL_PATH, METATOOL_BIN_FOLDER+"/"+METATOOL_BIN_FILENAME);
			defaultProperties.setProperty(FIELD_TEMP_FOLDER, System.getProperty("java.io.tmpdir", "c:/temp"));
		}

		// the default L&F
		defaultProperties.setProperty(FIELD_LOOK_AND_FEEL,
				UIManager.getCrossPlatformLookAndFeelClassName());

		// now init properties so that we have defaults containing all values
		properties = new Properties(defaultProperties);
	}

    /**
     * Returns the instance of this singleton.
     *
     * @return The singleton instance.
     */
	public static ApplicationSettings getInstance() {
		// Created on the first call; every later call returns the same instance.
		if (_INSTANCE == null) {
			_INSTANCE = new ApplicationSettings();
		}

		return _INSTANCE;
	}

    /**
     * Resets the properties map to default values.
     */
	public void restoreDefaults() {
		// A fresh Properties drops every user value.
		properties = new Properties(defaultProperties);

		// Copies the defaults in as real entries, not only as fallbacks, because getProperties
		// copies real entries only and would otherwise omit them.
		properties.putAll(defaultProperties);

		// Listeners run synchronously on the calling thread before this method returns.
		fireApplicationSettingsChanged();
	}


    /**
     * Returns the path to the metatool executable.
     *
     * @return The path to the metatool executable.
     */
	public String getMetatoolPath() {
		// Yields the default when no value was set.
		return properties.getProperty(FIELD_METATOOL_PATH);
	}


    /**
     * Sets the path to the metatool executable.
     *
     * @param metatoolPath The path to the metatool executable.
     */
	public void setMetatoolPath(String metatoolPath) {
		// Properties rejects null values, so a null path throws NullPointerException. The event
		// fires even when the value is unchanged.
		properties.setProperty(FIELD_METATOOL_PATH, metatoolPath);
		fireApplicationSettingsChanged();
	}


    /**
     * Returns the temp folder of this application. It is
     * used to store temporary files created by external
     * programs like the metatool or the like.
     *
     * @return The temp folder.
     */
	public String getTempFolder() {
		return properties.getProperty(FIELD_TEMP_FOLDER);
	}


    /**
     * Sets the temp folder of this application. It is
     * used to store temporary files created by external
     * programs like the metatool or the like.
     *
     * @param temp The temp folder.
     */
	public void setTempFolder(String temp) {
		properties.setProperty(FIELD_TEMP_FOLDER, temp);
		fireApplicationSettingsChanged();
	}


	/**
     * Returns the LookAndFeel which is currently used
     * by this application.
     * The class name of the L&F is returned
     *
     * @return The classname of the LookAndFeel.
     */
	public String getLookAndFeel() {
		return properties.getProperty(FIELD_LOOK_AND_FEEL);
	}


    /**
     * Sets the LookAndFeel which is currently used
     * by this application.
     *
     * @param lnf The classname of the LookAndFeel.
     */
	public void setLookAndFeel(String lnf) {
		properties.setProperty(FIELD_LOOK_AND_FEEL, lnf);
		fireApplicationSettingsChanged();
	}


    /**
     * Returns the properties object, constructed with
     * all currently stored settings and application
     * settings.
     *
     * @return The properties.
     */
	public Properties getProperties() {
		// Returns a new merged copy, so edits to it do not change these settings. Only entries
		// stored in properties are copied, not fallbacks from defaultProperties. File history keys
		// are added last and win on a key clash.
		Properties retval = new Properties();
		retval.putAll(properties);
		retval.putAll(FileHistory.getInstance().toProperties());
		return retval;
	}

    /**
     * Reads and stores all appropriate keys in the
     * given properties object.
     *
     * @param props The properties.
     */
	public void putProperties(Properties props) {
		// Takes every key given, not only known ones, and does not call
		// fireApplicationSettingsChanged.
		properties.putAll(props);
		FileHistory.getInstance().fromProperties(props);
	}


	/**
	 * Returns all default properties.
	 *
	 * @return The properties storing the default options.
	 */
	public Properties getDefaultProperties() {
		// Returns the live defaults object. Changing it also changes what unset keys in properties
		// fall back to.
		return defaultProperties;
	}


	public void addApplicationSettingsListener(IApplicationSettingsListener l) {
		listenerList.add(IApplicationSettingsListener.class, l);
	}

	public void removeApplicationSettingsListener(IApplicationSettingsListener l) {
		listenerList.remove(IApplicationSettingsListener.class, l);
	}

	/**
	 * Calls all registered <code>IApplicationSettingsListener</code>'s.
	 */
	private void fireApplicationSettingsChanged() {
		
		ApplicationSettingsEvent e = new ApplicationSettingsEvent(this);
		// getListeners returns a fresh array, so listeners may unregister while being notified.
		IApplicationSettingsListener[] listeners = listenerList.getListeners(
				IApplicationSettingsListener.class);
		
		for (IApplicationSettingsListener l : listeners) {
			l.applicationSettingsChanged(e);
		}
	}
}
