package com.zenvitor.gui;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Test helper that answers the dialogs a test's action opens, as a user would.
 */
public class Dialogs {

	/**
	 * Waits for a shown dialog holding a component of the type, and hands that component to the
	 * answer on the event thread.
	 */
	public static <T extends Component> void answer(Class<T> type, Consumer<T> answer) throws Exception {
		answer(type, c -> true, answer);
	}

	/**
	 * Like {@link #answer(Class, Consumer)}, for a component that the test tells apart, such as
	 * one of two open message boxes.
	 */
	public static <T extends Component> void answer(Class<T> type, Predicate<T> which, Consumer<T> answer)
			throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				List<T> found = w instanceof Dialog && w.isShowing() ? components(w, type) : new ArrayList<T>();
				found.removeIf(which.negate());
				if (!found.isEmpty()) {
					SwingUtilities.invokeLater(() -> answer.accept(found.get(0)));
					return;
				}
			}
			Thread.sleep(50);
		}
		fail("no dialog with a " + type.getSimpleName());
	}

	/** Waits until no dialog is shown and the event thread has caught up. */
	public static void waitUntilNoDialog() throws Exception {
		for (int i = 0; i < 200 && Arrays.stream(Window.getWindows())
				.anyMatch(w -> w instanceof Dialog && w.isShowing()); i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** The components of the type under root, depth first. */
	public static <T> List<T> components(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(components((Container) c, type));
			}
		}
		return found;
	}

	/** The button under root whose action is of the type. */
	public static JButton button(Container root, Class<?> actionType) {
		for (JButton b : components(root, JButton.class)) {
			if (actionType.isInstance(b.getAction())) {
				return b;
			}
		}
		throw new AssertionError("no " + actionType.getSimpleName());
	}
}
