package yana.app.algorithm.ema;

import com.quanoren.metatool.MetatoolOutputFileReader;
import com.zenvitor.gui.progress.DefaultProgressable;
import com.zenvitor.gui.progress.Progressable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;

import yana.app.model.ApplicationSettings;
import yana.app.model.IReaction;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.PersistableCollection;
import yana.io.EModeParser;
import yana.io.MetatoolFileFormat;
import yana.io.MetatoolParseException;
import yana.io.Persistable;
import yana.io.PersistenceBroker;

/**
 * This strategy implements the call of the external METATOOL application.
 * 
 */
@SuppressWarnings("unchecked")
public class ExternalEMAStrategy extends DefaultProgressable implements IEMAStrategy {

    private static ExternalEMAStrategy _INSTANCE = null;

    public static final String TEMP_FILE_PREFIX = "YANA";


    public static ExternalEMAStrategy getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new ExternalEMAStrategy();
        }
        return _INSTANCE;
    }


    /**
     * Do not instantiate; use ExternalEMAStrategy.getInstance() instead.
     * 
     */
    private ExternalEMAStrategy() {
        // The range starts empty; readEModesFromTempFile sets the maximum once the number of modes
        // is known.
        setMinimum(0);
        setExtent(0);
    }


    public List<IReaction> calcElementaryModes(Collection<IReaction> data) throws IOException,
            MetatoolExecutionException, MetatoolParseException {
        // Indeterminate while writing and running METATOOL, since no count is known until its
        // output is read.
        setIndeterminate(true);
        // save network to temporary file
        setStatusText("Writing network to temporary file...");
        // Index 0 is the network written for METATOOL and index 1 receives its output;
        // executeMetatool relies on this order.
        File[] tempFiles = createTempFiles();
        saveNetworkToTempFile(data, tempFiles[0]);
        // execute
        setStatusText("Executing METATOOL...");
        executeMetatool(tempFiles);
        // Read EModes from temporary file
        return readEModesFromTempFile(data, false, tempFiles[1]);
    }


    /**
     * Creates two temporary files. The first must be used to save the
     * intermediate network, the second refers to the location of the
     * calculations output.
     * 
     * @return An array of size 2, representing the temporary files for input
     *         and output of the calculation.
     * @throws IOException
     */
    private File[] createTempFiles() throws IOException {
        File[] retval = new File[2];
        File tmpDir = new File(ApplicationSettings.getInstance().getTempFolder());
        // create input file
        retval[0] = File.createTempFile(TEMP_FILE_PREFIX, null, tmpDir);
        // create file for the result
        retval[1] = File.createTempFile(TEMP_FILE_PREFIX, null, tmpDir);
        retval[0].deleteOnExit();
        retval[1].deleteOnExit();

        return retval;
    }


    public Progressable getProgressable() {
        return this;
    }


    /**
     * Returns the convex basis of the passed data.
     * <p>
     * Similar to the calcElementaryModes method (some more comments there). The
     * real difference is that only the elementary modes belonging to the
     * convex basis are returned.
     * 
     * @param data
     *            The network to compute the convex basis from. Cannot be
     *            <code>null</code>.
     * @return The convex basis of the data.
     * @throws IOException
     *             IO Problems accessing the needed files and converting
     *             matrices.
     * @throws MetatoolParseException
     *             If there was a fault parsing METATOOLs output file.
     * @throws MetatoolExecutionException
     *             If anything went wrong with the execution of the metatool
     *             application.
     */
    public List<IReaction> calcConvexBasis(Collection<IReaction> data) throws IOException, MetatoolExecutionException, MetatoolParseException {
        setIndeterminate(true);
        // store intermediate network
        setStatusText("Writing network to temporary file...");
        File[] tempFiles = createTempFiles();
        saveNetworkToTempFile(data, tempFiles[0]);
        setStatusText("Executing METATOOL...");
        executeMetatool(tempFiles);

        // true keeps only the modes whose index METATOOL lists in the convex basis.
        return readEModesFromTempFile(data, true, tempFiles[1]);
    }


    private List<IReaction> readEModesFromTempFile(Collection<IReaction> data, boolean convexBasisOnly,
            File tempFile) throws IOException, MetatoolParseException {
        // Read EModes from temporary file
        setStatusText("Reading elementary modes...");
        // The whole output file is read before anything is parsed, so the mode count is known up
        // front.
        MetatoolOutputFileReader reader = new MetatoolOutputFileReader(tempFile);
        reader.read();
        // parse EModes
        setStatusText("Parsing elementary modes...");
        // The count sizes both the result list and the progress range.
        int emodeCount = reader.getElementaryModes().size();
        List<IReaction> emodes = CollectionFactory.createPathwayList(emodeCount);

        setMaximum(emodeCount);
        setValue(0);
        setIndeterminate(false);
        EModeParser parser = new EModeParser(data);

        int count = 0;
        for (String line : reader.getElementaryModes()) {
            IReaction emode = parser.extractEMode(line);
            // Progress advances before the parse result is checked, so the bar reaches its maximum
            // even when lines fail to parse.
            setValue(count + 1);
            // If emode was parsed successfully,
            // ignore emode if you want convex base only and it is not part of
            // it.
            if (emode != null && (!convexBasisOnly || reader.getConvexBasis().contains(count))) {
                emodes.add(emode);
            }
            count++;
        }
        return emodes;
    }


    /**
     * Executes the metatool application for the given network in the given file
     * and outputs it to the output file. This is a blocking call.
     * 
     * @return <code>true</code>, if the metatool application could be executed
     *         successfully.
     * @throws MetatoolExecutionException
     *             If anything went wrong with the execution of the metatool
     *             application.
     */
    private boolean executeMetatool(File[] tempFiles) throws MetatoolExecutionException {
        // obtain the path to the metatool application
        String metatoolPath = ApplicationSettings.getInstance().getMetatoolPath();
        String inputFilePath = tempFiles[0].getAbsolutePath();
        String outputFilePath = tempFiles[1].getAbsolutePath();
        // setup the command
        String command = metatoolPath + " " + inputFilePath + " " + outputFilePath;
        Process process = null;
        try {
            // execute the call, each path one argument; METATOOL's errors join its output
            process = new ProcessBuilder(metatoolPath, inputFilePath, outputFilePath).redirectErrorStream(true).start();
        } catch (IOException ex) {
            // A failure to start the process is wrapped so callers handle a single exception type.
            throw new MetatoolExecutionException("Unable to run Metatool! Command was: '" + command
                    + "'\nOriginal message: " + ex.getMessage(), ex);
        }
        // Stdout and stderr are drained before waitFor so the child does not block on a full pipe.
        // The text is only used in the error message.
        InputStream input = process.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        String output = "";
        try {
            String s = null;
            while ((s = reader.readLine()) != null) {
                output += s + "\n";
            }
            reader.close();
            process.getOutputStream().close();
        } catch (IOException ex) {
        }
        // Exit code 0 is success and returns true; any other code throws, so this never returns
        // false.
        int exitCode = 0;
        try {
            // Wait for the process to finish
            exitCode = process.waitFor();
        } catch (InterruptedException e) {
            throw new MetatoolExecutionException("Metatool process interrupted! Command was: " + command, e);
        }
        if (exitCode == 0) {
            return true;
        }
        throw new MetatoolExecutionException("Error running Metatool! Here is the output: " + output
                + "\nCommand was: " + command);
    }


    
    private void saveNetworkToTempFile(Collection<IReaction> data, File tempFile) throws IOException {
        /** Create a wrapper for the reactions. */
        Persistable p = new PersistableCollection<IReaction>() {
            public Collection<IReaction> getCollection() {
                return data;
            }
        };
        PersistenceBroker.save(p, tempFile, MetatoolFileFormat.getInstance());
    }

    @Override
    public String toString() {
        return "Elementary Mode Analysis using METATOOL";
    }

}
