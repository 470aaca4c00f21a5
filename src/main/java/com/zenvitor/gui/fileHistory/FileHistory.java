package com.zenvitor.gui.fileHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.event.EventListenerList;

/**
 * The list of the most recently opened files, newest first, without duplicates and at most
 * {@link #MAX_SIZE} long. It is stored in properties under the keys filehistory.0 to
 * filehistory.5.
 */
public class FileHistory
{
	public static final int MAX_SIZE = 6;
	public static final String KEY_PREFIX = "filehistory.";

	private static FileHistory _INSTANCE = null;

	private List<File> files = new ArrayList<File>();
	private EventListenerList listenerList = new EventListenerList();

	private FileHistory()
	{
	}

	public static synchronized FileHistory getInstance()
	{
		if (_INSTANCE == null) {
			_INSTANCE = new FileHistory();
		}
		return _INSTANCE;
	}

	/**
	 * Puts the file at the front of the history.
	 */
	public void registerFile(File file)
	{
		file = file.getAbsoluteFile();
		files.remove(file);
		files.add(0, file);
		while (files.size() > MAX_SIZE)
			files.remove(MAX_SIZE);
		fireHistoryChanged();
	}

	/**
	 * @return the file in the given slot, 0 being the newest, or null if the slot is empty
	 */
	public File getFile(int index)
	{
		return index < files.size() ? files.get(index) : null;
	}

	public int size()
	{
		return files.size();
	}

	/**
	 * Writes every slot, the empty ones as "", so that no stale entry outlives a shorter history.
	 */
	public Properties toProperties()
	{
		Properties props = new Properties();
		for (int i = 0; i < MAX_SIZE; i++) {
			File f = getFile(i);
			props.setProperty(KEY_PREFIX + i, f == null ? "" : f.getPath());
		}
		return props;
	}

	/**
	 * Replaces the history by the files stored in the properties.
	 */
	public void fromProperties(Properties props)
	{
		files.clear();
		for (int i = 0; i < MAX_SIZE; i++) {
			String path = props.getProperty(KEY_PREFIX + i, "").trim();
			File f = new File(path).getAbsoluteFile();
			if (path.length() > 0 && !files.contains(f)) files.add(f);
		}
		fireHistoryChanged();
	}

	public void addFileHistoryListener(FileHistoryListener l)
	{
		listenerList.add(FileHistoryListener.class, l);
	}

	private void fireHistoryChanged()
	{
		FileHistoryEvent e = new FileHistoryEvent(this);
		for (FileHistoryListener l : listenerList.getListeners(FileHistoryListener.class))
			l.historyChanged(e);
	}
}
