/*
 * Tests TablePanel over a three-row model by driving its toolbar actions: enabling and
 * double-click driven by the selection, printing, searching through a dialog, and CSV export saved
 * through a file chooser. Actions that open dialogs run later on the event thread, while the test
 * thread waits for each dialog with the Dialogs helpers and answers it as a user would.
 */
package com.zenvitor.gui.panels.table;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvitor.gui.actions.PrintAction;
import com.zenvitor.gui.actions.SaveTextToFileAction;
import com.zenvitor.gui.actions.SearchInTableAction;
import com.zenvitor.gui.actions.TableExportAction;
import com.zenvitor.gui.panels.MultiLineTextPanel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import static com.zenvitor.gui.Dialogs.*;
import org.junit.jupiter.api.io.TempDir;

/**
 * The table panel and its tools. Opens windows, so it runs under Xvfb.
 */
class TablePanelTest {

	/**
	 * The items line up with the rows by index, so rows 0 and 2 stand for "A1" and "a2"; the
	 * second row holds quotes and a null value to test CSV escaping.
	 */
	private static TablePanel<String> panel(String title) {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "A1", 1 }, { "b \"x\"", null },
				{ "a2", 3 } }, new Object[] { "name", "value" });
		TablePanel<String> panel = new TablePanel<String>(Arrays.asList("A1", "b", "a2"));
		panel.setTableModel(model);
		panel.setTitle(title);
		return panel;
	}

	@Test
	void actionsFollowTheSelection() {
		TablePanel<String> panel = panel("Items");
		List<String> ran = new ArrayList<String>();
		// The action starts disabled and sets its enabled state from each selection change, on
		// while any row is selected.
		AbstractTableAction<String> view = new AbstractTableAction<String>("View...", null) {
			{
				setLocallyEnabled(false);
			}

			public void selectionChanged(TablePanelEvent<String> e) {
				setLocallyEnabled(getSelection().length > 0);
			}

			public void actionPerformed(ActionEvent e) {
				ran.addAll(getSelectedItems());
			}
		};
		panel.addWest(view, true);
		JTable table = panel.getTable();
		assertFalse(view.isEnabled());

		table.getSelectionModel().setSelectionInterval(0, 0);
		table.getSelectionModel().addSelectionInterval(2, 2);
		assertTrue(view.isEnabled());
		assertEquals(Arrays.asList("A1", "a2"), view.getSelectedItems());
		// A MOUSE_CLICKED event with a click count of two runs the action on the current
		// selection.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(Arrays.asList("A1", "a2"), ran);

		table.clearSelection();
		assertFalse(view.isEnabled());

		assertTrue(table.isCellEditable(0, 0));
		// The read-only switch turns editing off for the table's cells.
		panel.setReadonly(true);
		assertFalse(table.isCellEditable(0, 0));
	}

	@Test
	void printsTheTableWithItsTitle() throws Exception {
		// A title with MessageFormat's special characters; the panel gets it after construction.
		TablePanel<String> panel = panel("Flux {x} 'a'");
		PrintAction print = action(panel, PrintAction.class);
		// The table is printed at its size on the screen.
		JFrame frame = new JFrame();
		// Packing the frame gives the table its on-screen size, which the printable uses.
		frame.add(panel);
		frame.pack();
		List<Integer> pages = new ArrayList<Integer>();
		// The printer hook receives the print request in place of a real print job; the title
		// arrives unchanged, braces and quotes included, and the three rows fit on page 0, so page
		// 1 reports NO_SUCH_PAGE.
		print.setPrinter(a -> {
			assertEquals("Flux {x} 'a'", a.getTitle());
			Printable p = a.getPrintable();
			BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
			pages.add(p.print(page.getGraphics(), new PageFormat(), 0));
			pages.add(p.print(page.getGraphics(), new PageFormat(), 1));
		});
		print.actionPerformed(null);
		frame.dispose();
		assertEquals(Arrays.asList(Printable.PAGE_EXISTS, Printable.NO_SUCH_PAGE), pages);
	}

	@Test
	void searchesToTheNextHit() throws Exception {
		TablePanel<String> panel = panel("Items");
		SearchInTableAction search = action(panel, SearchInTableAction.class);
		// Each search starts after the current selection: "a" is found in row 0, then row 2,
		// skipping row 1, and the third search wraps back to row 0.
		for (int expected : new int[] { 0, 2, 0 }) {
			// The action waits in its dialog, so it runs later on the event thread and leaves this
			// thread free to type the text and press the first button.
			SwingUtilities.invokeLater(() -> search.actionPerformed(null));
			answer(JOptionPane.class, p -> {
				components(p, JTextField.class).get(0).setText("a");
				components(p, JButton.class).get(0).doClick();
			});
			// The selection is read only after the dialog has closed and the event thread has
			// caught up.
			waitUntilNoDialog();
			assertEquals(expected, panel.getTable().getSelectedRow());
		}
	}

	@Test
	void exportsCSVAndSavesIt(@TempDir Path dir) throws Exception {
		TablePanel<String> panel = panel("Items");
		TableExportAction export = action(panel, TableExportAction.class);
		File file = dir.resolve("items.csv").toFile();

		SwingUtilities.invokeLater(() -> export.actionPerformed(null));
		// The export shows the CSV text in a dialog; its save button opens the file chooser
		// answered next.
		answer(MultiLineTextPanel.class, p -> button(p, SaveTextToFileAction.class).doClick());
		answer(JFileChooser.class, c -> {
			c.setSelectedFile(file);
			c.approveSelection();
		});
		// The file is polled for up to 5 s (100 tries of 50 ms) before the preview dialog is
		// closed.
		for (int i = 0; i < 100 && !file.exists(); i++) {
			Thread.sleep(50);
		}
		answer(MultiLineTextPanel.class,
				p -> ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, p)).setValue(0));
		waitUntilNoDialog();
		// Every field is quoted, inner quotes are doubled, the null cell becomes an empty quoted
		// field, and each line ends in "\n".
		assertEquals("\"name\",\"value\"\n\"A1\",\"1\"\n\"b \"\"x\"\"\",\"\"\n\"a2\",\"3\"\n", Files.readString(file.toPath()));
	}

	/** The action of the panel's toolbar button of the given type. */
	private static <T extends Action> T action(TablePanel<?> panel, Class<T> type) {
		// The action is found through its toolbar button, so the test uses the instance the panel
		// created.
		return type.cast(button(panel, type).getAction());
	}

}
