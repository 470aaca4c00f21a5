/*
 * Uses one KEGG import action twice on the shared network: with the KEGG browser hidden the action
 * only shows it, and with the browser showing it imports the reactions selected in the browser's
 * list. The test loads a reaction file into the browser, answers the question and the report the
 * import raises, and checks that imported reactions reuse, by name, metabolites the network
 * already has or that an earlier import added.
 */
package yana.gui.actions;

import static com.zenvitor.gui.Dialogs.*;
import static org.junit.jupiter.api.Assertions.*;
import static yana.app.model.NetworkTest.metabolite;
import static yana.app.model.NetworkTest.reaction;

import com.zenvitor.gui.panels.MultiLineTextPanel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import keggextractor.KeggExtractor;

import org.junit.jupiter.api.Test;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;

/**
 * Network > Import from KEGG...: the first use opens the KEGG browser, a second use imports the
 * reactions selected there. Opens windows, so it runs under Xvfb.
 */
class NetworkImportKEGGActionTest {

	@Test
	void secondUseImportsTheBrowserSelection() throws Exception {
		Network net = Network.getInstance();
		IMetabolite atp = metabolite("C00002", true);
		// Shared, so both uses of the action act on this one browser.
		KeggExtractor browser = KEGGAction.getExtractor();
		Action importKEGG = ActionFactory.createKEGGImportAction();
		SwingUtilities.invokeAndWait(() -> {
			net.clear();
			net.getMetabolites().add(atp);
			net.getReactions().add(reaction("use", atp, -1));
			// Hidden first, so the action below only shows it.
			browser.setVisible(false);
			importKEGG.actionPerformed(null);
		});
		assertTrue(browser.isVisible());
		// Showing the browser imports nothing; only the existing reaction remains.
		assertEquals(1, net.getReactions().size());

		browser.load(new File(getClass().getResource("/kegg-reactions.txt").toURI()));
		JList<?> list = components(browser.getContentPane(), JList.class).get(0);
		// R00200 and R00086, which has H+ (C00080) on both sides
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(new int[] { 0, 3 }));
		// invokeLater because the import opens modal dialogs answered below.
		SwingUtilities.invokeLater(() -> importKEGG.actionPerformed(null));
		answer(JOptionPane.class, pane -> pane.setValue(JOptionPane.NO_OPTION));
		answer(MultiLineTextPanel.class,
				p -> ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, p)).setValue(0));
		waitUntilNoDialog();
		assertEquals(List.of("2.7.1.40", "7.1.2.2", "use"), sorted(Reactions.getReactionNames(net.getReactions())));
		IReaction pk = Reactions.findByName(net.getReactions(), "2.7.1.40");
		// The network's own ATP object is kept and the imported reaction points to it, not to a
		// new copy.
		assertSame(atp, Metabolites.findByName(net.getMetabolites(), "C00002"));
		assertTrue(pk.getMetabolites().contains(atp));

		// A second import, of index 1, this time answered Yes.
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
		SwingUtilities.invokeLater(() -> importKEGG.actionPerformed(null));
		answer(JOptionPane.class, pane -> pane.setValue(JOptionPane.YES_OPTION));
		waitUntilNoDialog();
		// R01858 shares pyruvate (C00022) with R00200
		IMetabolite pyruvate = Metabolites.findByName(net.getMetabolites(), "C00022");
		assertTrue(Reactions.findByName(net.getReactions(), "R01858").getMetabolites().contains(pyruvate));
		assertTrue(pk.getMetabolites().contains(pyruvate));
		// Pyruvate appears once, so the second import reused the metabolite the first one added.
		assertEquals(1, Arrays.stream(Metabolites.getMetaboliteNames(net.getMetabolites())).filter("C00022"::equals).count());
		SwingUtilities.invokeAndWait(() -> browser.setVisible(false));
	}

	private static List<String> sorted(String[] names) {
		// Sorts the array in place, so the list comparison does not depend on the order of the
		// names.
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
