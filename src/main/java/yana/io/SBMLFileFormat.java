/*
 * Reads and writes networks as SBML level 2 documents and reports status text through its
 * DefaultProgressable base, which is set to indeterminate progress. Load parses the file into a
 * library Model, wraps it in an adapter network, and copies its metadata and elements into the
 * target. It then schedules the graph layout copy on the Swing event thread. Save wraps the
 * network in a Model adapter and writes it through static calls on the library document class.
 */
package yana.io;

import com.zenvitor.Log;
import com.zenvitor.gui.progress.DefaultProgressable;
import com.zenvitor.io.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jigcell.modelbuilder.sbml2.Model;
import jigcell.modelbuilder.sbml2.SBMLLevel2Document;

import yana.app.model.INetwork;
import yana.io.adapters.SBML2YANAModelAdapter;
import yana.io.adapters.YANA2SBMLModelAdapter;

public class SBMLFileFormat extends DefaultProgressable implements IFileFormat {

	private static IFileFormat _INSTANCE = null;

	private SBMLFileFormat() {
		setIndeterminate(true);
	}

	public static IFileFormat getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new SBMLFileFormat();
		}
		return _INSTANCE;
	}

	public List<IOWarning> load(Persistable object, File file) throws IOException, ParseException {
		if (object instanceof INetwork) {
			return load((INetwork) object, file);
		} else {
			throw (new IOException("Wrong file format!"));
		}
	}

	public List<IOWarning> save(Persistable object, File file) throws IOException {
		if (object instanceof INetwork) {
			return save((INetwork) object, file);
		} else {
			throw (new IOException("Wrong file format!"));
		}
	}

	public boolean isValidForObject(Persistable object) {
		if (object instanceof INetwork) {
			return true;
		} else {
			return false;
		}
	}

	private List<IOWarning> load(final INetwork network, File file) throws IOException, ParseException {

		setStatusText("Reading file...");
		Model sbmlModel = new Model();
		// The reader fills sbmlModel while it is being constructed, so the reader object itself is
		// not kept. Any failure other than an IOException becomes a ParseException that carries
		// the file name and the cause.
		try {
			@SuppressWarnings("unused")
			SBMLReader reader = new SBMLReader(file.getAbsolutePath(), sbmlModel);
		} catch (Exception ex) {
			if (ex instanceof IOException) {
				throw ((IOException) ex);
			} else {
				throw (new ParseException("Error parsing sbml file '" + file + "'.\n" + ex.getMessage(), ex));
			}
		}

		setStatusText("Analysing data...");

		final INetwork loadedData = new SBML2YANAModelAdapter(sbmlModel);

		setStatusText("Building network...");

		network.setDateOfCreation(loadedData.getDateOfCreation());
		network.setDocumentation(loadedData.getDocumentation());
		network.setName(loadedData.getName());
		
		// setup network
		ParseException pe = new ParseException("", null);

		// Metabolites and then reactions are added while holding the lock on the target's reaction
		// collection.
		synchronized (network.getReactions()) {

			Log.out("Add all metabolites.");
			network.getMetabolites().addAll(loadedData.getMetabolites());

			Log.out("Add all reactions.");
			network.getReactions().addAll(loadedData.getReactions());

		}
		
		// copy coordinates and visibility on EDT
		setStatusText("Setting up graph...");
		// Vertex positions and visibilities are copied later on the event dispatch thread, so load
		// can return before the layout is applied; loadedData is final so the Runnable can use it.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				network.getGraphModel().copyVertexPositions(loadedData.getGraphModel());
				network.getGraphModel().copyVertexVisibilities(loadedData.getGraphModel());
			}

		});

		if (pe.getCause() != null) {
			throw (new ParseException("Parse error when reading file '" + file + "':\n" + pe.getMessage(), pe));
		} else {
			return new ArrayList<IOWarning>();
		}
	}

	private List<IOWarning> save(INetwork network, File file) throws IOException {

		setStatusText("Writing to file...");

		Model adapter = new YANA2SBMLModelAdapter(network);

		// setModel and writeDocument are called statically, so the document content lives in state
		// shared across that class, not in this new instance.
		new SBMLLevel2Document();
		SBMLLevel2Document.setModel(adapter);
		try {
			SBMLLevel2Document.writeDocument(file.getAbsolutePath());
		} catch (Exception ex) {
			// Any failure while writing is reported as an IOException that names the file.
			throw (new IOException("Error writing file '" + file + "'."));
		}

		return new ArrayList<IOWarning>();
	}

	public String toString() {
		return "SBML";
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#getDescription()
	 */
	public String getDescription() {
		return "The SBML format";
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#isInFileFormat(java.io.File)
	 */
	public boolean isInFileFormat(File file) {
		// Relies on SBMLReader's text-scan heuristic, which can return true for a file the parser
		// later rejects.
		return SBMLReader.isSBMLFile(file);
	}
}
