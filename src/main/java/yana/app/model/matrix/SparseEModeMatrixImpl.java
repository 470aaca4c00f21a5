/*
 * Builds an elementary-mode coefficient table whose rows come from the modes themselves: the union
 * of all their sub-reactions. It offers the same relative and absolute views as the full variant
 * but has no row or column names.
 */
package yana.app.model.matrix;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;

import java.util.Collection;
import java.util.Set;

import yana.app.model.IReaction;
import yana.app.model.containerModel.CollectionFactory;

public class SparseEModeMatrixImpl implements EModeMatrix {

	DoubleMatrix2D relativeMatrix = null;
	DoubleMatrix2D absoluteMatrix = null;
	private IReaction[] emodeArray = null;
	private IReaction[] enzymeArray = null;

	/**
	 * Constructor.
	 * 
	 * @param emodes
	 *            a collection of all elementary modes in the model
	 */
	public SparseEModeMatrixImpl(final Collection<IReaction> emodes) {
		super();
		this.updateMatrix(emodes);
	}

	public DoubleMatrix2D getEModeMatrix() {
		return this.relativeMatrix;
	}

	public DoubleMatrix2D getEModeMatrixAbs() {
		return this.absoluteMatrix;
	}

	/**
	 * Recompute the underlying matrix, affects {@link #getEModeMatrix()} and
	 * {@link #getEModeMatrixAbs()}.
	 */
	public void updateMatrix(final Collection<IReaction> emodes) {

		// The set drops sub-reactions shared by several modes, so each reaction gets exactly one
		// row; its iteration order fixes the row order.
		final Set<IReaction> subreactions = CollectionFactory
				.createReactionSet();
		for (final IReaction rea : emodes) {

			subreactions.addAll(rea.getSubReactions());

		}

		this.emodeArray = emodes.toArray(new IReaction[] {});

		this.enzymeArray = subreactions.toArray(new IReaction[] {});

		final int emodeCount = this.emodeArray.length;
		final int enzymeCount = this.enzymeArray.length;
		// Both matrices are dense; an empty mode collection gives a 0-by-0 matrix.
		this.relativeMatrix = DoubleFactory2D.dense.make(enzymeCount,
				emodeCount);
		this.absoluteMatrix = DoubleFactory2D.dense.make(enzymeCount,
				emodeCount);

		for (int row = 0; row < enzymeCount; row++) {
			final IReaction enzyme = this.enzymeArray[row];
			for (int col = 0; col < emodeCount; col++) {

				final IReaction emode = this.emodeArray[col];
				// The absolute matrix keeps magnitudes; for example, coefficient -1 becomes 1
				// there while the relative matrix keeps -1.
				final int coefficient = emode.getFluxCoefficient(enzyme);
				this.relativeMatrix.set(row, col, coefficient);
				this.absoluteMatrix.set(row, col, Math.abs(coefficient));

			}

		}

	}

	public IReaction[] getHeaderObjects() {
		return this.emodeArray;
	}

	public IReaction[] getRowObjects() {
		return this.enzymeArray;
	}

}
