/*
 * Checks that replaying an id the store does not hold fails with an IllegalArgumentException whose
 * message names that id.
 */
package agent2048.neat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Tests the replay of a stored agent.
 */
public class AgentEvaluator2048Test {

	@Test
	public void refusesAnUnknownChromosomeId() {
		IllegalArgumentException e = assertThrows( IllegalArgumentException.class,
			() -> AgentEvaluator2048.main( new String[] { "agent2048.properties", "unknown" } ) );
		assertEquals( "no chromosome found: unknown", e.getMessage() );
	}
}
