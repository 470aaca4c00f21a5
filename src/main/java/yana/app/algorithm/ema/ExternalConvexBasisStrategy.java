/*
 * Exposes METATOOL's convex basis through the IEMAStrategy interface. calcElementaryModes hands
 * the work to the ExternalEMAStrategy singleton's calcConvexBasis, and getProgressable returns
 * that same singleton. Both strategies therefore report progress through one shared object.
 */
package yana.app.algorithm.ema;

import com.zenvitor.gui.progress.Progressable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import yana.app.model.IReaction;
import yana.io.MetatoolParseException;

/**
 * This strategy implements the call of the external METATOOL application for
 * calculating convex basis of elementary modes.
 * 
 */
@SuppressWarnings("unchecked")
public class ExternalConvexBasisStrategy implements IEMAStrategy {

    private static ExternalConvexBasisStrategy _INSTANCE = null;

    public static ExternalConvexBasisStrategy getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new ExternalConvexBasisStrategy();
        }
        return _INSTANCE;
    }


    /**
     * Do not instantiate; use ExternalConvexBasisStrategy.getInstance() instead.
     * 
     */
    private ExternalConvexBasisStrategy() {
    }


    /**
     * Writes data to a temporary file and runs METATOOL on it, then keeps only the parsed modes
     * whose index is listed in the output's convex basis.
     */
    public List<IReaction> calcElementaryModes(Collection<IReaction> data) throws IOException, MetatoolParseException,
            MetatoolExecutionException {
        return ExternalEMAStrategy.getInstance().calcConvexBasis(data);
    }


    public Progressable getProgressable() {
        return ExternalEMAStrategy.getInstance();
    }


    @Override
    public String toString() {
        return "Convex basis algorithm using METATOOL";
    }
}
