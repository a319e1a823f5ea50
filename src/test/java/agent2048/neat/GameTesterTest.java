/*
 * Plays a seeded game with an agent whose first output always wins and checks that testGame
 * returns a positive result before the timeout.
 */
package agent2048.neat;

import static org.junit.Assert.assertTrue;

import com.anji.integration.Activator;
import com.bulenkov.game2048.Game2048;

import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Tests a game played by an agent.
 */
public class GameTesterTest {

	@Test( timeout = 60000 )
	public void endsTheGameWhenThePreferredMoveChangesNothing() {
		GameTester tester = new GameTester( new Game2048( 2048, 1 ), Logger.getLogger( GameTesterTest.class ), false );
		Activator alwaysUp = new Activator() {
			public double[] next( double[] stimuli ) {
				return new double[] { 1, 0, 0, 0 };
			}

			public int getOutputDimension() {
				return 4;
			}
		};
		// The timeout fails the test if the game keeps looping once the preferred move no longer
		// changes the board.
		assertTrue( tester.testGame( alwaysUp, 0 ) > 0 );
	}
}
