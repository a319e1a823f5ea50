/*
 * Runs a short evolution of four chromosomes over two generations that stores into a temporary
 * folder, then reads the champion back by its id and checks that it is stored with the same
 * positive fitness.
 */
package agent2048.neat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anji.persistence.Persistence;
import com.anji.util.DummyConfiguration;
import com.anji.util.Properties;

import org.jgap.Chromosome;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests an evolution run as its start joins it.
 */
public class Agent2048EvolverTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void storesAChampionThatLoadsBackByItsId() throws Exception {
		Properties props = new Properties();
		props.loadFromResource( "agent2048.properties" );
		props.setProperty( "popul.size", "4" );
		props.setProperty( "num.generations", "2" );
		// Sending the store to the rule's temporary folder keeps the run from writing anywhere
		// else.
		props.setProperty( "persistence.dir", folder.getRoot().getPath() );
		Agent2048Evolver evolver = new Agent2048Evolver();
		evolver.init( props );
		evolver.run();
		Chromosome champ = evolver.getChamp();
		// A second persistence object built from the same properties reads the same folder, so a
		// match shows the champion reached disk.
		Persistence persist = ( Persistence ) props.newObjectProperty( "persistence" );
		Chromosome stored = persist.loadChromosome( champ.getId().toString(), new DummyConfiguration() );
		assertTrue( champ.getFitnessValue() > 0 );
		assertEquals( champ.getFitnessValue(), stored.getFitnessValue() );
	}
}
