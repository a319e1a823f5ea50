package agent2048.neat;

import com.anji.integration.Activator;
import com.anji.integration.ActivatorTranscriber;
import com.anji.util.Configurable;
import com.anji.util.Properties;
import com.bulenkov.game2048.Game2048;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jgap.BulkFitnessFunction;
import org.jgap.Chromosome;

/**
 * Fitness function for evolving 2048 agents. Delivers the average game score
 * as the fitness value.
 * 
 */
public class AgentFitnessFunction2048 implements BulkFitnessFunction, Configurable {
	private static final String NUM_TRIALS_KEY = "2048.trials";
	private static final String TGT_TILE_KEY = "2048.target.tile";
	private static final String MV_DELAY_KEY = "2048.move.delay";
	private static final String DISPLAY_KEY = "2048.display";
	private static final String RANDOM_SEED_KEY = "2048.random.seed";
	/**
	 * Read without a default, so a missing key fails init.
	 */
	private static final String POPULATION_KEY = "popul.size";
	private static final String FITNESS_MULT_KEY = "2048.fitness.multiplier";
	
	private static final int DEFAULT_NUM_TRIALS = 10;
	private static final int DEFAULT_TGT_TILE = 2048;
	private static final long DEFAULT_MV_DELAY = 10;
	private static final boolean DEFAULT_DISPLAY = true;
	private static final int DEFAULT_FITNESS_MULT = 100;
	
	private int numTrials = DEFAULT_NUM_TRIALS;
	private int tgtTile = DEFAULT_TGT_TILE;
	private long moveDelay = DEFAULT_MV_DELAY;
	private boolean gameDisplay = DEFAULT_DISPLAY;
	private int populSize;
	private long randomSeed;
	private double fitnessMultiplier = DEFAULT_FITNESS_MULT;
	
	private double[][] fitnessFactor = null;
	private GameTester tester = null;
	private int maxFitness;
	private static final Logger logger = Logger.getLogger(AgentFitnessFunction2048.class);
	private ActivatorTranscriber factory;
	private double highestScore = 0;
	private int largestTile = 0;
	
	/**
	 * Reads in values for the configurable parameters in the init file.
	 */
	@Override
	public void init( Properties props ) throws Exception {
		try {
			// Any failure in this block, including a missing popul.size, is rethrown as
			// IllegalArgumentException carrying only the class name and message.
			factory = ( ActivatorTranscriber ) props.singletonObjectProperty( ActivatorTranscriber.class );
			numTrials = props.getIntProperty( NUM_TRIALS_KEY, DEFAULT_NUM_TRIALS );
			tgtTile = props.getIntProperty( TGT_TILE_KEY, DEFAULT_TGT_TILE );
			moveDelay = props.getLongProperty( MV_DELAY_KEY, DEFAULT_MV_DELAY );
			gameDisplay = props.getBooleanProperty( DISPLAY_KEY, DEFAULT_DISPLAY );
			populSize = props.getIntProperty( POPULATION_KEY );
			fitnessMultiplier = props.getDoubleProperty( FITNESS_MULT_KEY, DEFAULT_FITNESS_MULT );
			
			// Attempts to retrieve a random seed, and will use an arbitrary one if it does not exist
			try {
				randomSeed = props.getLongProperty( RANDOM_SEED_KEY );
				tester = new GameTester( new Game2048( tgtTile, randomSeed ), 
					logger, gameDisplay );
			}
			catch( RuntimeException re ) {
				tester = new GameTester( new Game2048( tgtTile ), logger, gameDisplay );
			}
			// For tile 2^k this is (k-1)*2^k; the default 2048 gives 20480.
			maxFitness = ScoreCalculator.scoreAtTile( tgtTile );
		}
		 catch (Exception e) {
			throw new IllegalArgumentException("invalid properties: "
				+ e.getClass().toString() + ": " + e.getMessage());
		}
	}

	/**
	 * Drives the evaluation process for the present generation
	 */
	public void evaluate( List genotypes ) {
		// highestScore and largestTile collect over every chromosome in this list and are logged
		// afterwards; they are reset first, so each call starts from 0.
		highestScore = 0;
		largestTile = 0;
		int cNum = 0;
		for (Iterator it = genotypes.iterator(); it.hasNext();) {
			Chromosome c = (Chromosome)it.next();
			evaluate(c, cNum++);
		}
		logger.info("Highest Score = " + highestScore);
		logger.info("Largest Tile = " + largestTile);
	}
	
	/**
	 * Evaluates a 2048 playing agent for a specified number of trials and sets a
	 * fitness score for that agent using the average.
	 * 
	 * @param c	The chromosome to be evaluated
	 */
	private void evaluate( Chromosome c, int cNum ) {
		try {
			// The tester and game are reused across chromosomes, so state is reset before each
			// one.
			tester.resetTester();
			Activator activator = factory.newActivator( c );
			int fitness = 0;
			int score = 0;
			int tile = 0;
			int i;
			for (i = 0; i < numTrials; i++) {
				score = tester.testGame(activator, moveDelay);
				tile = tester.getLargestTile();
				if (score > highestScore) highestScore = score;
				if (tile > largestTile)	largestTile = tile;
				fitness += score;
			}
			// Integer division truncates, e.g. trial scores 1000, 1500 and 1201 give 3701 / 3 =
			// 1233. With zero trials this divides by zero, and the catch below assigns 0.
			fitness = fitness / i;
		
			logger.debug( "chromosome " + c.toString() + " fitness: " + fitness);
			c.setFitnessValue( fitness );
		}
		catch ( Throwable e ) {
			logger.warn( "error evaluating chromosome " + c.toString(), e );
			c.setFitnessValue( 0 );
		}
	}

	@Override
	public int getMaxFitnessValue() {
		// With defaults, 20480 * 100 = 2048000. The product is truncated to int.
		return (int)(maxFitness * fitnessMultiplier);
	}

	/**
	 * Turns off Game2048 randomization seed and turns on the game display for
	 * testing and grading purposes.
	 */
	public void setForEval() {
		moveDelay = 200;
		tester.setNullSeed();
		tester.setDisplay(true);
	}
	
	public int getHighestScore() {
		// Only int scores are ever stored, so this cast loses nothing.
		return (int)highestScore;
	}
	
	public int getEvalLargestTile() {
		return largestTile;
	}
}
