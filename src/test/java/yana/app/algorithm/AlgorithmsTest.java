package yana.app.algorithm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.Property;

import org.junit.jupiter.api.Test;

import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.EModeMatrix;

class AlgorithmsTest {

	/**
	 * Mode activities (1, 0.5, 0.25) on the branched network make the fluxes E·a = (1.75, 1, 0.5,
	 * 0.25); raw is taken from the activities scaled to unit length, normalized has unit length.
	 */
	@Test
	void computesRawAndNormalizedFluxDistribution() {
		EModeMatrix matrix = FluxNetworks.branched();
		ActivityVector flux = FluxNetworks.target(matrix, 1.0, 0.5, 0.25);
		double[] fluxes = {1.75, 1.0, 0.5, 0.25};
		double[] raw = new double[4];
		double[] normalized = new double[4];
		for (int i = 0; i < 4; i++) {
			raw[i] = fluxes[i] / Math.sqrt(1.3125);
			normalized[i] = fluxes[i] / Math.sqrt(4.375);
		}
		assertSame(matrix.getRowObjects(), flux.getVectorObjects());
		assertArrayEquals(raw, flux.getActivityMatrix().toArray(), 1e-12);
		assertArrayEquals(normalized, flux.getNormalizedActivityMatrix().toArray(), 1e-12);
	}

	/**
	 * Both are meant for symmetric positive semi-definite matrices such as E'E; this one is E'E of
	 * two inputs and two outputs, four modes of rank 3.
	 */
	@Test
	void pseudoInversesOfSingularEPrimeE() {
		DoubleMatrix2D a = DoubleFactory2D.dense.make(new double[][] {
				{2, 1, 1, 0}, {1, 2, 0, 1}, {1, 0, 2, 1}, {0, 1, 1, 2}});
		for (DoubleMatrix2D inverse : new DoubleMatrix2D[] {Algorithms.pinv(a), Algorithms.pinv2(a)}) {
			DoubleMatrix2D product = Algorithms.ALGEBRA.mult(Algorithms.ALGEBRA.mult(a, inverse), a);
			assertTrue(new Property(1e-9).equals(a, product), product.toString());
		}
	}

	/**
	 * pinv2 takes any matrix: a tall one that is not symmetric, and its transpose.
	 */
	@Test
	void pseudoInverseOfRectangularMatrices() {
		DoubleMatrix2D tall = DoubleFactory2D.dense.make(new double[][] {{1, 2}, {0, 1}, {1, 0}});
		for (DoubleMatrix2D a : new DoubleMatrix2D[] {tall, Algorithms.ALGEBRA.transpose(tall)}) {
			DoubleMatrix2D product = Algorithms.ALGEBRA.mult(Algorithms.ALGEBRA.mult(a, Algorithms.pinv2(a)), a);
			assertTrue(new Property(1e-9).equals(a, product), product.toString());
		}
	}
}
