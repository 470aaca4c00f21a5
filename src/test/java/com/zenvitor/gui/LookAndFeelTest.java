/*
 * Drives the look-and-feel registry, its selection combo box and GUIutils.setLookAndFeel together,
 * then puts back the look and feel that was in use before the test.
 */
package com.zenvitor.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvitor.LookAndFeelInfo;
import com.zenvitor.gui.panels.LookAndFeelSelectionPanel;
import com.zenvitor.utils.GUIutils;

import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.junit.jupiter.api.Test;

class LookAndFeelTest {

	@Test
	void listsChoosesAndKeepsTheCurrentOneWhenMissing() throws Exception {
		// The registry is a shared singleton, so it is reloaded from the installed looks first;
		// the one extra registration makes the model exactly one entry longer.
		LookAndFeelRegistration reg = LookAndFeelRegistration.getInstance();
		reg.loadInstalledLookAndFeels();
		LookAndFeelInfo liquid = new LookAndFeelInfo();
		liquid.setClassName("com.birosoft.liquid.LiquidLookAndFeel");
		liquid.setName("MOSFETs liquid");
		reg.registerLookAndFeel(liquid);
		assertEquals(UIManager.getInstalledLookAndFeels().length + 1, reg.getModel().getSize());

		// The combo box is the panel's first child and follows the registry both ways:
		// setSelectedLAF moves the box, and choosing in the box moves the registry.
		JComboBox<?> box = (JComboBox<?>) new LookAndFeelSelectionPanel(reg).getComponent(0);
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		reg.setSelectedLAF(nimbus);
		assertEquals(nimbus, ((LookAndFeelInfo) box.getSelectedItem()).getClassName());
		box.setSelectedItem(liquid);
		assertEquals(liquid, reg.getSelectedLAF());

		String before = UIManager.getLookAndFeel().getClass().getName();
		try {
			GUIutils.setLookAndFeel(null, nimbus);
			assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
			// The extra entry is refused with UnsupportedLookAndFeelException, and Nimbus stays in
			// use.
			assertThrows(UnsupportedLookAndFeelException.class,
					() -> GUIutils.setLookAndFeel(null, reg.getSelectedLAF().getClassName()));
			assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
		} finally {
			// UIManager state is global to the JVM, so the earlier look is restored even when an
			// assertion fails.
			GUIutils.setLookAndFeel(null, before);
		}
	}
}
