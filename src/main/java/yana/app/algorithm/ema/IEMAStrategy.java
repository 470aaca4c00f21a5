package yana.app.algorithm.ema;

import com.zenvitor.gui.progress.Progressable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import yana.app.model.IReaction;
import yana.io.MetatoolParseException;

/**
 * Interface of all strategies implementing the calculation of the elementary
 * modes of a network.
 * 
 */
@SuppressWarnings("unchecked")
public interface IEMAStrategy {

    /**
     * Calculates the elementary modes of the network that is represented by
     * <code>data</code>
     * 
     * @param data
     *            the network to calculate elementary modes from
     * @return a list of elementary modes of <code>data</code>, which is
     *         never <code>null</code> but empty if no modes can be calculated
     * @throws IOException
     * @throws MetatoolParseException
     * @throws MetatoolExecutionException
     */
    List<IReaction> calcElementaryModes(Collection<IReaction> data) throws IOException, MetatoolExecutionException, MetatoolParseException;


    /**
     * Returns the progressable instance of this EMA algorithm.
     * 
     * @return the progressable instance of this EMA algorithm
     */
    Progressable getProgressable();

}
