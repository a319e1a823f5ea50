package agent2048.neat;

import com.anji.persistence.Persistence;
import com.anji.util.DummyConfiguration;
import com.anji.util.Properties;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.jgap.Chromosome;

/**
 * Loads a stored chromosome and evaluates it with the 2048 fitness function.
 */
public class AgentEvaluator2048 {

	public static final Logger logger = Logger.getLogger( AgentEvaluator2048.class );

	/**
	 * Run evaluation.
	 * 
	 * @param args args[0] == {@link Properties} resource file, args[1] == chromosome id
	 * @throws Exception
	 */
	public static void main( String[] args ) throws Exception {
		AgentFitnessFunction2048 fitnessFunction = new AgentFitnessFunction2048();
		Properties props = new Properties();
		// init must run before setForEval, because it creates the tester that setForEval
		// configures.
		props.loadFromResource( args[ 0 ] );
		fitnessFunction.init( props );
		// The persistence class is named in the properties, so the chromosome id in args[1] must
		// exist in that store.
		Persistence persist = ( Persistence ) props.newObjectProperty( "persistence" );
		DummyConfiguration config = new DummyConfiguration();
		Chromosome c = persist.loadChromosome( args[ 1 ], config );
		if ( c == null )
			throw new IllegalArgumentException( "no chromosome found: " + args[ 1 ] );
		ArrayList<Chromosome> genotypes = new ArrayList<Chromosome>();
		genotypes.add( c );
		
		// Switches to a 200 ms move delay, a cleared game seed and a visible window before the
		// single evaluation.
		fitnessFunction.setForEval();
		fitnessFunction.evaluate( genotypes );
	}
}
