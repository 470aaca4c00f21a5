package yana.io;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * Runs from the repository root, as the program does, so the images under images/ are found.
 */
public class IconRepositoryTest {

	@Test
	public void everyConstantLoads() throws Exception {
		for (Field field : IconRepository.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) continue;
			Object value = field.get(null);
			assertNotNull(value, field.getName());
			Image image = value instanceof ImageIcon ? ((ImageIcon) value).getImage() : (Image) value;
			assertTrue(image.getWidth(null) > 0 && image.getHeight(null) > 0, field.getName());
		}
	}
}
