/*
 * Checks the file history singleton: each registration fires one event, only the six newest files
 * are kept as absolute files, newest first, and the list round-trips through Properties under
 * "filehistory.N" keys.
 */
package com.zenvitor.gui.fileHistory;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class FileHistoryTest {

	@Test
	void keepsTheSixNewestFilesAndStoresThem() {
		FileHistory history = FileHistory.getInstance();
		// Empty properties reset the singleton, which keeps its files between tests.
		history.fromProperties(new Properties());
		int[] events = new int[1];
		history.addFileHistoryListener(e -> events[0]++);
		for (int i = 0; i < 8; i++)
			history.registerFile(new File("f" + i));
		// f0 to f7 leave f7, f6, f5, f4, f3, f2; registering f5 again moves it to the front,
		// giving f5, f7, f6, f4, f3, f2, and fires a ninth event.
		history.registerFile(new File("f5"));
		assertEquals(9, events[0]);
		assertEquals(6, history.size());
		assertEquals(new File("f5").getAbsoluteFile(), history.getFile(0));
		assertEquals(new File("f7").getAbsoluteFile(), history.getFile(1));
		assertEquals(new File("f2").getAbsoluteFile(), history.getFile(5));

		Properties stored = history.toProperties();
		Properties shorter = new Properties();
		shorter.setProperty("filehistory.0", stored.getProperty("filehistory.3"));
		history.fromProperties(shorter);
		assertEquals(1, history.size());
		// Free slots are still written, as empty strings.
		assertEquals("", history.toProperties().getProperty("filehistory.5"));
		history.fromProperties(stored);
		assertEquals(new File("f2").getAbsoluteFile(), history.getFile(5));
	}
}
