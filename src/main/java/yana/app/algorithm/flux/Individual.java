package yana.app.algorithm.flux;

import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleMatrix1D;

import com.zenvitor.Range;

/**
 * Candidate activity vector together with the fitness from its last evaluation.
 */
public class Individual {

	/**
	 * Holds 1 until setFitness() is called.
	 */
	private double fitness = 1D;
	
	private DoubleMatrix1D activities = null;
	
	public static final Range<Double> FeatureRange = new Range<Double>(0D, 1D);
	
	
	/**
	 * Constructor.
	 * @param size The size.
	 */
	public Individual(int size) {
		// All activities start at 0.
		this.activities = DoubleFactory1D.dense.make(size);
	}
	
	
	
	/**
	 * Get the related fitness. This will return the fitness from the last evaluation.
	 * @return The fitness.
	 */
	public double getFitness() {
		return this.fitness;
	}
	
	/**
	 * Set the new fitness of this vector.
	 * @param fitness The fitness.
	 */
	public void setFitness(double fitness) {
		this.fitness = fitness;
	}
	
	/**
	 * Get the activities (feature vector).
	 * @return The features.
	 */
	public DoubleMatrix1D getActivities() {
		// Returns the held vector itself, so changes to it change this individual.
		return this.activities;
	}
}
