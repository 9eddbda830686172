/*
 * Checks the game's play rules under Robolectric on a 1280x800 landscape mdpi screen, so block and
 * ball positions are fractions of the screen and pixel speeds divide by 800 (height) or 1280
 * (width). Each test starts play through GameDriver and then drives Ball, Block, BlockBuilder,
 * GreenBlock and the menu handlers directly. Game state lives in static GameLoop and LevelHandler
 * fields such as Score, blockB, collidables, CurrentDifficulty and KillRow. A test therefore sets
 * the fields it depends on, or measures changes, before asserting.
 */
package evmevel.dnabreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The rules that play rests on, in a game started from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RulesTest {
    /**
     * JUnit builds a new RulesTest for every test method, so each test gets its own driver even
     * though the GameLoop fields it reaches are static.
     */
    private final GameDriver game = new GameDriver();

    @Test
    public void ballsBounceOffTheEdgesAndOffThePaddlesByWhereTheyHit() {
        Ball ball = game.playWithOneBall();
        // The ball starts 0.01 above the top edge and moves up at 5 pixels per frame; one Update
        // flips ySpeed and leaves posY at 5/800 = 0.00625, so the ball is brought back to the edge
        // before it steps.
        ball.MoveTo(0.5f, -0.01f);
        ball.ySpeed = -5;
        ball.Update();
        assertEquals(5, ball.ySpeed, 0);
        assertEquals(5 / 800f, ball.posY, 1e-6f);
        // The bottom edge works the same way: starting 0.01 past the floor, the ball ends at 1 -
        // height - 5/800.
        ball.MoveTo(0.5f, 1.01f - ball.height);
        ball.Update();
        assertEquals(-5, ball.ySpeed, 0);
        assertEquals(1 - ball.height - 5 / 800f, ball.posY, 1e-6f);

        Paddle paddle = game.loop.paddleLeft;
        float speed = Ball.speed;
        // Each pair gives the ball's offset from the paddle top and the expected share of the
        // speed that goes into ySpeed: -0.9 with the ball's centre level with the paddle top, 0.1
        // at the paddle middle, and 0.9 at its bottom.
        float[][] hits = {{-ball.height / 2, -0.9f}, {paddle.height / 2 - ball.height / 2, 0.1f}, {paddle.height - ball.height / 2, 0.9f}};
        for (float[] hit : hits) {
            ball.xSpeed = -speed;
            // The ball sits 0.001 inside the left paddle's right edge while moving left, so the
            // next Update counts a hit.
            ball.MoveTo(paddle.right - 0.001f, paddle.posY + hit[0]);
            ball.Update();
            assertEquals(hit[1] * speed, ball.ySpeed, 1e-3f);
            // The bounce keeps the speed's magnitude; for a 0.9 share, xSpeed becomes sqrt(1 -
            // 0.81) = about 0.436 of speed, now pointing right.
            assertEquals(speed * speed, ball.xSpeed * ball.xSpeed + ball.ySpeed * ball.ySpeed, 1e-2f);
            assertTrue(ball.xSpeed > 0);
        }
    }

    @Test
    public void redTurnsYellowInPlaceBlueIsHitOnlyWhileBrightAndHitsScoreByDifficulty() {
        Ball ball = game.playWithOneBall();
        Block red = PlayTest.slotOf(Block.Type.Red, 0);
        int i = red.blockNo;
        GameDriver.aim(ball, red);
        ball.Update();
        Block yellow = GameLoop.blockB.blockList[i];
        assertSame(red.yellow, yellow);
        // The index is i + 2 because collidables holds the two paddles ahead of the blocks, as
        // afterTheLastLevelComesTheFirst checks.
        assertSame(yellow, GameLoop.collidables.get(i + 2));
        assertTrue(yellow.alive);
        assertEquals(red.posX, yellow.posX, 0);
        assertEquals(175, GameLoop.Score);

        GameLoop.blockB.LoadBlocks(LevelHandler.levels[5], false);
        Block blue = PlayTest.slotOf(Block.Type.Blue, 0);
        // Update moves alpha by alphaSpeed before deciding hitable, so 0.2 stays under the hit
        // threshold and 0.6 stays above it.
        blue.alpha = 0.2f;
        blue.Update();
        assertFalse(blue.hitable);
        GameDriver.aim(ball, blue);
        ball.Update();
        assertTrue(blue.alive);
        blue.alpha = 0.6f;
        blue.Update();
        GameDriver.aim(ball, blue);
        ball.Update();
        assertFalse(blue.alive);

        GameLoop.Difficulty[] difficulties = {GameLoop.Difficulty.Normal, GameLoop.Difficulty.Pandemic};
        int[] points = {100, 250};
        for (int d = 0; d < 2; d++) {
            GameLoop.CurrentDifficulty = difficulties[d];
            ball.Reload();
            // The score is read just before each hit, so only that hit's points are compared: 100
            // on Normal, 250 on Pandemic.
            int score = GameLoop.Score;
            Block block = GameDriver.firstLiveBlock();
            GameDriver.aim(ball, block);
            ball.Update();
            assertEquals(score + points[d], GameLoop.Score);
        }
    }

    @Test
    public void aBlueBlockPulsesBetweenDimAndBright() {
        game.startGame();
        GameLoop.blockB.LoadBlocks(LevelHandler.levels[5], false);
        Block blue = PlayTest.slotOf(Block.Type.Blue, 0);
        // At alpha 1 the pulse turns down (1 to 0.99); at 0 it turns up again (0 to 0.01).
        blue.alpha = 1;
        blue.alphaSpeed = 0.01f;
        blue.Update();
        assertEquals(0.99f, blue.alpha, 1e-6f);
        blue.alpha = 0;
        blue.Update();
        assertEquals(0.01f, blue.alpha, 1e-6f);
    }

    @Test
    public void deadBlocksHealOnlyBesideALiveNeighbourInTheirRowAndAtMostTwice() {
        game.startGame();
        Block[] blocks = GameLoop.blockB.blockList;
        // Rows are 25 wide, so slot 51 is row 2, column 1, and has live neighbours in slots 50 and
        // 52.
        Block block = blocks[51];
        block.alive = false;
        block.AddBlockHealRange();
        block.Update();
        assertEquals(1, block.health);

        Block rowEnd = blocks[74];
        // Slot 74 ends row 2; emptying 72 and 73 leaves its only other neighbour, 75, in row 3, so
        // it gains no health.
        for (int i = 72; i < 75; i++)
            blocks[i] = i == 74 ? rowEnd : null;
        rowEnd.alive = false;
        rowEnd.AddBlockHealRange();
        rowEnd.Update();
        assertEquals(0, rowEnd.health);

        // Three revivals are one more than the two the rule allows, so even health 1850 leaves
        // revive false.
        for (int life = 0; life < 3; life++) {
            block.SetAlive();
            block.alive = false;
        }
        assertFalse(block.alive);
        block.health = 1850;
        block.Update();
        assertFalse(block.revive);
    }

    @Test
    public void levelsAreLaidOutInRowsOf25WithGapsKeptAndKillRowScoresLiveBlocksOnly() {
        for (char[] level : LevelHandler.levels) {
            // 200 characters make 8 rows of 25; every level keeps at least one '.' gap.
            assertEquals(200, level.length);
            assertTrue(new String(level).contains("."));
        }
        game.startGame();
        char[] layout = new char[200];
        Arrays.fill(layout, '.');
        layout[0] = 'b';
        layout[2] = 'r';
        layout[24] = 'y';
        layout[25] = 'y';
        BlockBuilder builder = GameLoop.blockB;
        builder.LoadBlocks(layout, false);
        assertEquals(4, builder.blockCount);
        assertNull(builder.blockList[1]);
        assertEquals(Block.Type.Red, builder.blockList[2].blockType);
        // Slot 24 is column 24: (256 + 24 × 30.4) / 1280 = 985.6 / 1280, which is about 0.77,
        // within 5.5 pixels.
        assertEquals((256 + 24 * 30.4f) / 1280, builder.blockList[24].posX, 5.5f / 1280);
        assertEquals(0, builder.blockList[24].Row);
        assertEquals(1, builder.blockList[25].Row);
        assertEquals(105 / 800f, builder.blockList[25].posY, 1e-6f);

        builder.blockList[0].alive = false;
        GameLoop.Score = 0;
        // Slot 0 is dead, so only the live blocks of row 0, at slots 2 and 24, score: 350
        // together. Row 1, from slot 25 on, is untouched.
        builder.KillRow(0);
        assertEquals(350, GameLoop.Score);
        assertFalse(builder.blockList[2].alive);
        assertTrue(builder.blockList[25].alive);
    }

    @Test
    public void theGreenBlockStays125FramesUnlessTapped() {
        game.startGame();
        GreenBlock green = PlayTest.spawnGreenAtTheFirstGapOfRow(game, 2);
        for (int frame = 0; frame < 124; frame++)
            green.Update();
        tapGreen(green);
        assertEquals(2, GameLoop.KillRow);

        // KillRow is set back to -1 so that any row the second tap sets would show.
        GameLoop.KillRow = -1;
        green = PlayTest.spawnGreenAtTheFirstGapOfRow(game, 3);
        for (int frame = 0; frame < 125; frame++)
            green.Update();
        tapGreen(green);
        assertEquals(-1, GameLoop.KillRow);
    }

    private static void tapGreen(GreenBlock green) {
        // The green block's centre, turned from screen fractions into pixels, gives the release
        // point.
        float x = (green.posX + green.width / 2) * GameLoop.width;
        float y = (green.posY + green.height / 2) * GameLoop.height;
        green.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), 0);
    }

    @Test
    public void afterTheLastLevelComesTheFirstWithOnlyThePaddlesCollidable() {
        game.startGame();
        // The ball is added first so the emptiness checked afterwards is caused by the level load.
        game.loop.uncollidables.add(game.loop.ball);
        LevelHandler.CurrentLevel = 20;
        GameLoop.lh.LoadNextLevel();
        assertEquals(1, LevelHandler.CurrentLevel);
        assertEquals(Arrays.asList(game.loop.paddleLeft, game.loop.paddleRight), GameLoop.collidables);
        assertTrue(game.loop.uncollidables.isEmpty());
    }

    @Test
    public void handlersAnswerOnlyAReleaseOnAButton() {
        GameOverHandler gameOver = new GameOverHandler();
        // Coordinates here are raw pixels; a press gives null and only the release at the same
        // point returns Replay.
        assertNull(gameOver.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 878, 459, 0)));
        assertEquals(GameOverHandler.GameOverReturn.Replay, gameOver.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 878, 459, 0)));
        assertEquals(GameOverHandler.GameOverReturn.Menu, gameOver.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 405, 459, 0)));
        assertFalse(new ReturntoMenuHandler().update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 380, 456, 0)));

        StartMenuHandler menu = new StartMenuHandler();
        // A press on the start button marks it tapped but returns null; moving away to (640, 700)
        // clears the mark.
        assertNull(menu.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 376, 355, 0)));
        assertTrue(menu.StartTaped);
        menu.update(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 640, 700, 0));
        assertFalse(menu.StartTaped);
    }
}
