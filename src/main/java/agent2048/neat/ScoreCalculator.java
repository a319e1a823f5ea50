/*
 * Computes the score earned in building a given tile by merging, recursively, plus a console loop
 * for trying values.
 */
package agent2048.neat;

import java.util.Scanner;

/**
 * Class that calculates potential score based on a k-th power tile
 * 
 */
public class ScoreCalculator {
	
	public static int scoreAtTile( int tile ) {
		if ( tile == 4 ) {
			return 4;
		}
		else if( tile < 4 ) {
			return 0;
		}
		// The score is two half-tiles' scores plus this merge, so 8 gives 2*4+8 = 16 and 16 gives
		// 48.
		return 2 * scoreAtTile( tile / 2 ) + tile;
	}

	
	public static void main( String[] args ) {
		Scanner sc = new Scanner( System.in );
		int tile;
		do {
			System.out.printf( "Input a tile value\n" );
			tile = sc.nextInt();
			System.out.printf( "Tile %d: Score %d\n", tile, scoreAtTile( tile ) );
		} while ( sc.hasNextInt() );
		sc.close();
	}
}
