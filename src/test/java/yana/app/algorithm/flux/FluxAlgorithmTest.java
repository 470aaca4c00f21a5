package yana.app.algorithm.flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import cern.colt.matrix.DoubleMatrix1D;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import yana.app.algorithm.Algorithms;
import yana.app.algorithm.FluxNetworks;
import yana.app.model.event.FluxAlgorithmEvent;
import yana.app.model.event.IFluxAlgorithmListener;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.EModeMatrix;

class FluxAlgorithmTest {

	/**
	 * Listens like FluxAlgorithmMonitor: reads the figures it shows on every change.
	 */
	private static class Monitor implements IFluxAlgorithmListener {
		final CountDownLatch changes;
		final CountDownLatch finished = new CountDownLatch(1);
		volatile double firstDistance = Double.NaN;
		volatile Throwable failure;

		Monitor(int changes) {
			this.changes = new CountDownLatch(changes);
		}

		public void fluxAlgorithmChanged(FluxAlgorithmEvent e) {
			IFluxAlgorithmStrategy s = e.getSource();
			if (Double.isNaN(firstDistance))
				firstDistance = s.getDistance();
			s.getFeatureCount();
			s.getMaxFeatureCount();
			s.getGenerationCount();
			changes.countDown();
		}

		public void fluxAlgorithmFinished(FluxAlgorithmEvent e) {
			finished.countDown();
		}
	}

	/**
	 * init, run on a thread until the given number of changes (or 10 s), finish; the activities
	 * of the best solution in mode order.
	 */
	private static DoubleMatrix1D fit(IFluxAlgorithmStrategy strategy, EModeMatrix matrix,
			ActivityVector target, Monitor monitor) throws InterruptedException {
		strategy.init(matrix, target);
		strategy.addFluxAlgorithmListener(monitor);
		Thread thread = new Thread(strategy);
		thread.setUncaughtExceptionHandler((t, ex) -> monitor.failure = ex);
		try {
			thread.start();
			monitor.changes.await(10, TimeUnit.SECONDS);
			strategy.finish();
			thread.join(10000);
		} finally {
			strategy.removeFluxAlgorithmListener(monitor);
		}
		assertNull(monitor.failure);
		assertEquals(0, monitor.finished.getCount(), "finished event");
		return strategy.getBestSolution().toActivityVector(matrix.getHeaderObjects()).getActivityMatrix();
	}

	/**
	 * E·activities points the way of the target: the distance of the two unit vectors is at most
	 * the tolerance.
	 */
	private static void assertFits(EModeMatrix matrix, ActivityVector target, DoubleMatrix1D activities,
			double tolerance) {
		DoubleMatrix1D flux = Algorithms.normalize2(Algorithms.ALGEBRA.mult(matrix.getEModeMatrix(), activities));
		double distance = Math.sqrt(Algorithms.sumOfSquaredDifferences(flux, target.getNormalizedActivityMatrix()));
		assertTrue(distance <= tolerance, "distance " + distance + " for " + activities);
	}

	static Stream<Arguments> strategies() {
		return Stream.of(
				arguments(QPOptimizationEVD.getInstance(), 1, 1e-9),
				arguments(QPOptimizationLUD.getInstance(), 1, 1e-9),
				arguments(GradientDescentFluxAlgorithm.getInstance(), 50, 1e-6),
				arguments(GeneticFluxAlgorithm.getInstance(), 5, 0.05),
				arguments(EvolutionaryFluxAlgorithm.getInstance(), 30, 0.05));
	}

	@ParameterizedTest
	@MethodSource("strategies")
	void fitsTargetMadeFromKnownActivities(IFluxAlgorithmStrategy strategy, int changes, double tolerance)
			throws InterruptedException {
		EModeMatrix matrix = FluxNetworks.branched();
		ActivityVector target = FluxNetworks.target(matrix, 1.0, 0.5, 0.25);
		Monitor monitor = new Monitor(changes);
		DoubleMatrix1D activities = fit(strategy, matrix, target, monitor);
		assertEquals(3, activities.size());
		assertEquals(0, monitor.changes.getCount(), "progress events");
		assertFits(matrix, target, activities, tolerance);
	}

	/**
	 * A_ext -R1-> B, 3 B -R2-> C_ext, B -R3-> D_ext: E'E = [[2, 3], [3, 10]], so LU swaps its rows.
	 */
	@Test
	void luSolveFollowsTheRowPivots() throws InterruptedException {
		EModeMatrix matrix = FluxNetworks.matrix("iii", new int[] {1, 0, 1}, new int[] {3, 1, 0});
		ActivityVector target = FluxNetworks.target(matrix, 1.0, 0.5);
		assertFits(matrix, target, fit(QPOptimizationLUD.getInstance(), matrix, target, new Monitor(1)), 1e-9);
	}

	/**
	 * A_ext <-R1-> B <-R2-> C_ext and A_ext -R3-> D_ext, the reversible mode running backwards and
	 * largest: scaling by it must keep the signs.
	 */
	@Test
	void scalingKeepsTheSignsOfReversibleModes() throws InterruptedException {
		EModeMatrix matrix = FluxNetworks.matrix("rri", new int[] {1, 1, 0}, new int[] {0, 0, 1});
		ActivityVector target = FluxNetworks.target(matrix, -1.0, 0.5);
		assertFits(matrix, target, fit(QPOptimizationEVD.getInstance(), matrix, target, new Monitor(1)), 1e-9);
		assertFits(matrix, target, fit(GradientDescentFluxAlgorithm.getInstance(), matrix, target, new Monitor(50)), 1e-6);
	}

	/**
	 * A_ext -R1-> B_ext fitted to R1 running backwards: the irreversible mode's activity is
	 * cleared, and the all-zero result is scaled to zero, not to NaN.
	 */
	@Test
	void clearedActivitiesStayZero() throws InterruptedException {
		EModeMatrix matrix = FluxNetworks.matrix("i", new int[] {1});
		ActivityVector target = FluxNetworks.target(matrix, -1.0);
		assertEquals(0.0, fit(QPOptimizationEVD.getInstance(), matrix, target, new Monitor(1)).get(0));
		assertEquals(0.0, fit(GradientDescentFluxAlgorithm.getInstance(), matrix, target, new Monitor(50)).get(0));
	}

	/**
	 * A run paused long enough for its idle loop to be compiled still sees finish() from the
	 * interface thread.
	 */
	@Test
	void finishEndsAPausedRun() throws InterruptedException {
		EModeMatrix matrix = FluxNetworks.branched();
		ActivityVector target = FluxNetworks.target(matrix, 1.0, 0.5, 0.25);
		for (IFluxAlgorithmStrategy strategy : new IFluxAlgorithmStrategy[] {
				GeneticFluxAlgorithm.getInstance(), EvolutionaryFluxAlgorithm.getInstance() }) {
			strategy.init(matrix, target);
			Monitor monitor = new Monitor(1);
			strategy.addFluxAlgorithmListener(monitor);
			Thread thread = new Thread(strategy);
			thread.start();
			monitor.changes.await(10, TimeUnit.SECONDS);
			strategy.pause();
			Thread.sleep(2000);
			strategy.finish();
			thread.join(5000);
			strategy.removeFluxAlgorithmListener(monitor);
			assertFalse(thread.isAlive(), strategy + " still runs");
		}
	}

	/**
	 * Below 5000 modes the genetic population is seeded from the pseudo-inverse solution, so the
	 * first generation already holds the exact fit: with more modes than reactions (three inputs
	 * and two outputs of B, six modes) and with as many, linearly dependent (two and two, four).
	 */
	@Test
	void geneticPopulationIsSeededFromThePseudoInverse() throws InterruptedException {
		EModeMatrix wide = FluxNetworks.matrix("iiiii", new int[] {1, 0, 0, 1, 0}, new int[] {1, 0, 0, 0, 1},
				new int[] {0, 1, 0, 1, 0}, new int[] {0, 1, 0, 0, 1}, new int[] {0, 0, 1, 1, 0},
				new int[] {0, 0, 1, 0, 1});
		EModeMatrix square = FluxNetworks.matrix("iiii", new int[] {1, 0, 1, 0}, new int[] {1, 0, 0, 1},
				new int[] {0, 1, 1, 0}, new int[] {0, 1, 0, 1});
		for (EModeMatrix matrix : new EModeMatrix[] {wide, square}) {
			int modes = matrix.getHeaderObjects().length;
			double[] activities = new double[modes];
			Arrays.fill(activities, 0.5);
			ActivityVector target = FluxNetworks.target(matrix, activities);
			Monitor monitor = new Monitor(1);
			fit(GeneticFluxAlgorithm.getInstance(), matrix, target, monitor);
			assertTrue(monitor.firstDistance < 1e-9, "first generation " + monitor.firstDistance);
		}
	}
}
