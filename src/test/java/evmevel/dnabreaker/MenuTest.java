/*
 * Drives the main menu and the activity through GameDriver, tapping menu spots in 1280x800 screen
 * pixels and then reading the static state of GameLoop, StartMenuHandler, MainActivity and
 * SoundPlayer. Each test builds its own GameDriver, which resets the sign-in, sound, music and
 * difficulty statics before the activity starts. Sign-in is switched with the activity's own
 * buttons, and the GamesClient's scores and achievements lists show what reached the games
 * service. Lifecycle changes go through the Robolectric controller.
 */
package evmevel.dnabreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.View;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The main menu's and the activity's jobs: difficulty, sound, sign-in, hi-scores, achievements,
 * the back key, pausing and rotation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MenuTest {
    @Test
    public void difficultySetsTheNextGamesSpeed() {
        GameDriver game = new GameDriver();
        // The tap at these pixels selects Pandemic on the menu.
        game.tap(891, 548);
        assertEquals(GameLoop.Difficulty.Pandemic, GameLoop.CurrentDifficulty);
        // onSurfaceCreated runs again before the multiplier is checked, so the asserted 1.5 is the
        // value after a surface rebuild under Pandemic.
        game.loop.onSurfaceCreated(GameDriver.GL, null);
        assertEquals(1.5f, Ball.multiplier, 0);
        game.startGame();
        // Both the shared static speed and ball2's own x speed carry the Pandemic value once level
        // 1 is loaded.
        assertEquals(22.5f, Ball.speed, 0.001f);
        assertEquals(22.5f, game.loop.ball2.xSpeed, 0.001f);
    }

    @Test
    public void fxAndMusicFollowTheIconShown() {
        GameDriver game = new GameDriver();
        ShadowMediaPlayer fx = shadowOf(SoundPlayer.hitBlock);
        ShadowMediaPlayer music = shadowOf(SoundPlayer.music);
        // Each spot is tapped twice, and the volume is checked against whatever the flag now
        // holds, so the test holds whichever tap toggles it; after the four taps sound is on
        // again, as GameDriver left it.
        int[][] taps = {{1107, 758}, {1107, 758}, {1175, 759}, {1175, 759}};
        for (int[] tap : taps) {
            game.tap(tap[0], tap[1]);
            assertEquals(StartMenuHandler.sound ? 1f : 0f, fx.getLeftVolume(), 0);
        }
        assertTrue(StartMenuHandler.sound);
        // The same pattern for music, at two spots further left, judged by the music player's
        // volume.
        int[][] musicTaps = {{860, 758}, {860, 758}, {958, 759}, {958, 759}};
        for (int[] tap : musicTaps) {
            game.tap(tap[0], tap[1]);
            assertEquals(StartMenuHandler.music ? 1f : 0f, music.getLeftVolume(), 0);
        }
        assertTrue(StartMenuHandler.music);
    }

    @Test
    public void hiScoresAndAchievementsNeedSignInThenOpenTheirScreens() {
        GameDriver game = new GameDriver();
        game.tap(377, 455);
        // Signed out, each button only shows a toast, and the null started activity shows neither
        // screen opened.
        assertEquals("Sign in to view Hi-Scores", ShadowToast.getTextOfLatestToast());
        game.tap(378, 553);
        assertEquals("Sign in to view Achievements", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(game.activity).getNextStartedActivity());

        // After the sign-in click the same taps start activities, read back in order by
        // getNextStartedActivity.
        game.click(R.id.sign_in_button);
        game.tap(377, 455);
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, shadowOf(game.activity).getNextStartedActivity().getAction());
        game.tap(378, 553);
        assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(game.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void signInAndOutSwapTheButtonsAndAHeldScoreGoesOutOnce() {
        GameDriver game = new GameDriver();
        // Each click swaps which of the two buttons is visible, and ISSIGNEDIN follows.
        game.click(R.id.sign_in_button);
        assertTrue(MainActivity.ISSIGNEDIN);
        assertEquals(View.GONE, game.visibility(R.id.sign_in_button));
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_out_button));
        game.click(R.id.sign_out_button);
        assertFalse(MainActivity.ISSIGNEDIN);
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_in_button));
        assertEquals(View.GONE, game.visibility(R.id.sign_out_button));

        game.startGame();
        // 3000 less 500 for each lost ball gives the 2000 later submitted; PlayTest shows the same
        // 500 step, 2000 to 1500 to 1000.
        GameLoop.Score = 3000;
        game.loseBothBalls();
        assertEquals(GameLoop.GameState.GameOver, GameLoop.CurrentState);
        assertEquals("Sign in to add your Hi-Score", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_in_button));
        GamesClient client = game.activity.getGamesClient();
        // While signed out the score reaches no leaderboard and is held.
        assertEquals(null, client.scores.get(game.activity.LEADERBOARD_ID));
        // Signing in twice still leaves exactly one entry, so the held score goes out on the first
        // sign-in and not again.
        game.click(R.id.sign_in_button);
        game.click(R.id.sign_out_button);
        game.click(R.id.sign_in_button);
        assertEquals(Arrays.asList(2000L), client.scores.get(game.activity.LEADERBOARD_ID));
    }

    @Test
    public void achievementsUnlockOnlyWhileSignedIn() {
        GameDriver game = new GameDriver();
        game.startGame();
        Ball ball = game.loop.ball;
        Ball ball2 = game.loop.ball2;
        // Only ball2 is in play for the signed-out wall bounces, which must unlock nothing.
        ball.alive = false;
        bounceOffBothWalls(game, ball2);
        GamesClient client = game.activity.getGamesClient();
        assertEquals(Collections.emptyList(), client.achievements);

        game.click(R.id.sign_in_button);
        // Signed in, the left ball is reset and does the same bounces, then takes 15 block hits
        // with ball2 out of play.
        ball.Reset();
        bounceOffBothWalls(game, ball);
        ball2.alive = false;
        // Each pass aims at the first live block, so 15 frames give 15 hits with no paddle touch,
        // passing the 5, 10 and 15 counts.
        for (int hits = 0; hits < 15; hits++) {
            Block block = GameDriver.firstLiveBlock();
            GameDriver.aim(ball, block);
            game.frame();
        }
        // Chance(1) makes every nextFloat return 1, which lets the next frame show the green
        // block; the tap then lands on its centre, converted from screen fractions to pixels.
        game.loop.greenBlock.rnd = new Chance(1);
        game.frame();
        GreenBlock green = game.loop.greenBlock;
        game.tap((green.posX + green.width / 2) * GameLoop.width, (green.posY + green.height / 2) * GameLoop.height);
        // Order matters: the wall rebound, then the three hit counts, then the entry that follows
        // the green tap.
        assertEquals(Arrays.asList("YOUR_WALL_REBOUND_ACHIEVEMENT_ID", "YOUR_5_BOUNCE_ACHIEVEMENT_ID",
                "YOUR_10_BOUNCE_ACHIEVEMENT_ID", "YOUR_15_BOUNCE_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID"),
                client.achievements);
    }

    private static void bounceOffBothWalls(GameDriver game, Ball ball) {
        // y grows downward, so with ySpeed 5 the ball at the bottom edge is moving into the bottom
        // wall; the second frame places it at the top edge.
        ball.MoveTo(0.5f, 1 - ball.height);
        ball.ySpeed = 5;
        game.frame();
        ball.MoveTo(0.5f, 0);
        game.frame();
    }

    @Test
    public void backOpensTheQuitDialogAndYesReturnsToTheMenu() {
        GameDriver game = new GameDriver();
        game.startGame();
        // Both the decline spot and a tap away from either button close the dialog and resume
        // play.
        int[][] declines = {{380, 456}, {640, 100}};
        for (int[] tap : declines) {
            game.activity.onBackPressed();
            assertEquals(GameLoop.GameState.ReturnToMenu, GameLoop.CurrentState);
            game.tap(tap[0], tap[1]);
            assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);
        }
        // A second back press while the dialog is open also resumes play.
        game.activity.onBackPressed();
        game.activity.onBackPressed();
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);

        game.activity.onBackPressed();
        // The switch to the menu happens only on the next frame, which also loads level 0's
        // blocks.
        game.tap(905, 456);
        game.frame();
        assertEquals(GameLoop.GameState.FirstStart, GameLoop.CurrentState);
        assertEquals(0, LevelHandler.CurrentLevel);
        assertEquals(GameDriver.blocksIn(0), GameLoop.blockB.blockCount);
        assertEquals(View.GONE, game.visibility(R.id.score_view));
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_in_button));
        assertFalse(game.activity.isFinishing());
        // On the menu, back finishes the activity instead of opening the dialog.
        game.activity.onBackPressed();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void aRotationIsHandledInPlaceAndPassedOn() {
        GameDriver game = new GameDriver();
        game.startGame();
        final boolean[] told = {false};
        game.activity.registerComponentCallbacks(new ComponentCallbacks() {
            public void onConfigurationChanged(Configuration config) {
                told[0] = true;
            }

            public void onLowMemory() {
            }
        });
        // A copy of the current configuration turned to portrait; configurationChange delivers it
        // to the live activity.
        Configuration config = new Configuration(game.activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        game.controller.configurationChange(config);
        assertTrue(told[0]);
        // The same instance means the activity was not recreated, and play carries on.
        assertSame(game.activity, game.controller.get());
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);
    }

    @Test
    public void pauseWithTheScreenOffOpensTheQuitDialogAndResumeReturnsToTheMenu() {
        GameDriver game = new GameDriver();
        game.startGame();
        // With the screen on, pausing only stops the music and the game stays in Playing.
        game.controller.pause();
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);
        assertFalse(SoundPlayer.music.isPlaying());
        game.controller.resume();
        game.startGame();

        PowerManager power = (PowerManager) game.activity.getSystemService(Context.POWER_SERVICE);
        // With the screen reported off, the same pause opens the quit dialog instead.
        shadowOf(power).setIsScreenOn(false);
        game.controller.pause();
        assertEquals(GameLoop.GameState.ReturnToMenu, GameLoop.CurrentState);
        assertFalse(SoundPlayer.music.isPlaying());
        // Resuming from there restarts the music and goes to FirstStart; the menu level is loaded
        // on the next frame.
        game.controller.resume();
        assertTrue(SoundPlayer.music.isPlaying());
        assertEquals(GameLoop.GameState.FirstStart, GameLoop.CurrentState);
        game.frame();
        assertEquals(0, LevelHandler.CurrentLevel);
        assertEquals(GameDriver.blocksIn(0), GameLoop.blockB.blockCount);
    }
}
