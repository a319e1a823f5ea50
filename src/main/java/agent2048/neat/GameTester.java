package agent2048.neat;

import com.anji.integration.Activator;
import com.bulenkov.game2048.Game2048;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Class that interfaces a 2048 NEAT agent with a graphical implementation of
 * Game2048 to perform evaluations on training set.
 * 
 */
public class GameTester {
	private JFrame frame = null;
	private Game2048 game = null;
	private Logger logger = null;
	private String command = "";
	
	/**
	 * Constructs and sets up a graphical representation of the corresponding 
	 * Game2048 object.
	 * 
	 * @param game Game2048 object corresponding to the graphical display
	 * @param log	Logger from AgentFitnessFunction2048
	 * @param visible	Boolean specifying whether or not the graphics will be 
	 * visible to the user
	 */
	public GameTester( Game2048 game, Logger log, boolean visible ) {
		this.game = game;
		// The frame is built even when hidden, so a window exists for every tester.
		frame = new JFrame();
		frame.setTitle( "2048 Game" + command );
		// Closing the window ends the whole JVM, including a running evolution.
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.setSize( 340, 400 );
		frame.setResizable( false );

		frame.add( game );
		frame.setLocationRelativeTo( null );
		frame.setVisible( visible );
		logger = log;
		logger.debug( "game started" );
	}
	
	/**
	 * Runs a game from a reset board using a 2048 playing agent with a
	 * specified move delay.
	 * 
	 * @param activator	The NEAT-evolved agent that will be playing the game
	 * @param delay	The delay that will occur between moves that the agent 
	 * makes
	 * @return	The final score of the game
	 */
	public int testGame( Activator activator, long delay ) {
		game.resetGame();
		double[] networkOutput = null;
		double greatest = 0;
		int moves = 0;
		int combinations = 0;
		int direction = -1;
		// One flag per network output. Only indices 0 to 3 move the board, so a higher index
		// leaves it unchanged and gets marked stuck.
		boolean[] dirStuck = new boolean[activator.getOutputDimension()];
		double[] preBoard = null;
		double[] postBoard = null;
		while ( !game.didWin() && !game.didLose() ) {
			networkOutput = activator.next( game.getTileValues() );
			int i;
			preBoard = game.getTileValues();
			// start from the first direction that did not leave the board unchanged
			for( i = 0; dirStuck[ i ]; i++ ) {}
			direction = i;
			greatest = networkOutput[ i ];
			for( i = 0; i < networkOutput.length; ++i )	{
				// Stuck directions are skipped even when their output is highest. Otherwise, on an
				// unchanged board, the network would pick the same no-op move forever.
				if ( !dirStuck[ i ] && networkOutput[ i ] > greatest )	{
					direction = i;
					greatest = networkOutput[ i ];
				}
			}
			switch( direction )	{
			case 0:
				game.up();
				break;
			case 1:
				game.right();
				break;
			case 2:
				game.down();
				break;
			case 3:
				game.left();
				break;
			}
			game.repaint();
			postBoard = game.getTileValues();
			try {
				// The delay applies after every move. An interrupt is only logged and play
				// continues.
				TimeUnit.MILLISECONDS.sleep( delay );
			}
			catch ( InterruptedException ie ) {
				logger.warn( "error in game test; game interrupted");
			}
			if( Arrays.equals( preBoard, postBoard ) ) {
				dirStuck[ direction ] = true;
			}
			else {
				// A real move changes the board, which may unblock earlier directions, so all
				// marks are cleared.
				Arrays.fill( dirStuck, false );
			}
		}
		logger.debug( "score " + game.getScore() );
		return game.getScore();
	}
	
	public int getLargestTile() {
		return game.getLargest();
	}
	
	/**
	 * Resets game data
	 */
	public void resetTester() {
		// testGame also resets at its start, so this matters only to callers reading state before
		// a game.
		game.resetGame();
	}
	
	/**
	 * Sets the visibility of the GUI
	 * 
	 * @param b boolean that sets the visibility
	 */
	public void setDisplay(boolean b) {
		frame.setVisible(b);
	}
	
	/**
	 * Nullifies Game2048 randomizer to have repeatable runs for evaluation
	 * purposes.
	 */
	public void setNullSeed() {
		game.setNullSeed();
	}
	
	/**
	 * Returns the game score
	 * 
	 * @return score in the game
	 */
	public int getScore() {
		return game.getScore();
	}
}
