package yana.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import jigcell.modelbuilder.sbml2.Model;
import jigcell.modelbuilder.sbml2.SBMLLevel2Reader;

/**
 * Level 2 reader that adds a quick content check on files.
 */
public class SBMLReader extends SBMLLevel2Reader {

	/**
	 * Reads an SBML (level 2) file into the given model.
	 * 
	 */
	public SBMLReader(String fileName, Model model) throws Exception {
		super(fileName, model);
	}

	/**
	 * A static quick heuristic to see if a given file name represents a valid SBML file.
	 * 
	 * <P><B>Note:</B> this is not a guarantee that the SBML model will correctly read in the file from the SBML jigcell modelbuilder, because it is only making sure the following conditions are met:
	 * 
	 * <pre>
	 * (*) the file exists.
	 * (*) the &lt;sbml&gt; tag and the &ltmodel&gt exist.
	 * (*) the file appears that it should be the full XML, and not something arbitrary (whether or not is actual XML is not checked).
	 * </pre>
	 * 
	 * @return a value of false only if the file is definitely not a valid SBML file, and true if it might be a valid SBML file
	 */
	public static boolean isSBMLFile(File file) {

		// check for the possible associated SBML XML tags
		boolean retval = true;
		// Lines are joined without separators, so a tag split across lines can still be found.
		StringBuffer content = new StringBuffer();
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String input = in.readLine(); input != null; input = in.readLine()) {
				content.append(input);
		}} catch (IOException ex) {
			/* a FileNotFoundException is a subclass of IOException */
			retval = false;
		}

		String all = content.toString();
		// True only if all four tags occur somewhere; their order and nesting are not checked. A
		// missing file leaves the content empty, so the result is false.
		retval = (all.indexOf("<sbml") >= 0) && (all.indexOf("<model") >= 0) && (all.indexOf("</model>") >= 0) && (all.indexOf("</sbml>") >= 0);

		return retval;
	}
}
