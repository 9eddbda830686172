/*
 * Launches the game through GameDriver on a 1280x800 landscape screen, checks the start menu with
 * level 0's blocks behind it, then taps New Game and steps a frame to reach Instructions with
 * level 1 loaded. Two more taps start play, with the score view showing "Score: 0".
 */
package evmevel.dnabreaker;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartTest {
    @Test
    public void launchesToTheMenuAndNewGameReachesPlay() {
        GameDriver game = new GameDriver();
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_in_button));
        assertEquals(View.GONE, game.visibility(R.id.loadingscreen));
        assertEquals(GameLoop.GameState.FirstStart, GameLoop.CurrentState);
        assertEquals(GameDriver.blocksIn(0), GameLoop.blockB.blockCount);

        // (376, 355) is the same start-button point that RulesTest presses on StartMenuHandler.
        game.tap(376, 355);
        game.frame();
        assertEquals(GameLoop.GameState.Instructions, GameLoop.CurrentState);
        assertEquals(GameDriver.blocksIn(1), GameLoop.blockB.blockCount);
        // Each of the two releases near the bottom edge of the 800-pixel screen is needed before
        // the state becomes Playing.
        game.tap(640, 780);
        game.tap(640, 780);
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);
        assertEquals(View.VISIBLE, game.visibility(R.id.score_view));
        assertEquals("Score: 0", game.activity.scoreView.getText().toString());
    }
}
