/*
 * Checks that networks open, save and reopen through PersistenceBroker without losing anything.
 * open() clears the network, detects the file's format, loads the file into the network and then
 * waits for the Swing event thread. contents() and layout() turn the network into sorted lists of
 * strings, so a whole state can be compared in one assertEquals before and after a save. Each test
 * loads one resource file, checks it, saves it into the temporary directory and reopens it,
 * expecting the same lines. Other tests cover a plain text file, which is detected as no format,
 * and malformed files, which must fail with their format's parse exception.
 */
package yana.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import yana.app.model.DefaultEquationFormatter;
import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.Network;
import yana.app.model.containerModel.PersistableCollection;
import yana.app.model.graph.NetworkGraphModel;

/**
 * Opening, saving and reopening networks through PersistenceBroker, as the program does.
 */
class NetworkFilesTest {

	/**
	 * JUnit creates a new directory for each test and deletes it afterwards, so saved files never
	 * overwrite the resources.
	 */
	@TempDir
	Path dir;

	/**
	 * Every test works on the network that getInstance returns; open() clears it before each load,
	 * so a test does not see what earlier tests loaded.
	 */
	private final Network network = Network.getInstance();

	private static File resource(String name) {
		// The relative path resolves against the working directory, so the tests must run from the
		// repository root.
		return new File("src/test/resources", name);
	}

	/** Clears the network, detects the format and loads the file, as the open action does. */
	private IFileFormat open(File file) throws Exception {
		network.clear();
		// This gives null for a file that holds no network, as the test on the text file asserts;
		// open() passes that result to load without a check.
		IFileFormat format = PersistenceBroker.analyseFileFormat(file);
		PersistenceBroker.load(network, file, format);
		// the SBML format hands the layout to the event thread
		SwingUtilities.invokeAndWait(() -> { });
		return format;
	}

	/** The metabolites with their kind and the reactions with direction and equation. */
	private List<String> contents() {
		// The TreeSet sorts the lines, so the comparison does not depend on the order of the
		// network's lists; it also merges identical lines into one.
		Set<String> lines = new TreeSet<String>();
		for (IMetabolite meta : network.getMetabolites()) {
			lines.add(meta.getName() + (meta.isInternal() ? " internal" : " external"));
		}
		for (IReaction rea : network.getReactions()) {
			// A reversible reaction gives a line such as "R2 <=> A = B", an irreversible one a
			// line such as "R1 => 2 X = A".
			lines.add(rea.getName() + (rea.isReversible() ? " <=> " : " => ")
					+ rea.getReactionEquation(DefaultEquationFormatter.getInstance()));
		}
		return new ArrayList<String>(lines);
	}

	/** Position and visibility of every vertex, by name. */
	private List<String> layout() {
		NetworkGraphModel graph = network.getGraphModel();
		Set<String> lines = new TreeSet<String>();
		List<Object> vertices = new ArrayList<Object>(network.getMetabolites());
		vertices.addAll(network.getReactions());
		for (Object vertex : vertices) {
			// Each line is the vertex's string form followed by its position and its visibility in
			// the graph model.
			lines.add(vertex + " " + graph.getVertexPosition(vertex) + " " + graph.getVertexVisibility(vertex));
		}
		return new ArrayList<String>(lines);
	}

	@Test
	void metatoolFileOpensAndSurvivesSaving() throws Exception {
		// Formats come from getInstance, so the detected format is compared by identity.
		assertSame(MetatoolFileFormat.getInstance(), open(resource("network.dat")));
		List<String> expected = List.of("A internal", "B internal", "C internal", "R1 => 2 X = A",
				"R2 <=> A = B", "R3 => A + 2 B = 3 C + Y", "X external", "Y external");
		assertEquals(expected, contents());

		File saved = dir.resolve("saved.dat").toFile();
		// save returns true only when it produced no warnings, which is what the message states.
		assertTrue(PersistenceBroker.save(network, saved, MetatoolFileFormat.getInstance()), "saved without warnings");
		assertSame(MetatoolFileFormat.getInstance(), open(saved));
		assertEquals(expected, contents());

		// the external METATOOL run saves the reactions alone
		final Collection<IReaction> reactions = new ArrayList<IReaction>(network.getReactions());
		// Only the reactions are saved here, so the final assertion requires the reopened file to
		// give back every metabolite, with its internal or external kind, from the reactions
		// alone.
		PersistenceBroker.save(new PersistableCollection<IReaction>() {
			public Collection<IReaction> getCollection() {
				return reactions;
			}
		}, saved, MetatoolFileFormat.getInstance());
		open(saved);
		assertEquals(expected, contents());
	}

	@Test
	void sbmlFileOfAnotherToolOpensAndSurvivesSavingWithItsLayout() throws Exception {
		assertSame(SBMLFileFormat.getInstance(), open(resource("network.xml")));
		List<String> expected = List.of("ADP internal", "ALD <=> FBP = 2 GAP", "ATP internal", "F6P internal",
				"FBP internal", "G6P internal", "GAP external", "Glc external", "HK => ATP + Glc = ADP + G6P",
				"PFK => ATP + F6P = ADP + FBP", "PGI <=> G6P = F6P");
		assertEquals(expected, contents());
		assertEquals("UpperGlycolysis", network.getName());
		assertEquals("Four steps of glycolysis.", network.getDocumentation());

		// i is read for the x value and then incremented for the y value, so the k-th vertex goes
		// to (10k, 20k). For example, the first metabolite goes to (0, 0) and the second to (10,
		// 20), and the reactions continue the count after the last metabolite.
		int i = 0;
		for (IMetabolite meta : network.getMetabolites()) {
			network.getGraphModel().setVertexPosition(meta, 10 * i, 20 * i++);
		}
		for (IReaction rea : network.getReactions()) {
			network.getGraphModel().setVertexPosition(rea, 10 * i, 20 * i++);
		}
		// Hiding one vertex lets the round trip check visibility as well as positions.
		network.getGraphModel().setVertexVisibility(network.getMetabolites().get(0), false);
		network.setDocumentation("Saved by a test.");
		// The layout is captured before saving and compared with the reopened file's layout at the
		// end.
		List<String> layout = layout();

		File saved = dir.resolve("saved.xml").toFile();
		PersistenceBroker.save(network, saved, SBMLFileFormat.getInstance());
		assertSame(SBMLFileFormat.getInstance(), open(saved));
		assertEquals(expected, contents());
		assertEquals("UpperGlycolysis", network.getName());
		assertEquals("Saved by a test.", network.getDocumentation());
		assertEquals(layout, layout());
	}

	@Test
	void networksGoToSbmlAndMetatoolAndOtherFilesAreNoNetworks() throws Exception {
		// Set.of makes this an order-free comparison of the formats offered for a network.
		assertEquals(Set.of(SBMLFileFormat.getInstance(), MetatoolFileFormat.getInstance()),
				PersistenceBroker.getValidFileFormats(network));
		File text = dir.resolve("text.txt").toFile();
		Files.writeString(text.toPath(), "-CAT\nno network\n");
		assertNull(PersistenceBroker.analyseFileFormat(text));
	}

	@Test
	void malformedFilesEndInTheFormatsParseException() {
		// assertThrows returns the thrown exception, so its message can be checked for the name of
		// the faulty reaction or species.
		MetatoolParseException metatool = assertThrows(MetatoolParseException.class, () -> open(resource("bad.dat")));
		assertTrue(metatool.getMessage().contains("R1"));
		SBMLParseException sbml = assertThrows(SBMLParseException.class, () -> open(resource("bad.xml")));
		assertTrue(sbml.getMessage().contains("'B'"));
	}
}
