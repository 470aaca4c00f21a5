/*
 * Tests importing KEGG reactions into a network that already holds a metabolite named C00002.
 * setUp clears the network, adds C00002 consumed once by a reaction named "use" and loads a
 * reaction file into the browser from KEGGAction. importSelection selects rows in the browser's
 * list, builds an adapter and merges its reactions and metabolites into the network. coefficient
 * then reads entries of the stoichiometric matrix by metabolite and reaction name. The tests
 * compare the names and coefficients that result from naming reactions by EC number and by KEGG
 * id.
 */
package yana.io.adapters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import keggextractor.KeggExtractor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.app.model.matrix.StoichiometricMatrix;
import yana.gui.actions.KEGGAction;

/**
 * The KEGG import as Network > Import from KEGG... runs it: reactions selected in the KEGG browser,
 * merged into a network that already holds ATP (C00002).
 */
class KEGG2YANAAdapterTest {

	/**
	 * setUp loads the same file into this browser before each test, so the list rows are the same
	 * in every test.
	 */
	private final KeggExtractor browser = KEGGAction.getExtractor();
	private final Network net = Network.getInstance();

	@BeforeEach
	void setUp() throws Exception {
		net.clear();
		IMetabolite atp = ModelFactory.createMetabolite();
		// The name matches the KEGG compound id, so the imported reactions meet the same name;
		// C00002 appears only once in the expected metabolite names.
		atp.setName("C00002");
		IReaction use = ModelFactory.createEnzyme();
		use.setName("use");
		use.getMetabolites().add(atp);
		use.setStoichiometricCoefficient(atp, -1);
		net.getMetabolites().add(atp);
		net.getReactions().add(use);
		browser.load(resource("kegg-reactions.txt"));
	}

	@Test
	void importByEnzymeShortNames() throws Exception {
		// The first three rows are imported with reactions named by EC number instead of KEGG id.
		importSelection(false, 0, 1, 2);
		// R01858 has the EC number of R00200, so it is dropped as a second "2.7.1.40"
		assertEquals(List.of("1.15.1.1", "2.7.1.40", "use"), sorted(Reactions.getReactionNames(net.getReactions())));
		assertEquals(List.of("C00002", "C00007", "C00008", "C00022", "C00027", "C00074", "C00080", "C00704"),
				sorted(Metabolites.getMetaboliteNames(net.getMetabolites())));
		// -1 means the reaction consumes one C00002, 1 that it produces one.
		assertEquals(-1, coefficient("C00002", "2.7.1.40"));
		assertEquals(1, coefficient("C00074", "2.7.1.40"));
		assertEquals(-2, coefficient("C00704", "1.15.1.1"));
		IReaction pk = Reactions.findByName(net.getReactions(), "2.7.1.40");
		assertTrue(pk.isReversible());
		assertEquals("ATP:pyruvate 2-O-phosphotransferase [2.7.1.40]", pk.getLongName());
		assertFalse(Reactions.findByName(net.getReactions(), "1.15.1.1").isReversible());
		assertEquals("Pyruvate", Metabolites.findByName(net.getMetabolites(), "C00022").getLongName());
	}

	@Test
	void importByKEGGIds() throws Exception {
		importSelection(true, 0, 1, 2);
		// With KEGG ids the three names differ, so R01858 is kept here, unlike in the import by EC
		// number.
		assertEquals(List.of("R00200", "R00275", "R01858", "use"), sorted(Reactions.getReactionNames(net.getReactions())));
		assertEquals(-1, coefficient("C00002", "R00200"));
		assertEquals(-1, coefficient("C00022", "R01858"));
	}

	@Test
	void compoundOnBothSidesOfTwoReactionsGivesOneTwin() throws Exception {
		// Rows 3 and 4 both hold a compound on each side of the reaction, and each case yields one
		// of the two warnings asserted below.
		KEGG2YANAAdapter adapter = importSelection(true, 3, 4);
		assertEquals(2, adapter.getWarnings().size());
		// C000801 is the extra name, the compound id with "1" appended. Both reactions use it on
		// their product side, while R11945 consumes C00080 on its other side.
		assertEquals(List.of("C00001", "C00002", "C00003", "C00004", "C00008", "C00009", "C00080", "C000801", "C00390", "C00399"),
				sorted(Metabolites.getMetaboliteNames(adapter.getMetabolites())));
		assertEquals(-5, coefficient("C00080", "R11945"));
		assertEquals(4, coefficient("C000801", "R11945"));
		assertEquals(1, coefficient("C000801", "R00086"));
	}

	@Test
	void malformedFileGivesErrorAndKeepsList() {
		// The failing load must keep the list that setUp loaded, whose five rows are still there.
		assertThrows(IOException.class, () -> browser.load(resource("kegg-malformed.txt")));
		assertEquals(5, list().getModel().getSize());
	}

	/** Selects reactions in the browser, then does what NetworkImportKEGGAction does. */
	private KEGG2YANAAdapter importSelection(boolean useKEGGIds, int... indices) throws Exception {
		// The adapter reads the reactions to import from the browser's current selection, so the
		// selection must be set before it is built.
		list().setSelectedIndices(indices);
		KEGG2YANAAdapter adapter = new KEGG2YANAAdapter(browser, useKEGGIds);
		// The reactions are matched against the network's metabolites before either addition, the
		// same order as the import action.
		Reactions.useMetabolitesOf(net.getMetabolites(), adapter.getReactions());
		Metabolites.addNonDuplicates(adapter.getMetabolites(), net.getMetabolites());
		Reactions.addNonDuplicates(adapter.getReactions(), net.getReactions());
		return adapter;
	}

	private JList<?> list() {
		// This relies on the browser's content pane holding, at index 1, a scroll pane whose view
		// is the reaction list; another layout of the browser breaks the cast.
		return (JList<?>) ((JScrollPane) browser.getContentPane().getComponent(1)).getViewport().getView();
	}

	private double coefficient(String metabolite, String reaction) {
		StoichiometricMatrix s = net.getStoichiometry();
		// The row is found by metabolite name and the column by reaction name.
		return s.getMatrix().get(Arrays.asList(s.getRownames()).indexOf(metabolite),
				Arrays.asList(s.getColnames()).indexOf(reaction));
	}

	private static List<String> sorted(String[] names) {
		// The array is sorted in place and the returned list is a view of that array.
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	private File resource(String name) throws Exception {
		// The file is looked up on the classpath; getResource gives null for a missing file, so
		// toURI then throws a NullPointerException.
		return new File(getClass().getResource("/" + name).toURI());
	}
}
