/*
 * Small working replacement for the Swing game com.bulenkov.game2048.Game2048, which no registry
 * serves: only what agent2048 calls, written from its callers.
 */
package com.bulenkov.game2048;

import java.awt.Graphics;
import java.util.Arrays;
import java.util.Random;

import javax.swing.JPanel;

/**
 * A 4x4 game of 2048 that paints its board and score.
 */
public class Game2048 extends JPanel {
	private static final long NULL_SEED = 0;
	private final int[] tiles = new int[ 16 ];
	private final int targetTile;
	private Random random;
	private boolean nullSeed = false;
	private int score;

	public Game2048( int targetTile ) {
		this( targetTile, new Random().nextLong() );
	}

	public Game2048( int targetTile, long seed ) {
		this.targetTile = targetTile;
		random = new Random( seed );
		resetGame();
	}

	/**
	 * From now on each reset starts the randomizer from one fixed seed.
	 */
	public void setNullSeed() {
		nullSeed = true;
	}

	/**
	 * Empties the board, sets the score to 0 and adds two random tiles.
	 */
	public void resetGame() {
		if ( nullSeed )
			random = new Random( NULL_SEED );
		Arrays.fill( tiles, 0 );
		score = 0;
		addTile();
		addTile();
	}

	public void up() {
		move( 0, 1, 4 );
	}

	public void right() {
		move( 3, 4, -1 );
	}

	public void down() {
		move( 12, 1, -4 );
	}

	public void left() {
		move( 0, 4, 1 );
	}

	/**
	 * Slides each line towards its first cell, merging equal neighbours once.
	 */
	private void move( int start, int lineStep, int cellStep ) {
		boolean moved = false;
		for ( int l = 0; l < 4; l++ ) {
			int first = start + l * lineStep;
			int[] line = new int[ 4 ];
			int n = 0;
			boolean mergeable = false;
			for ( int k = 0; k < 4; k++ ) {
				int value = tiles[ first + k * cellStep ];
				if ( value == 0 )
					continue;
				if ( mergeable && line[ n - 1 ] == value ) {
					line[ n - 1 ] *= 2;
					score += line[ n - 1 ];
					mergeable = false;
				}
				else {
					line[ n++ ] = value;
					mergeable = true;
				}
			}
			for ( int k = 0; k < 4; k++ ) {
				int i = first + k * cellStep;
				moved |= tiles[ i ] != line[ k ];
				tiles[ i ] = line[ k ];
			}
		}
		if ( moved )
			addTile();
	}

	private void addTile() {
		int[] empty = new int[ 16 ];
		int n = 0;
		for ( int i = 0; i < 16; i++ )
			if ( tiles[ i ] == 0 )
				empty[ n++ ] = i;
		if ( n > 0 )
			tiles[ empty[ random.nextInt( n ) ] ] = random.nextInt( 10 ) == 0 ? 4 : 2;
	}

	public boolean didWin() {
		return getLargest() >= targetTile;
	}

	/**
	 * @return true when no move can change the board
	 */
	public boolean didLose() {
		for ( int i = 0; i < 16; i++ )
			if ( tiles[ i ] == 0 || i % 4 < 3 && tiles[ i ] == tiles[ i + 1 ] || i < 12 && tiles[ i ] == tiles[ i + 4 ] )
				return false;
		return true;
	}

	/**
	 * @return a new array of the tile values, row by row
	 */
	public double[] getTileValues() {
		return Arrays.stream( tiles ).asDoubleStream().toArray();
	}

	public int getScore() {
		return score;
	}

	public int getLargest() {
		return Arrays.stream( tiles ).max().getAsInt();
	}

	@Override
	protected void paintComponent( Graphics g ) {
		super.paintComponent( g );
		for ( int i = 0; i < 16; i++ ) {
			int x = 10 + i % 4 * 80, y = 10 + i / 4 * 80;
			g.drawRect( x, y, 75, 75 );
			if ( tiles[ i ] > 0 )
				g.drawString( String.valueOf( tiles[ i ] ), x + 30, y + 42 );
		}
		g.drawString( "Score: " + score, 10, 345 );
	}
}
