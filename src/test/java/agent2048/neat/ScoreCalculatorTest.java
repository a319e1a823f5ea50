/*
 * Checks the score for reaching a tile and checks that main reads tile values line by line from
 * standard input, prompting and printing a score for each.
 */
package agent2048.neat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests the score at a tile and the program that prints it.
 */
public class ScoreCalculatorTest {

	@Test
	public void scoresTilesBelowAtAndAboveFour() {
		assertEquals( 0, ScoreCalculator.scoreAtTile( 2 ) );
		assertEquals( 4, ScoreCalculator.scoreAtTile( 4 ) );
		// The three values fit (log2(tile) − 1) × tile: 2 gives 0 × 2, 4 gives 1 × 4, 8 gives 2 ×
		// 8 = 16, and 2048 gives 10 × 2048.
		assertEquals( 20480, ScoreCalculator.scoreAtTile( 2048 ) );
	}

	@Test
	public void mainPrintsTheScoreOfEachTypedTile() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn( new ByteArrayInputStream( "8\n2048\n".getBytes() ) );
		System.setOut( new PrintStream( printed ) );
		ScoreCalculator.main( null );
		// System.out is restored before the assertion so that later output goes to the console
		// again.
		System.setOut( out );
		// endsWith ignores whatever main prints before the first score.
		assertTrue( printed.toString().endsWith( "Tile 8: Score 16\nInput a tile value\nTile 2048: Score 20480\n" ) );
	}
}
