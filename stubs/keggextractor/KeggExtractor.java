package keggextractor;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import keggextractor.algorithm.KEGGMetaboliteInterface;
import keggextractor.algorithm.KEGGReactionInterface;
import keggextractor.algorithm.dataExport;

/**
 * Stands in for the KEGG browser and the KEGG server (the keggextractor library), which no
 * package registry serves and no network here reaches. In place of the server, the window opens a
 * local file in KEGG's REACTION flat-file format: entries of ENTRY, NAME, DEFINITION, EQUATION and
 * ENZYME lines (a line starting with a blank continues the one before), each closed by "///". It
 * lists the reactions; {@link #getYANAData()} hands on the ones selected.
 * <p>
 * A reaction's ID is the first word of ENTRY, its enzyme name the first name in NAME, its EC number
 * the ENZYME line and its short enzyme name the first EC number there (the ID if there is none).
 * EQUATION gives the compounds by ID with signed coefficients, negative on the left and positive on
 * the right; "&lt;=&gt;" makes the reaction reversible, "=&gt;" not. Each compound's name is its
 * counterpart in DEFINITION. The file does not tell which compounds are external, so none is.
 */
@SuppressWarnings("serial")
public class KeggExtractor extends JFrame implements dataExport {

	private final JList<KEGGReactionInterface> reactionList = new JList<KEGGReactionInterface>();

	public KeggExtractor() {
		super("KEGG Browser");
		JButton open = new JButton("Open KEGG reaction file...");
		open.addActionListener(e -> chooseFile());
		getContentPane().add(open, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(reactionList), BorderLayout.CENTER);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(500, 400);
	}

	/** {@inheritDoc} */
	public List<KEGGReactionInterface> getYANAData() {
		return reactionList.getSelectedValuesList();
	}

	private void chooseFile() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		try {
			load(chooser.getSelectedFile());
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Lists the reactions of a KEGG REACTION flat file in place of those listed before.
	 *
	 * @throws IOException if the file cannot be read or is not in that format; the list then stays
	 * as it was
	 */
	public void load(File file) throws IOException {
		List<KEGGReactionInterface> reactions = new ArrayList<KEGGReactionInterface>();
		Map<String, String> fields = new HashMap<String, String>();
		String field = null;
		for (String line : Files.readAllLines(file.toPath())) {
			if (line.startsWith("///")) {
				reactions.add(new Reaction(fields));
				fields = new HashMap<String, String>();
				field = null;
			} else if (!line.isBlank()) {
				String value = line.trim();
				if (!Character.isWhitespace(line.charAt(0))) {
					String[] parts = value.split("\\s+", 2);
					field = parts[0];
					value = parts.length > 1 ? parts[1] : "";
				}
				fields.merge(field, value, (a, b) -> a + " " + b);
			}
		}
		if (!fields.isEmpty() || reactions.isEmpty()) {
			throw new IOException(file.getName() + " is not a KEGG reaction file: an entry must end with ///.");
		}
		reactionList.setListData(reactions.toArray(new KEGGReactionInterface[0]));
	}

	/**
	 * One entry of the file.
	 */
	private static class Reaction implements KEGGReactionInterface {

		private final String id;
		private final String name;
		private final String ecNumber;
		private final boolean reversible;
		private final List<KEGGMetaboliteInterface> compounds = new ArrayList<KEGGMetaboliteInterface>();
		private final Map<KEGGMetaboliteInterface, Integer> coefficients = new HashMap<KEGGMetaboliteInterface, Integer>();

		Reaction(Map<String, String> fields) throws IOException {
			id = fields.getOrDefault("ENTRY", "").split(" ")[0];
			name = fields.getOrDefault("NAME", "").split(";")[0].trim();
			ecNumber = fields.getOrDefault("ENZYME", "").replaceAll("\\s+", " ");
			String[] equation = fields.getOrDefault("EQUATION", "").split("<=>|=>");
			String[] definition = fields.getOrDefault("DEFINITION", "").split("<=>|=>");
			if (id.isEmpty() || equation.length != 2 || definition.length != 2) {
				throw new IOException("Entry '" + id + "' needs an ENTRY, and an EQUATION and a DEFINITION with one <=> or =>.");
			}
			reversible = fields.get("EQUATION").contains("<=>");
			for (int side = 0; side < 2; side++) {
				String[] terms = equation[side].trim().split(" \\+ ");
				String[] names = definition[side].trim().split(" \\+ ");
				if (terms.length != names.length) {
					throw new IOException("Entry " + id + ": DEFINITION and EQUATION do not match.");
				}
				for (int i = 0; i < terms.length; i++) {
					// a term is "C00001" or "2 C00001", its name "H2O" or "2 H2O"
					String[] words = terms[i].trim().split("\\s+");
					int coefficient = 1;
					String compoundName = names[i].trim();
					try {
						if (words.length == 2) {
							coefficient = Integer.parseInt(words[0]);
							compoundName = compoundName.replaceFirst("^\\S+\\s+", "");
						} else if (words.length != 1 || words[0].isEmpty()) {
							throw new NumberFormatException();
						}
					} catch (NumberFormatException ex) {
						throw new IOException("Entry " + id + ": cannot read the term '" + terms[i].trim() + "'.");
					}
					Compound compound = new Compound(words[words.length - 1], compoundName);
					compounds.add(compound);
					coefficients.put(compound, side == 0 ? -coefficient : coefficient);
				}
			}
		}

		public String getReactionID() {
			return id;
		}

		public String getShortEnzymeName() {
			return ecNumber.isEmpty() ? id : ecNumber.split(" ")[0];
		}

		public String getEnzymeName() {
			return name;
		}

		public String getECNumber() {
			return ecNumber;
		}

		public boolean isReversible() {
			return reversible;
		}

		public List<KEGGMetaboliteInterface> getMetabolites() {
			return compounds;
		}

		public int getStoichiometricCoefficient(KEGGMetaboliteInterface metabolite) {
			return coefficients.getOrDefault(metabolite, 0);
		}

		public String toString() {
			return id + "  " + name;
		}
	}

	/**
	 * One compound of a reaction; the same compound in another reaction is another object.
	 */
	private static class Compound implements KEGGMetaboliteInterface {

		private final String id;
		private final String name;

		Compound(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getShortMetaboliteName() {
			return id;
		}

		public String getMetaboliteName() {
			return name;
		}

		public boolean isMetaboliteExternal() {
			return false;
		}
	}
}
