/*
 * Computes elementary modes in process. The reactions become a dense stoichiometric array with
 * reversibility and external-metabolite flags, EMComputer solves it, and each result row becomes a
 * pathway built from its nonzero entries. retrievePathways chooses which EMComputer rows are used,
 * and InternalCBStrategy overrides it. Progress is kept in the inherited DefaultProgressable state
 * of the shared instance.
 */
package yana.app.algorithm.ema;

import com.quanoren.ema.EMComputer;
import com.quanoren.ema.NumericalException;
import com.zenvitor.Log;
import com.zenvitor.gui.progress.DefaultProgressable;
import com.zenvitor.gui.progress.Progressable;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.Reactions;
import yana.app.model.matrix.StoichiometricMatrix;
import yana.io.MetatoolParseException;

/**
 * This strategy implements the internal calculation of the EMs of a network.
 * 
 */
@SuppressWarnings("unchecked")
public class InternalEMAStrategy extends DefaultProgressable implements IEMAStrategy {

	private static InternalEMAStrategy _INSTANCE = null;

	public static InternalEMAStrategy getInstance() {
		if (_INSTANCE == null) {
			_INSTANCE = new InternalEMAStrategy();
		}
		return _INSTANCE;
	}

	protected InternalEMAStrategy() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see yana.app.algorithm.ema.IEMAStrategy# calcElementaryModes(java.util.Collection)
	 */
	public List<IReaction> calcElementaryModes(Collection<IReaction> data) throws IOException,
	MetatoolExecutionException, MetatoolParseException {
		final int reaCount = data.size();
		List<IReaction> list = CollectionFactory.createReactionList(reaCount);
		list.addAll(data);
		setIndeterminate(false);
		setStatusText("Setting up stoichiometric matrix...");
		StoichiometricMatrix matrix = Reactions.setupStoichiometricMatrix(list);
		final int metaCount = matrix.getRowObjects().length;
		// The maximum matches the three setup loops below, one step per reaction flag, per
		// metabolite flag and per matrix cell. For example, 4 reactions and 3 metabolites give
		// 4*3+4+3 = 19.
		setMaximum(reaCount * metaCount + reaCount + metaCount);
		setValue(0);
		boolean rev[] = new boolean[reaCount];
		boolean extr[] = new boolean[metaCount];
		// Flags follow the matrix header order, so rev[j], column j of dmatrix and
		// getHeaderObjects()[j] always refer to the same reaction.
		for (int i = 0; i < reaCount; i++) {
			rev[i] = matrix.getHeaderObjects()[i].isReversible();
			setValue(getValue() + 1);
		}
		for (int i = 0; i < metaCount; i++) {
			extr[i] = !matrix.getRowObjects()[i].isInternal();
			setValue(getValue() + 1);
		}
		double dmatrix[][] = new double[metaCount][reaCount];
		for (int i = 0; i < metaCount; i++) {
			for (int j = 0; j < reaCount; j++) {
				dmatrix[i][j] = matrix.getStoichiometricMatrix().getQuick(i,j);
				setValue(getValue() + 1);
			}
		}
		setStatusText("Computing null space...");
		setIndeterminate(true);
		EMComputer emc = null;
		try {
			// NumericalException is wrapped so that callers see only the exceptions IEMAStrategy
			// declares.
			emc = new EMComputer(dmatrix, rev, extr);
		} catch (NumericalException ex) {
			throw new MetatoolExecutionException("EMComputer error", ex);
		}
		final double[][] ems = retrievePathways(emc);
		
		setIndeterminate(false);
		setStatusText("Building pathway list...");
		final int emCount = ems.length;
		setMaximum(emCount * reaCount);
		setValue(0);
		List<IReaction> pathways = CollectionFactory.createPathwayList(emCount);
		for (int i = 0; i < emCount; i++) {
			IReaction em = ModelFactory.createPathway();
			List<IReaction> subreactions = CollectionFactory.createReactionList(reaCount);
			for (int j = 0; j < reaCount; j++) {
				final IReaction rea = matrix.getHeaderObjects()[j];
				final double fc = ems[i][j];
				// Zero entries are skipped. Nonzero ones are rounded to an int, so 2.6 gives flux
				// 3, and 0.4 gives flux 0 while the reaction is still added.
				if (Math.abs(fc) > 0) {
					Log.out(fc);
					subreactions.add(rea);
					em.setFluxCoefficient(rea, (int)Math.round(fc));
				}
				setValue(getValue() + 1);
			}
			em.setSubReactions(subreactions);
			pathways.add(em);
		}
		return pathways;
	}

	/**
	 * Default hook returning all elementary modes. Overrides must keep the same column layout.
	 */
	protected double[][] retrievePathways(EMComputer c) {
		return c.getElementaryModes();
	}	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see yana.app.algorithm.ema.IEMAStrategy#getProgressable()
	 */
	public Progressable getProgressable() {
		return this;
	}

	@Override
	public String toString() {
		return "Internal EM algorithm (Kaleta 2006)";
	}

}
