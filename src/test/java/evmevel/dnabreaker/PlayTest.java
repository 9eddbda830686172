/*
 * Plays the game through GameDriver, placing balls by hand with MoveTo and aim, then stepping
 * single frames so that each collision, score and state change is checked after exactly one
 * update. Blocks are found by slot in GameLoop.blockB.blockList, and slot i sits at collidables
 * index i + 2 behind the two paddles. Expected block counts come from blocksIn on the level
 * layouts, and the green block's random choice is fixed by swapping in Chance. Most tests take one
 * or both balls out of play so that only the hit under test moves the score.
 */
package evmevel.dnabreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The game's play, from MainActivity: paddles, balls, blocks, levels and game over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PlayTest {
    @Test
    public void dragsMoveEachPaddleOnItsOwnSide() {
        GameDriver game = new GameDriver();
        game.startGame();
        Paddle left = game.loop.paddleLeft;
        Paddle right = game.loop.paddleRight;
        float leftY = left.posY;
        float rightY = right.posY;
        game.touch(MotionEvent.ACTION_DOWN, 100, 700);
        game.touch(MotionEvent.ACTION_UP, 100, 700);
        // A move at x 640, the middle of the screen, leaves both paddles where they were.
        game.touch(MotionEvent.ACTION_MOVE, 640, 700);
        assertEquals(leftY, left.posY, 0);
        assertEquals(rightY, right.posY, 0);

        // A move on the left centres the left paddle on the finger, even after the earlier up: 600
        // / 800 = 0.75, less half its height.
        game.touch(MotionEvent.ACTION_MOVE, 100, 600);
        assertEquals(0.75f - left.height / 2, left.posY, 1e-6f);
        assertEquals(rightY, right.posY, 0);

        // Two pointers in one move event, ids 0 and 1: the finger at x 50 moves the left paddle to
        // centre 200 / 800 = 0.25, the one at x 1250 moves the right paddle to 400 / 800 = 0.5.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 50;
        at[0].y = 200;
        at[1].x = 1250;
        at[1].y = 400;
        game.view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(0.25f - left.height / 2, left.posY, 1e-6f);
        assertEquals(0.5f - right.height / 2, right.posY, 1e-6f);
    }

    @Test
    public void ballsMoveAndBreakBlocksForPoints() {
        GameDriver game = new GameDriver();
        Ball ball = game.playWithOneBall();
        // The left ball moves right on a frame, so posX grows.
        float x = ball.posX;
        game.frame();
        assertTrue(ball.posX > x);

        Block block = slotOf(Block.Type.Yellow, 0);
        // Breaking the first live yellow block gives 175 points, and the score view shows them
        // within the same frame.
        GameDriver.aim(ball, block);
        game.frame();
        assertFalse(block.alive);
        assertEquals(GameDriver.blocksIn(1) - 1, GameLoop.blockB.blockCount);
        assertEquals(175, GameLoop.Score);
        assertEquals("Score: 175", game.activity.scoreView.getText().toString());
    }

    @Test
    public void aDeadBlockTurnsVirusThenHealsBesideALiveNeighbour() {
        GameDriver game = new GameDriver();
        game.startGame();
        game.loop.ball2.alive = false;
        Block block = slotOf(Block.Type.Yellow, 0);
        // blockNo is the block's slot, so collidables index i + 2 is its entry behind the two
        // paddles.
        int i = block.blockNo;
        GameDriver.aim(game.loop.ball, block);
        game.frame();
        // The ball is taken out right after the hit so later frames can't change the score through
        // it.
        game.loop.ball.alive = false;
        assertTrue(game.loop.uncollidables.contains(block));
        // The dead block sits in uncollidables while its collidables entry is null.
        assertNull(GameLoop.collidables.get(i + 2));

        int score = GameLoop.Score;
        // With health set to 1850, one frame brings the block back, costing 150 points and
        // restoring its collidables entry and the level's full count.
        block.health = 1850;
        game.frame();
        assertTrue(block.alive);
        assertEquals(score - 150, GameLoop.Score);
        assertSame(block, GameLoop.collidables.get(i + 2));
        assertFalse(game.loop.uncollidables.contains(block));
        assertEquals(GameDriver.blocksIn(1), GameLoop.blockB.blockCount);
    }

    @Test
    public void theFifthHitWithoutAPaddleIsABonus() {
        GameDriver game = new GameDriver();
        Ball ball = game.playWithOneBall();
        // Four hits on the first live blocks with no paddle touch between them; no bonus yet, so
        // movingScore is still null.
        for (int hits = 0; hits < 4; hits++) {
            Block block = GameDriver.firstLiveBlock();
            GameDriver.aim(ball, block);
            game.frame();
        }
        assertNull(GameLoop.movingScore);
        Block block = slotOf(Block.Type.Yellow, 40);
        // Live neighbours are counted before the hit, since the bonus hit leaves none of them
        // alive.
        int neighbours = 0;
        for (int i : block.nearbyblocks)
            if (GameLoop.blockB.blockList[i] != null && GameLoop.blockB.blockList[i].alive)
                neighbours++;
        int score = GameLoop.Score;
        GameDriver.aim(ball, block);
        game.frame();
        ball.alive = false;
        for (int i : block.nearbyblocks)
            assertTrue(GameLoop.blockB.blockList[i] == null || !GameLoop.blockB.blockList[i].alive);
        // The gain is 175 times two plus the live neighbours; with 3 neighbours that is 175 * 5 =
        // 875.
        assertEquals(score + 175 * (2 + neighbours), GameLoop.Score);
        assertEquals(block.posX, GameLoop.movingScore.posX, 0);
        // The floating score starts at the block's x, is alive before each of the next 30 frames,
        // and is gone after the last.
        for (int frame = 1; frame < 31; frame++) {
            assertTrue(GameLoop.movingScore.alive);
            game.frame();
        }
        assertFalse(GameLoop.movingScore.alive);
    }

    @Test
    public void aTappedGreenBlockClearsItsRow() {
        GameDriver game = new GameDriver();
        game.startGame();
        game.loop.ball.alive = false;
        game.loop.ball2.alive = false;
        // Both balls are out, so the tap alone changes the score.
        GreenBlock green = spawnGreenAtTheFirstGapOfRow(game, 2);
        int inRow = 0;
        // Slots 50 to 74 are row 2; in level 1 it holds 19 blocks, so the expected gain is 500 +
        // 175 * 19 = 3825.
        for (int i = 50; i < 75; i++)
            if (GameLoop.blockB.blockList[i] != null)
                inRow++;
        int score = GameLoop.Score;
        game.tap((green.posX + green.width / 2) * GameLoop.width, (green.posY + green.height / 2) * GameLoop.height);
        game.frame();
        for (int i = 50; i < 75; i++)
            assertTrue(GameLoop.blockB.blockList[i] == null || !GameLoop.blockB.blockList[i].alive);
        assertEquals(score + 500 + 175 * inRow, GameLoop.Score);
        // The flash sits one design pixel, 1/800 of the height, below the green block.
        assertEquals(green.posY + 1 / 800f, green.flash.posY, 1e-6f);
    }

    /**
     * Leaves the given gap as the only free slot while the green block picks one, then puts the
     * level back.
     */
    static GreenBlock spawnGreenAtTheFirstGapOfRow(GameDriver game, int row) {
        // The clone keeps the real layout, copied back once the green block has spawned.
        Block[] blocks = GameLoop.blockB.blockList;
        Block[] level = blocks.clone();
        int gap = row * 25;
        // First empty slot of the row; in level 1, row 2's first gap is slot 53, column 3.
        while (blocks[gap] != null)
            gap++;
        // Every other empty or dead slot gets a live block, so the gap is the only free place the
        // green block can pick.
        for (int i = 0; i < 200; i++)
            if (i != gap && (blocks[i] == null || !blocks[i].alive))
                blocks[i] = GameDriver.firstLiveBlock();
        GreenBlock green = game.loop.greenBlock;
        // Chance(1) lets Update spawn the block; Chance(0) is set before returning, so later
        // frames in the caller see 0.
        green.rnd = new Chance(1);
        green.Update();
        green.rnd = new Chance(0);
        System.arraycopy(level, 0, blocks, 0, 200);
        // Column 3 of row 2 gives x = (256 + 30.4 * 3) / 1280 = 0.27125 and y = 101 * 2 / 800 =
        // 0.2525.
        assertEquals((256 + 30.4f * (gap % 25)) / 1280, green.posX, 1e-6f);
        assertEquals(101f * row / 800, green.posY, 1e-6f);
        return green;
    }

    @Test
    public void losingBothBallsEndsTheGameAndSubmitsTheScore() {
        GameDriver game = new GameDriver();
        game.click(R.id.sign_in_button);
        game.startGame();
        GameLoop.Score = 2000;
        Ball ball = game.loop.ball;
        // At -width the ball lies wholly past the left edge; one frame loses it for 500 points,
        // 2000 to 1500, and play goes on with one ball.
        ball.MoveTo(-ball.width, 0.5f);
        game.frame();
        assertFalse(ball.alive);
        assertEquals(1, GameLoop.BallCount);
        assertEquals(1500, GameLoop.Score);
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);

        // Losing the second ball costs another 500 and ends the game; being signed in, the 1000
        // goes straight to the leaderboard.
        game.loop.ball2.MoveTo(1, 0.5f);
        game.frame();
        assertEquals(GameLoop.GameState.GameOver, GameLoop.CurrentState);
        assertEquals(Arrays.asList(1000L), game.activity.getGamesClient().scores.get(game.activity.LEADERBOARD_ID));
    }

    @Test
    public void clearingEveryBlockLeadsToTheNextLevel() {
        GameDriver game = new GameDriver();
        game.startGame();
        Ball ball = game.loop.ball;
        float ballX = ball.posX;
        float paddleY = game.loop.paddleLeft.posY;
        float speed = Ball.speed;
        game.loop.ball2.alive = false;
        // The left paddle is dragged up so the level load can be seen to put it back.
        game.touch(MotionEvent.ACTION_MOVE, 100, 100);
        // KillRow on all eight rows clears every slot, so the next frame moves to the next level.
        for (int row = 0; row < 8; row++)
            GameLoop.blockB.KillRow(row);
        game.frame();
        assertEquals(GameLoop.GameState.NextLevel, GameLoop.CurrentState);
        assertEquals(2, LevelHandler.CurrentLevel);
        assertEquals(GameDriver.blocksIn(2), GameLoop.blockB.blockCount);
        // 202 is the two paddles plus level 2's 200 slots.
        assertEquals(202, GameLoop.collidables.size());
        // The speed steps up by 1.25, the ball returns to its start x, ball2 is revived, and both
        // balls count again.
        assertEquals(speed + 1.25f, Ball.speed, 1e-4f);
        assertEquals(ballX, ball.posX, 0);
        assertTrue(game.loop.ball2.alive);
        assertEquals(2, GameLoop.BallCount);
        assertEquals(paddleY, game.loop.paddleLeft.posY, 1e-6f);

        // The first tap leaves the NextLevel screen up and the second starts play, as in
        // startGame.
        game.tap(640, 780);
        assertEquals(GameLoop.GameState.NextLevel, GameLoop.CurrentState);
        game.tap(640, 780);
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);
    }

    @Test
    public void gameOverOffersReplayAndMenu() {
        GameDriver game = new GameDriver();
        game.startGame();
        game.loseBothBalls();
        // A tap away from the two buttons leaves the game-over screen as it is.
        game.tap(640, 100);
        assertEquals(GameLoop.GameState.GameOver, GameLoop.CurrentState);

        // Replay loads level 1 on the next frame in Paused with the score reset; a tap at the
        // caption spot then starts play.
        game.tap(878, 459);
        game.frame();
        assertEquals(GameLoop.GameState.Paused, GameLoop.CurrentState);
        assertEquals(1, LevelHandler.CurrentLevel);
        assertEquals(GameDriver.blocksIn(1), GameLoop.blockB.blockCount);
        assertEquals("Score: 0", game.activity.scoreView.getText().toString());
        game.tap(640, 780);
        assertEquals(GameLoop.GameState.Playing, GameLoop.CurrentState);

        game.loseBothBalls();
        // The menu button loads level 0 on the next frame and shows the sign-in button again.
        game.tap(405, 459);
        game.frame();
        assertEquals(GameLoop.GameState.FirstStart, GameLoop.CurrentState);
        assertEquals(GameDriver.blocksIn(0), GameLoop.blockB.blockCount);
        assertEquals(View.VISIBLE, game.visibility(R.id.sign_in_button));
    }

    /**
     * The first live block of a type at or after a slot.
     */
    static Block slotOf(Block.Type type, int from) {
        // Searches from slot from through 199, skipping empty and dead slots, and returns null
        // when none matches.
        for (int i = from; i < 200; i++) {
            Block block = GameLoop.blockB.blockList[i];
            if (block != null && block.alive && block.blockType == type)
                return block;
        }
        return null;
    }
}
