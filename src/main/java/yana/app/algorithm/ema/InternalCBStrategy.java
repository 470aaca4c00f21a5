package yana.app.algorithm.ema;

import com.quanoren.ema.EMComputer;

/**
 * This strategy implements the internal calculation of the convex base of EMs of
 * a network.
 * 
 */
public class InternalCBStrategy extends InternalEMAStrategy {

    private static InternalCBStrategy _INSTANCE = null;


    public static InternalCBStrategy getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new InternalCBStrategy();
        }
        return _INSTANCE;
    }


    /**
     * Do not instantiate; use InternalCBStrategy.getInstance() instead.
     * 
     */
    private InternalCBStrategy() {
    }

    /**
     * Overrides the InternalEMAStrategy hook so the shared computation yields only the convex
     * base, not all elementary modes.
     */
    protected double[][] retrievePathways(EMComputer emc) {
    	return emc.getConvexBase();
    }

    @Override
    public String toString() {
        return "Internal CB algorithm (Kaleta 2006)";
    }


}
