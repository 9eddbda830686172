package evmevel.dnabreaker;

import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Launches MainActivity under Robolectric and plays the GL thread's part, with touches through
 * the GL view. Coordinates are screen pixels of the 1280x800 test display.
 */
class GameDriver {
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final GameLoop loop;
    final MyGLSurfaceView view;

    GameDriver() {
        // SoundPlayer's players are made once per JVM, so this goes before anything touches it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity.ISSIGNEDIN = false;
        StartMenuHandler.sound = true;
        StartMenuHandler.music = true;
        GameLoop.CurrentDifficulty = GameLoop.Difficulty.Hard;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        loop = MyGLSurfaceView.render;
        view = (MyGLSurfaceView) activity.layout.getChildAt(0);
        loop.onSurfaceCreated(GL, null);
        frame();
    }

    void frame() {
        loop.onDrawFrame(GL);
    }

    void touch(int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * New Game, the instructions and the level caption, which leaves level 1 in play.
     */
    void startGame() {
        tap(376, 355);
        frame();
        tap(640, 780);
        tap(640, 780);
    }

    /**
     * Starts a game with only the left ball in play, so that the right one hits nothing.
     */
    Ball playWithOneBall() {
        startGame();
        loop.ball2.alive = false;
        return loop.ball;
    }

    static Block firstLiveBlock() {
        for (Block block : GameLoop.blockB.blockList)
            if (block != null && block.alive)
                return block;
        return null;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Sends both balls past the right edge, which ends the game.
     */
    void loseBothBalls() {
        loop.ball.MoveTo(1, 0.5f);
        loop.ball2.MoveTo(1, 0.5f);
        frame();
    }

    /**
     * Puts the ball's left edge on the block's right edge, where no block before it in the list
     * can be hit first.
     */
    static void aim(Ball ball, Block block) {
        ball.MoveTo(block.right, block.posY);
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    static int blocksIn(int level) {
        return new String(LevelHandler.levels[level]).replaceAll("[^byr]", "").length();
    }
}
