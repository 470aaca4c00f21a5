package metatool;

import com.quanoren.ema.EMComputer;
import com.quanoren.metatool.IFormattedEquation;
import com.quanoren.metatool.MetatoolFileReader;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the METATOOL 4.9.1 program, an outside program that is not to be had here. The
 * script metatool-4.9.1 beside this file runs it as "metatool-4.9.1 &lt;input file&gt; &lt;output
 * file&gt;". It reads the METATOOL input file with the project's MetatoolFileReader, computes the
 * elementary modes and the convex basis with the project's EMComputer, and writes them in the
 * layout MetatoolOutputFileReader reads. On a bad input it prints why and exits with 1.
 */
public class Metatool {

	public static void main(String[] args) {
		if (args.length != 2) {
			System.out.println("usage: metatool-4.9.1 <input file> <output file>");
			System.exit(1);
		}
		try {
			File input = new File(args[0]);
			if (!MetatoolFileReader.isMetatoolInputFile(input)) {
				throw new Exception(args[0] + " is no METATOOL input file");
			}
			MetatoolFileReader reader = new MetatoolFileReader();
			reader.read(input);
			List<String> reactions = new ArrayList<String>(reader.getReversibleReactions());
			reactions.addAll(reader.getIrreversibleReactions());
			List<String> metabolites = new ArrayList<String>(reader.getInternalMetabolites());
			metabolites.addAll(reader.getExternalMetabolites());

			double[][] stoich = new double[metabolites.size()][reactions.size()];
			boolean[] reversible = new boolean[reactions.size()];
			boolean[] external = new boolean[metabolites.size()];
			for (int j = 0; j < reactions.size(); j++) {
				reversible[j] = reader.getReversibleReactions().contains(reactions.get(j));
				IFormattedEquation equation = reader.getReactionEquation(reactions.get(j));
				if (equation == null) {
					throw new Exception("no equation for reaction " + reactions.get(j));
				}
				for (String name : equation.getSubstrates()) {
					if (metabolites.contains(name)) {
						stoich[metabolites.indexOf(name)][j] -= equation.getSubstrateCoefficient(name);
					}
				}
				for (String name : equation.getProducts()) {
					if (metabolites.contains(name)) {
						stoich[metabolites.indexOf(name)][j] += equation.getProductCoefficient(name);
					}
				}
			}
			for (int i = 0; i < metabolites.size(); i++) {
				external[i] = reader.getExternalMetabolites().contains(metabolites.get(i));
			}

			EMComputer emc = new EMComputer(stoich, reversible, external);
			PrintWriter out = new PrintWriter(new File(args[1]));
			write(out, "ELEMENTARY MODES", emc.getElementaryModes(), reactions);
			write(out, "CONVEX BASIS", emc.getConvexBase(), reactions);
			out.close();
		} catch (Exception ex) {
			System.out.println("METATOOL: " + ex.getMessage());
			System.exit(1);
		}
	}

	/**
	 * Writes a section: its heading and one numbered line of "(coefficient reaction)" groups per
	 * vector.
	 */
	private static void write(PrintWriter out, String heading, double[][] vectors, List<String> reactions) {
		out.println(heading);
		out.println();
		for (int m = 0; m < vectors.length; m++) {
			StringBuilder line = new StringBuilder(" " + (m + 1) + ":");
			for (int j = 0; j < reactions.size(); j++) {
				if (vectors[m][j] != 0) {
					line.append(" (" + Math.round(vectors[m][j]) + " " + reactions.get(j) + ")");
				}
			}
			out.println(line);
		}
		out.println();
	}
}
