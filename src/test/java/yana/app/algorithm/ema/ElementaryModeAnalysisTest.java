package yana.app.algorithm.ema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.colt.matrix.DoubleMatrix2D;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

import org.junit.jupiter.api.Test;

import yana.app.algorithm.Algorithms;
import yana.app.model.ApplicationSettings;
import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.Network;
import yana.app.model.containerModel.Metabolites;

/**
 * Elementary modes and convex basis of networks worked out by hand, run as the program runs them.
 */
class ElementaryModeAnalysisTest {

	/** Two routes from X to Y; R3 makes two C. */
	static final String[] BRANCHED = { "X Y", "R1 X -> A", "R2 A -> B", "R3 A -> 2 C", "R4 B -> Y", "R5 C -> Y" };
	static final String[] BRANCHED_MODES = { "(1 R1) (1 R2) (1 R4)", "(1 R1) (1 R3) (2 R5)" };

	/** R1-R2-R3 is reversible as a whole; the mode through R4 runs R2 and R3 backwards. */
	static final String[] REVERSIBLE = { "X Y W", "R1 X <-> A", "R2 A <-> B", "R3 B <-> Y", "R4 2 A -> W" };
	static final String[] REVERSIBLE_MODES = { "(1 R1) (1 R2) (1 R3)", "(2 R1) (1 R4)", "(-2 R2) (-2 R3) (1 R4)" };

	@Test
	void internalElementaryModes() throws Exception {
		assertModes(InternalEMAStrategy.getInstance(), BRANCHED, BRANCHED_MODES);
		assertModes(InternalEMAStrategy.getInstance(), REVERSIBLE, REVERSIBLE_MODES);
	}

	@Test
	void internalConvexBasis() throws Exception {
		assertModes(InternalCBStrategy.getInstance(), BRANCHED, BRANCHED_MODES);
		// the third mode is the second one less twice the reversible one
		assertModes(InternalCBStrategy.getInstance(), REVERSIBLE, "(1 R1) (1 R2) (1 R3)", "(2 R1) (1 R4)");
	}

	@Test
	void externalMetatoolGivesTheInternalModes() throws Exception {
		ApplicationSettings.getInstance().setMetatoolPath(STAND_IN);
		assertModes(ExternalEMAStrategy.getInstance(), BRANCHED, BRANCHED_MODES);
		assertModes(ExternalEMAStrategy.getInstance(), REVERSIBLE, REVERSIBLE_MODES);
		assertModes(ExternalConvexBasisStrategy.getInstance(), REVERSIBLE, "(1 R1) (1 R2) (1 R3)", "(2 R1) (1 R4)");
		// A is made and never used
		assertModes(ExternalEMAStrategy.getInstance(), new String[] { "X", "R1 X -> A" });
		// the temporary files in a folder with a blank in its name
		File folder = new File("target/temp folder");
		folder.mkdirs();
		ApplicationSettings.getInstance().setTempFolder(folder.getAbsolutePath());
		assertModes(ExternalEMAStrategy.getInstance(), BRANCHED, BRANCHED_MODES);
	}

	@Test
	void failingMetatoolEndsInMetatoolExecutionException() {
		ApplicationSettings.getInstance().setMetatoolPath(STAND_IN);
		Network net = build(BRANCHED);
		// the blank splits the name in METATOOL's reaction list, so METATOOL finds no equation
		net.getReactions().get(0).setName("R 1");
		EMAException ex = assertThrows(EMAException.class,
				() -> Algorithms.runElementaryModeAnalysis(net, ExternalEMAStrategy.getInstance()));
		assertInstanceOf(MetatoolExecutionException.class, ex.getCause());
		assertTrue(ex.getMessage().contains("METATOOL: no equation for reaction R\n"), ex.getMessage());
	}

	static final String STAND_IN = new File("stubs/metatool/metatool-4.9.1").getAbsolutePath();

	/**
	 * Builds the network into Network.getInstance(), runs the analysis and compares the modes
	 * and the EMode matrix with the expected "(coefficient reaction)" names.
	 */
	static void assertModes(IEMAStrategy strategy, String[] network, String... expected) throws Exception {
		Network net = build(network);
		Algorithms.runElementaryModeAnalysis(net, strategy);
		Set<String> names = new HashSet<String>();
		for (IReaction mode : net.getElementaryModes()) {
			names.add(mode.getName());
		}
		assertEquals(expected.length, net.getElementaryModes().size());
		assertEquals(new HashSet<String>(Arrays.asList(expected)), names);

		DoubleMatrix2D matrix = net.getEModeMatrix().getEModeMatrix();
		List<IReaction> reactions = net.getReactions();
		Set<String> columns = new HashSet<String>();
		for (int c = 0; c < matrix.columns(); c++) {
			StringJoiner column = new StringJoiner(" ");
			for (int r = 0; r < matrix.rows(); r++) {
				if (matrix.get(r, c) != 0) {
					column.add("(" + (int) matrix.get(r, c) + " " + reactions.get(r).getName() + ")");
				}
			}
			columns.add(column.toString());
		}
		assertEquals(names, columns);
	}

	/**
	 * Fills Network.getInstance() from the external metabolites' names and "NAME A + 2 B -> C"
	 * equations ("<->" for a reversible reaction).
	 */
	static Network build(String[] network) {
		Network net = Network.getInstance();
		net.clear();
		List<String> externals = Arrays.asList(network[0].split(" "));
		for (int i = 1; i < network.length; i++) {
			String[] parts = network[i].split(" ", 2);
			IReaction rea = ModelFactory.createEnzyme();
			rea.setName(parts[0]);
			rea.setReversible(parts[1].contains("<->"));
			String[] sides = parts[1].split("<?->");
			for (int side = 0; side < 2; side++) {
				for (String term : sides[side].trim().split(" \\+ ")) {
					String[] t = term.split(" ");
					String name = t[t.length - 1];
					IMetabolite meta = Metabolites.findByName(net.getMetabolites(), name);
					if (meta == null) {
						meta = ModelFactory.createMetabolite();
						meta.setName(name);
						meta.setInternal(!externals.contains(name));
						net.getMetabolites().add(meta);
					}
					rea.getMetabolites().add(meta);
					int coefficient = t.length > 1 ? Integer.parseInt(t[0]) : 1;
					rea.setStoichiometricCoefficient(meta, side == 0 ? -coefficient : coefficient);
				}
			}
			net.getReactions().add(rea);
		}
		return net;
	}
}
