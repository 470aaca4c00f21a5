package yana.app.algorithm.flux;

import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.linalg.Algebra;

import com.zenvitor.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.swing.event.EventListenerList;

import yana.app.algorithm.Algorithms;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.event.FluxAlgorithmEvent;
import yana.app.model.event.IFluxAlgorithmListener;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.ActivityVectorImpl;
import yana.app.model.matrix.EModeMatrix;

/**
 * This algorithm implements an Evolutionary Algorithm approach.
 * It uses Mutation, rank based selection and uniform crossover.
 */
public class EvolutionaryFluxAlgorithm implements IFluxAlgorithmStrategy {
 
	/**
	 * Shared by every caller of getInstance; init resets all run state, so a second init discards
	 * the previous run's results.
	 */
	private static IFluxAlgorithmStrategy _INSTANCE = null;
    private static final int POPULATION_SIZE = 100;
    private static final Random random = new Random();
    private static final Algebra algebra = new Algebra();
    
    private IReaction[] reactions = null;
    private IReaction[] emodes = null;
    private EModeMatrix emodeMatrix = null;
    private ActivityVector target = null;
    private int maxFeatureCount = 0;
    private int featureCount = 0;
    private Individual bestIndividual = null;
    private volatile boolean done = false;
    private volatile boolean paused = false;
    private boolean minimumFitnessReached = false;
    private double minFitness = 0;
    private int generationCounter = 0;
    private EventListenerList listenerList = new EventListenerList();
    private int[] emodeLengths = null;

    /**
     * Orders by descending fitness value, so after sorting the smallest deviation (the fittest)
     * sits at the last index. calcProbabilities relies on this to give the fittest the highest
     * rank.
     */
    private class FitnessComparator implements Comparator<Individual> {
    	
    	@Override
		public boolean equals(Object obj) {
			// not needed
			return false;
		}
		
		/**
		 * fitter means those individuals with the minimal fitness values!
		 */
		@Override
        public int compare(Individual o1, Individual o2) {
            // Equal fitness keeps 0, so ties keep their relative order in the stable sort.
            int comparison = 0;
            if(o1.getFitness() == o2.getFitness())
            	comparison = 0;
            else if(o1.getFitness() < o2.getFitness())
				comparison = 1;
            else
				comparison = -1;
            return comparison;
        }
    }
    
    private EvolutionaryFluxAlgorithm() {
    	//private constructor is needed because this is a singleton
    }
    
    public static IFluxAlgorithmStrategy getInstance() {
    	if(_INSTANCE == null)
    		_INSTANCE = new EvolutionaryFluxAlgorithm();
    	return _INSTANCE;
    }
    
	@Override
	public void init(EModeMatrix emodeMatrix, ActivityVector target) {
		// Genes correspond to e-modes (matrix columns), not reactions.
		this.reactions = emodeMatrix.getRowObjects();
		this.emodes = emodeMatrix.getHeaderObjects();
		this.emodeMatrix = emodeMatrix;
		this.target = target;
		this.emodeLengths = new int[emodes.length];
		for(int i = 0; i < emodes.length; i++)
			this.emodeLengths[i] = emodes[i].getSubReactions().size();
		// could be changed...
		this.maxFeatureCount = this.emodes.length;
		this.featureCount = this.maxFeatureCount;
		this.bestIndividual = null;
		this.done = false;
		this.paused = false;
		this.minimumFitnessReached = false;
		// The threshold scales with the number of e-modes; for example, 40 e-modes give 0.2.
		// Reaching it only sets a flag and never stops the loop.
		this.minFitness = this.maxFeatureCount / 200.0;
		this.generationCounter = 0;
	}

	@Override
	public void run() {
		// featureCount is 0 when the matrix has no e-modes, and that is rejected as uninitialized
		// too.
		if(this.reactions == null ||
		   this.emodes == null ||
		   this.target == null ||
		   this.maxFeatureCount == 0 ||
		   this.featureCount == 0)
			throw new RuntimeException("Algorithm not initialized!");
		runEvolutionaryAlgorithm();
	}
	
    private void runEvolutionaryAlgorithm(){
    	List<Individual> population = new ArrayList<Individual>(POPULATION_SIZE);
    	populate(population);
    	// Evaluates and sorts the first population, so the first selectParents call sees ranks.
    	this.bestIndividual = findBestIndividual(population);
    	
        // Only finish() ends the loop. While paused it spins without evaluating anything.
        while(!done){
        	if(!paused){
        		this.generationCounter++;
        		List<Individual> offspring = generateOffspring(population);
        		mutate(offspring, generationCounter);
        		// The whole population is replaced each generation. The best individual ever found
        		// is kept separately in bestIndividual, because it may not survive.
        		population = offspring;
        		// This also sorts the list that is now population, preparing the ranks for the
        		// next generation.
        		Individual bestOffspring = findBestIndividual(offspring);
        		// Strictly smaller, so among equal fitness the earlier best is kept.
        		if(bestOffspring.getFitness() < this.bestIndividual.getFitness()){
        			this.bestIndividual = bestOffspring;
        			Log.out("Best fitness: " + this.bestIndividual.getFitness());
        		}
        		if(this.bestIndividual.getFitness() <= this.minFitness)
        			this.minimumFitnessReached = true;
        		// inform observers
        		fireFluxAlgorithmChanged();
        	}
        }
        // ready -> inform observers
        fireFluxAlgorithmFinished();
        Log.out("EA: EXITING\n\n");
    }

	/**
	 * replaces each gene of each individual by a random
	 * activity with probability 1 / featureCount
	 * @param nextGeneration
	 */
    private void mutate(List<Individual> nextGeneration, int time){
    	// XXX: mutation probability means one gene is mutated in the mean
		double mutationProbability = 1.0 / this.featureCount;
        for (int i = 0; i < POPULATION_SIZE; i++) {
        	for(int j = 0; j < this.featureCount; j++){
        		double rnd = EvolutionaryFluxAlgorithm.randomZeroToOne();
        		if(rnd <= mutationProbability){
        			// mutate some gene of this individual:
        			Individual mutant = nextGeneration.get(i);
        			// at the moment: random... maybe we have to change that!
        			double activity = EvolutionaryFluxAlgorithm.randomZeroToOne();
        			mutant.getActivities().setQuick(j, activity);
        		}
        	}
        }
	}

	/**
	 * creates an offspring-generation but do not add
	 * the parents themselves!
	 * @param population
	 * @return
	 */
	private List<Individual> generateOffspring(List<Individual> population){
		List<Individual> offspring = new ArrayList<Individual>();
		
		for(int i = 0; i < EvolutionaryFluxAlgorithm.POPULATION_SIZE; i++){
			Individual[] parents = selectParents(population);
			Individual child = recombine(parents[0], parents[1]);
			offspring.add(child);
		}
		return offspring;
	}
	
	/**
	 * Either parent may be the same individual, because both draws are independent.
	 */
	private Individual recombine(Individual individual, Individual individual1) {
    	return recombinationByUniformCrossover(individual, individual1);
	}

	/** with probability of 0.5 either individual or individual 1
     * is used to share information or as we mean: activity-level
     * @param ind1
     * @param ind2
     * @return 
     */
    private Individual recombinationByUniformCrossover(Individual ind1, Individual ind2) {
		// A new individual, so the parents' vectors stay unchanged.
		Individual child = createIndividual();
		DoubleMatrix1D vector1 = ind1.getActivities();
		DoubleMatrix1D vector2 = ind2.getActivities();
		DoubleMatrix1D childVector = child.getActivities();
		
		for(int i = 0; i < this.featureCount; i++){
			double rnd = EvolutionaryFluxAlgorithm.randomZeroToOne();
			double newValue = 0.0d;
			if(rnd <= 0.5)
				newValue = vector1.getQuick(i);
			else
				newValue = vector2.getQuick(i);
			// now assign new value to the child
			childVector.setQuick(i, newValue);
		}
		
		return child;
	}

	/**
	 * handy method to create an individual with the
	 * maximum feature count
	 */
	private Individual createIndividual(){
		return new Individual(this.maxFeatureCount);
	}
    
	/**
	 * using rank based selection to find
	 * those individuals who are a good choice for 
	 * being recombined
	 * @param population
	 * @return
	 */
    private Individual[] selectParents(List<Individual> population){
    	// Roulette over ranks: index i is picked with probability (i+1)/5050, so the fittest at
    	// index 99 gets about 0.0198 and index 0 gets about 0.0002.
    	Individual[] parents = new Individual[2];
    	
    	double[] probability = calcProbabilities();
    	
    	double rnd = randomZeroToOne();
		double probSum = 0;
		for(int i = 0; i < POPULATION_SIZE; i++){
			probSum += probability[i];
			if(rnd <= probSum){
				parents[0] = population.get(i);
				break;
			}
		}
		
		rnd = randomZeroToOne();
		probSum = 0;
		for(int i = 0; i < POPULATION_SIZE; i++){
			probSum += probability[i];
			if(rnd <= probSum){
				parents[1] = population.get(i);
				break;
			}
		}
		
		return parents;
	}

	/**
	 * Depends on POPULATION_SIZE being 100 and on population being sorted by FitnessComparator.
	 * The ranks sum to 1..100 = 5050, so the probabilities total 1.
	 */
	private double[] calcProbabilities(){
		double[] probability = new double[POPULATION_SIZE];
		for(int i = 0; i < POPULATION_SIZE; i++){
			int rank = i+1;
			// 5050 is the sum of all ranks 1..POPULATION_SIZE
			probability[i] = rank / 5050.0;
		}
		return probability;
	}
    
    private Individual findBestIndividual(List<Individual> population){
    	// bestFitness starts at 0, below any deviation, so the null check is what selects the
    	// first individual.
    	double bestFitness = 0;
    	Individual bestIndividual = null;
    	 
        for (Individual indi : population) {
            //Calculating the fitness of the single attribute
            indi.setFitness(fitness(indi));
            if(indi.getFitness() < bestFitness || bestIndividual == null) {
                bestFitness = indi.getFitness();
                bestIndividual = indi;
            }
        }
        
        // o.k. we need the whole rank to build up the fitness-prop-wheel
        Collections.sort(population, new FitnessComparator());
        
        return bestIndividual;
    }
	
	/**
	 * Lower is fitter: the sum of squared differences between the computed flux distribution and
	 * the normalized target, where 0 means a perfect match.
	 */
	private double fitness(Individual indi){
		DoubleMatrix1D result = Algorithms.computeFluxDistribution(this.emodeMatrix.getEModeMatrixAbs(), 
				indi.getActivities(), true, true);
		return Algorithms.sumOfSquaredDifferences(result, this.target.getNormalizedActivityMatrix());
	}
	private void populate(List<Individual> population){
		population.clear();
        // Creating the initial POPULATION_SIZE Individuals ( or solutions)
        for (int i = 0; i < POPULATION_SIZE; i++) {
            population.add(createRandomIndividual());
        }
	}
	
     /**
     * Create a new Individual with random values
     *
     * @return individual
     */
    private Individual createRandomIndividual() {
        final Individual result = createIndividual();
        for (int i = 0; i < featureCount; i++) {
        	// i means feature, here: reaction->activity_level
            result.getActivities().setQuick(i, EvolutionaryFluxAlgorithm.randomZeroToOne());
        }

		return result;
    }
    
    /**
     * Create a new Individual
     * 
     * @param activities
     * @return
     */
    private Individual createIndividual(DoubleMatrix1D activities){
    	// Values are clamped into the feature range.
    	final Individual result = createIndividual();
    	for(int i = 0; i < activities.size(); i++)
    		result.getActivities().setQuick(i, Individual.FeatureRange.fitToRange(activities.getQuick(i)).doubleValue());
    	
    	return result;
    }
    
    /**
     * Return a pseudo random number between 0 and 1
     *
     * @return random generated value from [0, 1)
     */
    private static double randomZeroToOne() {
        return EvolutionaryFluxAlgorithm.random.nextDouble();
    }    

	@Override
	public String toString(){
		return "Evolutionary Algorithm";
	}
	
	@Override
	public double getDistance() {
    	// NO_DISTANCE_YET signals that no population has been evaluated yet.
    	if(this.bestIndividual != null)
    		return this.bestIndividual.getFitness();
    	else
    		return NO_DISTANCE_YET;
	}

	@Override
	public void pause() {
		this.paused = true;
	}

	@Override
	public void resume() {
		this.paused = false;
	}

	@Override
	public void finish() {
		this.done = true;		
	}

	@Override
	public int getFeatureCount() {
		return this.featureCount;
	}
	
	@Override
	public int getMaxFeatureCount(){
		return this.maxFeatureCount;
	}
	
	public boolean isMinimumFitnessReached(){
		return this.minimumFitnessReached;
	}
	
	@Override
	public IFluxAlgorithmStrategy.Status getStatus(){
		// Paused takes precedence over done.
		if(this.paused)
			return IFluxAlgorithmStrategy.Status.PAUSED;
		else if(this.done)
			return IFluxAlgorithmStrategy.Status.FINISHED;
		else
			return IFluxAlgorithmStrategy.Status.RUNNING;
	}

	/**
	 * Returns the threshold from init, not the fitness of bestIndividual; getDistance gives that
	 * value.
	 */
	public double getBestFitness() {
		return this.minFitness;
	}

	@Override
	public IReactionDoubleMap getBestSolution() {
    	// Valid only after run has evaluated at least the initial population.
    	DoubleMatrix1D raw = this.bestIndividual.getActivities();
    	DoubleMatrix1D normalized = Algorithms.normalize2(raw);
		ActivityVector vector = new ActivityVectorImpl(this.emodes, raw, normalized);
		return ModelFactory.createActivityMap(vector);
	}

	@Override
	public int getGenerationCount() {
		return this.generationCounter;
	}
	
	//Event Handling=========================

	@Override
	public void addFluxAlgorithmListener(IFluxAlgorithmListener l) {
		this.listenerList.add(IFluxAlgorithmListener.class, l);
	}

	@Override
	public void removeFluxAlgorithmListener(IFluxAlgorithmListener l) {
		this.listenerList.remove(IFluxAlgorithmListener.class, l);
	}
	
	private void fireFluxAlgorithmFinished(){
		FluxAlgorithmEvent e = new FluxAlgorithmEvent(this);
		IFluxAlgorithmListener[] listeners = this.listenerList.getListeners(IFluxAlgorithmListener.class);
		for(IFluxAlgorithmListener l : listeners){
			l.fluxAlgorithmFinished(e);
		}
	}
	
	private void fireFluxAlgorithmChanged(){
		FluxAlgorithmEvent e = new FluxAlgorithmEvent(this);
		IFluxAlgorithmListener[] listeners = this.listenerList.getListeners(IFluxAlgorithmListener.class);
		for(IFluxAlgorithmListener l : listeners){
			l.fluxAlgorithmChanged(e);
		}
	}
}
