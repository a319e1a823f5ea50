/*
 * Exercises the 2048 fitness function with the shared agent2048.properties, cut to one trial per
 * chromosome. One test shows that init needs popul.size. The other evaluates two minimal networks,
 * then checks each fitness, the kept highest score and the largest tile reached.
 */
package agent2048.neat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.anji.neat.ConnectionAllele;
import com.anji.neat.NeuronAllele;
import com.anji.neat.NeuronType;
import com.anji.util.Properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jgap.Chromosome;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the fitness function's settings and evaluation.
 */
public class AgentFitnessFunction2048Test {
	private final Properties props = new Properties();

	@Before
	public void loadProperties() throws Exception {
		props.loadFromResource( "agent2048.properties" );
		props.setProperty( "2048.trials", "1" );
	}

	@Test
	public void initRefusesAMissingPopulationSize() {
		// The Properties getters throw IllegalArgumentException for a missing key, and the test
		// expects init to let that through.
		props.remove( "popul.size" );
		assertThrows( IllegalArgumentException.class, () -> new AgentFitnessFunction2048().init( props ) );
	}

	@Test
	public void evaluateSetsEachFitnessAndKeepsTheBestFigures() throws Exception {
		AgentFitnessFunction2048 function = new AgentFitnessFunction2048();
		function.init( props );
		// Weights 1 and -1 give two networks that differ only in the sign of their one connection.
		List<Chromosome> chromosomes = Arrays.asList( network( 1 ), network( -1 ) );
		function.evaluate( chromosomes );
		int first = chromosomes.get( 0 ).getFitnessValue();
		int second = chromosomes.get( 1 ).getFitnessValue();
		assertTrue( first > 0 && second > 0 );
		// one game each, so each fitness is that game's score
		assertEquals( Math.max( first, second ), function.getHighestScore() );
		assertTrue( function.getEvalLargestTile() >= 8 );
	}

	// 16 inputs, 4 outputs and one connection
	private static Chromosome network( double weight ) {
		List<Object> alleles = new ArrayList<>();
		for ( int i = 0; i < 20; i++ )
			alleles.add( new NeuronAllele( i, i < 16 ? NeuronType.INPUT : NeuronType.OUTPUT ) );
		// Ids 0 to 15 are inputs and 16 to 19 are outputs, so this links the first input to the
		// second output.
		alleles.add( new ConnectionAllele( 0, 17, weight ) );
		return new Chromosome( alleles );
	}
}
