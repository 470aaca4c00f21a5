/*
 * Reads and writes networks in the METATOOL text format, using library reader and writer classes
 * plus adapter objects that translate between the METATOOL model and the application's network
 * model. The public load and save check the runtime type of the Persistable and route it to
 * private overloads. Before saving, a collection of reactions or metabolites is wrapped in a
 * NetworkProxy so it can be written like a whole network. getInstance creates one instance on
 * first use and shares it.
 */
package yana.io;

import com.quanoren.metatool.MetatoolFileReader;
import com.quanoren.metatool.MetatoolFileWriter;
import com.zenvitor.Log;
import com.zenvitor.io.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.containerModel.PersistableCollection;
import yana.gui.actions.NetworkProxy;
import yana.io.adapters.Metatool2YANAModelAdapter;
import yana.io.adapters.YANA2MetatoolModelAdapter;

public class MetatoolFileFormat implements IFileFormat {

	/**
	 * Set on the first call to getInstance; the private constructor keeps other code from creating
	 * more instances.
	 */
	private static	IFileFormat		_INSTANCE							= null;

	private MetatoolFileFormat() {

	}

	/**
	 * Getter for singleton instance.
	 * 
	 * @return the singleton instance
	 */
	public static IFileFormat getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new MetatoolFileFormat();
		}
		return _INSTANCE;
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#save(yana.io.Persistable, java.io.File)
	 */
	public List<IOWarning> save(Persistable data, File file) throws IOException {
		// A network is written directly, and a PersistableCollection is unwrapped to its raw
		// collection for the collection overload; any other type is rejected with an IOException.
		if (data instanceof INetwork) {
			return save((INetwork) data, file);
		} else if (data instanceof PersistableCollection) {
			return save(((PersistableCollection) data).getCollection(), file);
		} else {
			throw (new IOException("Wrong file format"));
		}
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#load(yana.io.Persistable, java.io.File)
	 */
	public List<IOWarning> load(Persistable data, File file) throws IOException, ParseException {
		if (data instanceof INetwork) {
			return load((INetwork) data, file);
		} else if (data instanceof PersistableCollection) {
			throw (new UnsupportedOperationException("not implemented yet"));
		} else {
			throw (new IOException("Wrong file format"));
		}
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#isValidForObject(yana.io.Persistable)
	 */
	public boolean isValidForObject(Persistable object) {
		if ((object instanceof INetwork)
				|| (object instanceof Collection)) {
			return true;
		} else {
			return false;
		}
	}

	private List<IOWarning> load(INetwork network, File file) throws IOException, ParseException {

		// The reader parses the whole file first; the adapter then presents the parsed content as
		// a network, whose creation date, documentation and name are copied onto the target before
		// its elements.
		MetatoolFileReader reader = new MetatoolFileReader();
		reader.read(file);
		Metatool2YANAModelAdapter loadedData = new Metatool2YANAModelAdapter(reader);

		network.setDateOfCreation(loadedData.getDateOfCreation());
		network.setDocumentation(loadedData.getDocumentation());
		network.setName(loadedData.getName());

		// setup network
		ParseException pe = new ParseException("", null);

		// Both additions run while holding the lock on the target's reaction collection, so other
		// code synchronizing on that collection sees the metabolites and reactions arrive
		// together.
		synchronized (network.getReactions()) {

			Log.out("Add all metabolites.");
			network.getMetabolites().addAll(loadedData.getMetabolites());

			Log.out("Add all reactions.");
			network.getReactions().addAll(loadedData.getReactions());
		}

		if (pe.getCause() != null) {
			throw (new ParseException("Parse error when reading file '" + file + "':\n" + pe.getMessage(), pe));
		} else {
			// An empty list makes PersistenceBroker.load report success with no warnings.
			return new ArrayList<IOWarning>();
		}
	}

	private List<IOWarning> save(INetwork network, File file) throws IOException {

		// The adapter presents the network through the METATOOL model, and the writer serializes
		// it to the file; this method reports no warnings.
		YANA2MetatoolModelAdapter adapter = new YANA2MetatoolModelAdapter(network);

		MetatoolFileWriter writer = new MetatoolFileWriter(adapter);
		writer.write(file);

		return new ArrayList<IOWarning>();
	}

	/**
	 * Builds a temporary NetworkProxy from a collection whose type is judged by its first element.
	 * For reactions, it adds every reaction and each metabolite they use; for metabolites, it adds
	 * only those. An empty collection, or one whose first element is neither kind, is saved as an
	 * empty network.
	 */
	private List<IOWarning> save(Collection data, File file) throws IOException {
		NetworkProxy proxy = new NetworkProxy();

		if (data.iterator().hasNext()) {

			// Only the first element is inspected; for example, a collection that starts with a
			// reaction is cast and treated as if every element were a reaction.
			if (data.iterator().next() instanceof IReaction) {
				Collection<IReaction> reactions = (Collection<IReaction>) data;
				proxy.getReactions().addAll(reactions);

				// The metabolites used by the reactions are gathered so that the written file
				// contains every compound those reactions refer to.
				for (IReaction rea : reactions) {
					proxy.getMetabolites().addAll(rea.getMetabolites());
				}

			} else if (data.iterator().next() instanceof IMetabolite) {

				proxy.getMetabolites().addAll(data);

			}
		}
		return save(proxy, file);
	}

	public String toString() {
		return "Metatool";
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#getDescription()
	 */
	public String getDescription() {
		return "The METATOOL input file format.\nWill not save the graph layout or any annotations!!";
	}

	/* (non-Javadoc)
	 * @see yana.io.IFileFormat#isInFileFormat(java.io.File)
	 */
	public boolean isInFileFormat(File file) {
		// Whether a file is METATOOL input is left entirely to the reader library's own check.
		return MetatoolFileReader.isMetatoolInputFile(file);
	}
}
