package agent2048.neat;

import com.anji.neat.Evolver;
import com.anji.neat.NeatChromosomeUtility;
import com.anji.neat.NeuronType;
import com.anji.util.Properties;

import org.apache.log4j.Logger;
import org.jgap.Chromosome;

/**
 * Drives the evolution process for neuroevolution of a 2048 playing agent
 */
public class Agent2048Evolver extends Evolver {

	private static Logger logger = Logger.getLogger( Agent2048Evolver.class );

	/**
	 * Evolves an agent and logs the champion's figures.
	 * 
	 * @param args args[0] == {@link Properties} resource file
	 * @throws Exception
	 */
	public static void main( String[] args ) throws Exception {
		Properties props = new Properties();
		props.loadFromResource( args[ 0 ] );
		Agent2048Evolver evolver = new Agent2048Evolver();
		evolver.init( props );
		evolver.run();
		logConclusion( evolver.getGenerationOfFirstSolution(), evolver.getChamp() );
	}
	
	/**
	 * Logs statistics about the champion chromosome of the run. They are counted from the
	 * chromosome's allele list, so they describe the stored genotype.
	 */
	private static void logConclusion( int generationOfFirstSolution, Chromosome champ ) {
		logger.info( "generation of first solution == " + generationOfFirstSolution );
		// Counts connection genes only; hidden neurons are counted separately on the next line,
		// and input and output neurons are excluded.
		logger.info( "champ # connections == " + NeatChromosomeUtility.getConnectionList( champ.getAlleles() ).size() );
		logger.info( "champ # hidden nodes == " + NeatChromosomeUtility.getNeuronList( champ.getAlleles(), NeuronType.HIDDEN ).size() );
		logger.info( "fitness == " + champ.getFitnessValue() );
	}
}
