/*
 * Runs the game on the GL render thread. Each frame advances a state machine keyed on the static
 * CurrentState, draws the scene in fixed layers, and paces itself toward 40 frames per second.
 * Touch input arrives through Update(MotionEvent), which mostly changes CurrentState or raises
 * flags (load, reload, wait) that doGameUpdates acts on in a later frame. Blocks live in
 * blockB.blockList and are mirrored in the shared static collidables list two slots further on,
 * while dead blocks move to uncollidables to be drawn as viruses. The loop relies on
 * onSurfaceCreated having run first, since that method creates every texture, sprite and handler
 * it uses.
 */
package evmevel.dnabreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameLoop implements GLSurfaceView.Renderer {

    /**
     * Replay lasts a single update: doGameUpdates reloads the blocks and switches to Paused.
     * ReturnToMenu goes back to PreviousState when the prompt is declined.
     */
    public enum GameState {
        Playing,
        Paused,
        GameOver,
        FirstStart,
        NextLevel,
        Replay,
        ReturnToMenu,
        Instructions
    }

    public enum Difficulty {
        Normal,
        Hard,
        Pandemic
    }

    /**
     * Shared static state, read by doGameUpdates and render every frame and by Update on every
     * touch.
     */
    public static GameState CurrentState = GameState.FirstStart;
    /**
     * Only read in this class, to restore the state when the return-to-menu prompt is declined.
     */
    public static GameState PreviousState = GameState.FirstStart;

    public static Difficulty CurrentDifficulty = Difficulty.Hard;
    /**
     * At 40 FPS, FRAME_PERIOD is 1000 / 40 = 25 ms. MAX_FRAME_SKIPS limits catch-up to one extra
     * update per frame.
     */
    private static final int MAX_FPS = 40;
    private static final int FRAME_PERIOD = 1000 / MAX_FPS;
    private static final int MAX_FRAME_SKIPS = 1;
    // end fps data
    private Background bg;
    private Background blackbg;
    private Background filter;
    private Background instructions;

    // game objects
    Ball ball;
    Ball ball2;

    /**
     * Block i of blockB.blockList is kept at index i + 2 here. doGameUpdates nulls that slot when
     * the block dies and puts the block back on revive, so the offset has to hold for every block
     * appended.
     */
    public static List<Sprite> collidables = new ArrayList<Sprite>();
    /**
     * Dead blocks showing their virus texture. Every access in this class holds this list's
     * monitor.
     */
    List<Sprite> uncollidables = new ArrayList<Sprite>();

    Paddle paddleLeft;
    Paddle paddleRight;
    GreenBlock greenBlock;

    NextLevelText nlt;
    private GameOverHandler goh;
    private StartMenuHandler smh;
    private ReturntoMenuHandler rmh;
    public static int RED_DNA;
    public static int BLUE_DNA;
    public static int YELLOW_DNA;
    public static int SMEAR_DNA;
    public static int BLUE_VIRUS;
    public static int RED_VIRUS;
    public static int YELLOW_VIRUS;
    public static int SMEAR_VIRUS;
    public static Bitmap RED_VIRUS_BITMAP;
    public static Bitmap BLUE_VIRUS_BITMAP;
    public static Bitmap YELLOW_VIRUS_BITMAP;
    public static Bitmap SMEAR_VIRUS_BITMAP;
    public static Bitmap RED_DNA_BITMAP;
    public static Bitmap BLUE_DNA_BITMAP;
    public static Bitmap YELLOW_DNA_BITMAP;
    public static Bitmap SMEAR_DNA_BITMAP;
    public static float paddleheight;

    // level related
    public static LevelHandler lh;

    // needed data
    static float width = 0;
    static float height = 0;
    static Context CONTEXT = null;

    // others
    public static MainActivity m;
    /**
     * Playing switches to GameOver once this reaches 0.
     */
    public static int BallCount = 2;

    // block handler
    public static BlockBuilder blockB = new BlockBuilder();
    /**
     * Ratio of the screen to the 1280 by 800 layout. For example, a 1920 by 1080 display gives
     * ScaleX 1.5 and ScaleY 1.35.
     */
    public static float ScaleX = 1;
    public static float ScaleY = 1;

    // booleans
    public static boolean exitBool = false;
    /**
     * Holds the answer from the return-to-menu prompt.
     */
    public static boolean returnMenu = false;
    /**
     * While true, the next lifted touch on the level screen only clears it. The touch after that
     * resumes play.
     */
    private boolean wait = true;
    /**
     * Set by the Start menu choice. The next FirstStart update builds the level and shows the
     * instructions.
     */
    private boolean load = false;
    /**
     * Raised by the first tap on the level screen and cleared by the following NextLevel update.
     */
    boolean ShowAddbetween = false;
    public static MovingScore movingScore;
    /**
     * Shown through UpdateScore and submitted by AddScore. Reviving a block costs 150 points.
     */
    public static int Score=0;

    public GameLoop(Context context, MainActivity _m, MyGLSurfaceView myGLSurfaceView) {
        Display display = _m.getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated
        GLES20.glViewport(0, 0, (int) width, (int) height);

        ScaleX = width / 1280.f;
        ScaleY = height / 800.f;
        CONTEXT = context;
        GameLoop.m = _m;
        surfaceView = myGLSurfaceView;

    }


    /**
     * Row queued for removal, where -1 means none. The Playing update clears that row once and
     * then resets this to -1.
     */
    public static int KillRow = -1;


    /**
     * The framework calls this on the GL thread with a fresh context, so every texture is loaded
     * here. Each colour is loaded twice, once as a GL texture handle and once as a Bitmap. Changes
     * to the loading indicator, the buttons and the reminder are posted with runOnUiThread,
     * because view calls must run on the UI thread. The Took lines print the nanoseconds each
     * stage took.
     */
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);


        m.runOnUiThread(new Runnable() {
            public void run() {
                m.ShowLoading();

            }
        });

        m.runOnUiThread(new Runnable() {
            public void run() {
                m.HideButtons();
            }
        });

        long startTime= System.nanoTime();

        RED_DNA = Sprite.LoadTexture(R.drawable.red);
        BLUE_DNA = Sprite.LoadTexture(R.drawable.blue);
        YELLOW_DNA = Sprite.LoadTexture(R.drawable.yellow);
        SMEAR_DNA = Sprite.LoadTexture(R.drawable.smear);
        RED_VIRUS = Sprite.LoadTexture(R.drawable.virusred);
        BLUE_VIRUS = Sprite.LoadTexture(R.drawable.virusblue);
        YELLOW_VIRUS = Sprite.LoadTexture(R.drawable.virusyellow);

        SMEAR_VIRUS = Sprite.LoadTexture(R.drawable.blacksmear);

        RED_DNA_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.red);
        BLUE_DNA_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.blue);
        YELLOW_DNA_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.yellow);
        SMEAR_DNA_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.smear);
        RED_VIRUS_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.virusred);
        BLUE_VIRUS_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.virusblue);
        YELLOW_VIRUS_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.virusyellow);
        SMEAR_VIRUS_BITMAP = BitmapFactory.decodeResource(CONTEXT.getResources(), R.drawable.blacksmear);
        System.out.println("Took "+ (System.nanoTime()-startTime)+" ns");

        startTime=System.nanoTime();
        nlt = new NextLevelText();
        goh = new GameOverHandler();
        paddleLeft = new Paddle(80, 300, R.drawable.pad);
        // Sprite width is a fraction of the screen, so width * 1280 gives layout units. The right
        // paddle therefore ends 80 units from the right edge, mirroring the left paddle's start 80
        // units from the left edge.
        paddleRight = new Paddle(1280 - (paddleLeft.width * 1280) - 80, 300, R.drawable.pad);
        bg = new Background(0, 0, R.drawable.background);
        filter = new Background(0, 0, R.drawable.filter);
        blackbg = new Background(0, 0, R.drawable.black);
        blackbg.alpha = 0.4f;


        System.out.println("Took1 "+ (System.nanoTime()-startTime)+" ns");


        // ball's left edge is placed 8 units past the left paddle (80 + paddle width + 8). ball2's
        // right edge lands exactly on the right paddle's left edge.
        ball = new Ball(paddleLeft.width * 1280 + 88, 380, R.drawable.ball);
        ball2 = new Ball(1280 - (paddleRight.width * 1280) - ball.width * 1280 - 80, 380, R.drawable.ball);

        blockB = new BlockBuilder();
        System.out.println("Took3 "+ (System.nanoTime()-startTime)+" ns");



        lh = new LevelHandler(this);

        System.out.println("Took5"+ (System.nanoTime()-startTime)+" ns");

        smh = new StartMenuHandler();
        rmh = new ReturntoMenuHandler();
        System.out.println("Took2 "+ (System.nanoTime()-startTime)+" ns");

        startTime=System.nanoTime();
        movingScore = null;
        greenBlock = new GreenBlock(R.drawable.green);
        // A failed prepare is only printed, so setup carries on and looping is still set.
        try {
            SoundPlayer.music.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SoundPlayer.music.setLooping(true);
        paddleheight = paddleLeft.height;

        System.out.println("Took "+ (System.nanoTime()-startTime)+" ns");
        m.runOnUiThread(new Runnable() {
            public void run() {
                m.Reminder();
            }
        });
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }


    MyGLSurfaceView surfaceView;


    // GAME LOOP
    long beginTime;        // the time when the cycle begun
    long timeDiff;        // the time it took for the cycle to execute
    int sleepTime;        // ms to sleep (<0 if we're behind)
    int framesSkipped;    // number of frames being skipped


    /*
      The actual game loop
     */
    public void onDrawFrame(GL10 gl) {

        // The frame time covers one update plus one render, and the sleep below fills the rest of
        // the 25 ms period.
        beginTime = System.currentTimeMillis();
        framesSkipped = 0;   // resetting the frames skipped
        // update game state
        doGameUpdates();
        render(gl);
        // calculate how long did the cycle take
        timeDiff = System.currentTimeMillis() - beginTime;
        // calculate sleep time
        sleepTime = (int) (FRAME_PERIOD - timeDiff);

        // Sleeping delays the next onDrawFrame, which is what caps the rate. An interrupt just
        // ends the sleep early.
        if (sleepTime > 0) {


            try {
                // send the thread to sleep for a short period
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        }

        // For example, if a frame takes 60 ms, sleepTime is 25 - 60 = -35. One extra update brings
        // it to -10, and the loop stops because MAX_FRAME_SKIPS is 1. From then on the game runs
        // slower instead of skipping further.
        while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
            // we need to catch up
            doGameUpdates(); // update without rendering
            sleepTime += FRAME_PERIOD; // add frame period to check if in next frame
            framesSkipped++;


        }
    }


    /**
     * Runs once per frame, plus at most one catch-up call with no render in between. It branches
     * on CurrentState.
     */
    private void doGameUpdates() {
        if (CurrentState == GameState.FirstStart) {
            // On the menu the level's blocks still animate. Null slots in blockList are skipped.
            for (Block block : blockB.blockList ) {
                if(block!=null)
                if (block.alive)
                    block.Update();
            }
            // load comes from the Start choice in Update. The level's blocks are appended to
            // collidables, and the instructions screen is created before switching to
            // Instructions.
            if (load) {

                blockB = new BlockBuilder();
                blockB.LoadBlocks(LevelHandler.levels[LevelHandler.CurrentLevel],false);

                for (Sprite tr : blockB.blockList) {

                    collidables.add(tr);

                }

                load = false;
                instructions = new Background(0, 0, R.drawable.instructions);
                CurrentState = GameState.Instructions;
            } else if (reload) {

                // reload follows a return to the menu. The score label is hidden on the UI thread,
                // and a fresh BlockBuilder replaces the old blocks.
                m.runOnUiThread(new Runnable() {
                    public void run() {
                        m.scoreView.setVisibility(View.GONE);
                    }
                });

                blockB = new BlockBuilder();
                // Level 0 is loaded with the flag true and, unlike every other level, its blocks
                // are not added to collidables.
                if (LevelHandler.CurrentLevel != 0) {
                    blockB.LoadBlocks(LevelHandler.levels[LevelHandler.CurrentLevel], false);

                    for (Sprite tr : blockB.blockList) {

                        collidables.add(tr);

                    }
                } else {
                    blockB.LoadBlocks(LevelHandler.levels[LevelHandler.CurrentLevel], true);

                }

                reload = false;
            }
        } else if (CurrentState == GameState.Playing) {

            greenBlock.Update();
            if (ball.alive)
                ball.Update();
            if (ball2.alive)
                ball2.Update();
            // The queued row is cleared once, and the request is reset so it does not repeat on
            // the next update.
            if (KillRow > -1) {
                blockB.KillRow(KillRow);
                KillRow = -1;
            }
            // Every block moves between two sets, and each move keeps blockCount and slot i + 2 of
            // collidables in step. A block that just died leaves collidables, takes its virus
            // texture and joins uncollidables. Any other block updates, and if that update flags
            // revive, it returns to collidables and costs 150 points: a score of 1000 becomes 850.
            for (int i = 0; i < 200; i++) {
                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].justDied) {
                        collidables.set(i + 2, null);
                        blockB.blockList[i].LoadVirusTexture();
                        synchronized (uncollidables) {
                            uncollidables.add(blockB.blockList[i]);
                        }
                        // Cleared so that each death is handled only once.
                        blockB.blockList[i].justDied =false;
                        blockB.blockCount--;

                    } else {
                        blockB.blockList[i].Update();
                        if(blockB.blockList[i].revive)
                        {
                            blockB.blockList[i].SetAlive();
                            Score-=150;
                            synchronized (uncollidables) {
                                uncollidables.remove(blockB.blockList[i]);
                            }
                            collidables.set(i + 2, blockB.blockList[i]);
                            blockB.blockCount++;


                        }
                    }
            }
            if (movingScore != null

                    )

            {
                // A true result from Update retires the floating score. The object stays in
                // movingScore but is no longer updated.
                if (movingScore.alive)
                    if (movingScore.Update())
                        movingScore.alive = false;
            }

            // This is checked before BallCount, so clearing the last block wins over losing the
            // last ball in the same update. The next level loads into the existing BlockBuilder,
            // and its blocks are appended to collidables.
            if (blockB.blockCount == 0) {
                CurrentState = GameState.NextLevel;

                lh.LoadNextLevel();
                blockB.LoadBlocks(LevelHandler.levels[LevelHandler.CurrentLevel], false);

                for (Block tr : blockB.blockList) {

                    collidables.add(tr);

                }


            } else if (BallCount == 0) {
                // Leaving Playing means this branch runs only once, so each game over submits the
                // score once.
                CurrentState = GameState.GameOver;

                AddScore();
            }
        } else if (CurrentState == GameState.Replay) {
            // Reached from the game over screen after LoadFirstLevel. It loads the blocks, then
            // pauses so that a tap starts play.
            blockB.LoadBlocks(LevelHandler.levels[LevelHandler.CurrentLevel], false);

            for (Block tr : blockB.blockList) {

                collidables.add(tr);

            }


            CurrentState = GameState.Paused;
        } else if (CurrentState == GameState.NextLevel) {
            // ShowAddbetween is only cleared here, one update after the first tap on the level
            // screen.
            if (ShowAddbetween) {
                ShowAddbetween = false;
            }
        }
    }


    /**
     * Draws back to front with a blend mode per layer. The order is: background, smears grouped by
     * texture, live blocks by colour, then (outside the menu) viruses, glow layers, paddles and
     * balls, and finally the current state's overlay. When gl is null nothing is drawn and no
     * further render is requested.
     */
    private void render(GL10 gl) {
        if (gl != null) {


            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);


            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glUseProgram(Sprite.programS);

            bg.Draw();
            // Smears use premultiplied-alpha blending (ONE, ONE_MINUS_SRC_ALPHA).
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // Each group passes true only on its first draw, and the flag is reset before the next
            // group, so draws that share a texture run back to back.
            boolean first0 = true;

            // Virus smears come first, then blue, red and yellow smears that are not virus smears.
            // Each pass walks all 200 slots.
            for (int i = 0; i < 200; i++) {

                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].smear.mTextureDataHandle == SMEAR_VIRUS) {
                        blockB.blockList[i].smear.DrawNoChange(first0);
                        first0 = false;
                    }
            }

            first0 = true;
            for (int i = 0; i < 200; i++) {

                if (blockB.blockList[i] != null && blockB.blockList[i].blockType == Block.Type.Blue) {
                    if (blockB.blockList[i].smear.mTextureDataHandle != SMEAR_VIRUS) {
                        blockB.blockList[i].smear.DrawNoChange(first0);
                        first0 = false;
                    }

                }
            }
            first0 = true;
            for (int i = 0; i < 200; i++) {

                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].blockType == Block.Type.Red) {
                        if (blockB.blockList[i].smear.mTextureDataHandle != SMEAR_VIRUS) {
                            blockB.blockList[i].smear.DrawNoChange(first0);
                            first0 = false;
                        }
                    }
            }
            first0 = true;
            for (int i = 0; i < 200; i++) {
                if (blockB.blockList[i] != null)

                    if (blockB.blockList[i].blockType == Block.Type.Yellow) {
                        if (blockB.blockList[i].smear.mTextureDataHandle != SMEAR_VIRUS) {
                            blockB.blockList[i].smear.DrawNoChange(first0);
                            first0 = false;
                        }
                    }
            }
            // Blue blocks blend additively (SRC_ALPHA, ONE), so they brighten whatever lies
            // beneath them. Red and yellow use normal alpha blending, and dead blocks are skipped.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
            boolean first2 = true;
            for (int i = 0; i < 200; i++) {
                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].blockType == Block.Type.Blue) {
                        if (blockB.blockList[i].alive) {
                            blockB.blockList[i].Draw(first2);
                            first2 = false;
                        }
                    }
            }
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            first2 = true;
            for (int i = 0; i < 200; i++) {
                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].blockType == Block.Type.Red) {
                        if (blockB.blockList[i].alive) {
                            blockB.blockList[i].Draw(first2);
                            first2 = false;
                        }
                    }
            }
            first2 = true;
            for (int i = 0; i < 200; i++) {
                if (blockB.blockList[i] != null)
                    if (blockB.blockList[i].blockType == Block.Type.Yellow) {
                        if (blockB.blockList[i].alive) {
                            blockB.blockList[i].Draw(first2);
                            first2 = false;
                        }
                    }
            }
            // On the start menu these layers are left out, so only the blocks show behind the
            // menu.
            if (CurrentState != GameState.FirstStart) {
                //Draw stuff
                synchronized (uncollidables) {
                    // Iterates under the same lock that doGameUpdates takes when it adds or
                    // removes a block.
                    Iterator<Sprite> iter = uncollidables.iterator();
                    while (iter.hasNext()) {
                        Sprite s = iter.next();
                        if (s != null) {
                            s.Draw();
                        }
                    }
                }
                // ONE, ONE_MINUS_SRC_COLOR only lightens the frame. The green block, the floating
                // score and the filter all use it.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
                greenBlock.Draw();
                if (movingScore != null)
                    movingScore.Draw();
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
                filter.Draw();
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                paddleLeft.Draw();
                paddleRight.Draw();
                if (ball.alive)
                    ball.Draw();
                if (ball2.alive)
                    ball2.Draw();
            }

            // GameOver and ReturnToMenu dim the scene with blackbg at alpha 0.4 before drawing
            // their buttons. NextLevel and Paused both show nlt.
            if (CurrentState == GameState.GameOver) {
                blackbg.Draw();
                goh.Draw();

            } else if (CurrentState == GameState.NextLevel) {
                nlt.Draw();
            } else if (CurrentState == GameState.Paused) {
                nlt.Draw();
            } else if (CurrentState == GameState.ReturnToMenu) {
                blackbg.Draw();
                rmh.Draw();

            } else if (CurrentState == GameState.FirstStart) {
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
                filter.Draw();
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                blackbg.Draw();
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                smh.Draw();
                // These posts repeat on every frame while the menu is shown.
                m.runOnUiThread(new Runnable() {
                    public void run() {
                        m.HideLoading();
                    }
                });
                m.runOnUiThread(new Runnable() {
                    public void run() {
                        m.ShowButtons();
                    }
                });

            } else if (CurrentState == GameState.Instructions) {
                blackbg.Draw();
                instructions.Draw();
                // Posted on every frame while the instructions are shown.
                m.runOnUiThread(new Runnable() {
                    public void run() {
                        m.HideButtons();
                    }
                });
            }
            // Requests the next frame. This only happens when gl is not null.
            surfaceView.requestRender();
        }
    }

    /**
     * Routes one touch event by state and always returns true. Most branches act only on
     * ACTION_UP, which arrives when the last finger lifts. Playing instead passes every pointer of
     * every event to the paddles and the green block.
     */
    public boolean Update(MotionEvent event) {

        if (event == null) {
            return true;
        }
        if (CurrentState == GameState.FirstStart) {
            if (smh != null) {
                StartMenuHandler.StartMenuReturn smr = smh.update(event);
                // Start resets the score, loads the first level and sets load. The blocks
                // themselves are built by the next doGameUpdates call.
                if (smr == StartMenuHandler.StartMenuReturn.Start) {


                    m.scoreView.setVisibility(View.VISIBLE);
                    Score=0;

                    UpdateScore();

                    lh.LoadFirstLevel();
                    m.HideButtons();
                    SoundPlayer.menuSound.start();
                    load = true;
                } else if (smr == StartMenuHandler.StartMenuReturn.Score) {
                    SoundPlayer.menuSound.start();
                    m.ShowLeadboard();
                } else if (smr == StartMenuHandler.StartMenuReturn.Achievements) {
                    SoundPlayer.menuSound.start();
                    m.ShowAchievement();
                }

                else if (smr ==StartMenuHandler.StartMenuReturn.Score_inactive){
                    SoundPlayer.menuSound.start();
                    m.ShowLeadboard_inactive();

                }
                else if (smr ==StartMenuHandler.StartMenuReturn.Achievements_inactive){
                    SoundPlayer.menuSound.start();
                    m.ShowAchievement_inactive();
                }

                else if (smr == StartMenuHandler.StartMenuReturn.Music) {
                    // Music mutes the looping track and Musicoff restores full volume. Sound and
                    // Soundoff do the same for the effects, and the menu sound plays only after
                    // the effects are turned back on.
                    SoundPlayer.menuSound.start();
                    SoundPlayer.music.setVolume(0, 0);
                } else if (smr == StartMenuHandler.StartMenuReturn.Musicoff) {
                    SoundPlayer.menuSound.start();
                    SoundPlayer.music.setVolume(1, 1);
                } else if (smr == StartMenuHandler.StartMenuReturn.Sound) {
                    SoundPlayer.hitBlock.setVolume(0, 0);
                    SoundPlayer.hitPaddle.setVolume(0, 0);
                    SoundPlayer.hitWall.setVolume(0, 0);
                    SoundPlayer.menuSound.setVolume(0, 0);
                    SoundPlayer.bigHit.setVolume(0, 0);

                } else if (smr == StartMenuHandler.StartMenuReturn.Soundoff) {

                    SoundPlayer.hitBlock.setVolume(1, 1);
                    SoundPlayer.hitPaddle.setVolume(1, 1);
                    SoundPlayer.hitWall.setVolume(1, 1);
                    SoundPlayer.menuSound.setVolume(1, 1);
                    SoundPlayer.bigHit.setVolume(1, 1);
                    SoundPlayer.menuSound.start();
                }

                else if (smr == StartMenuHandler.StartMenuReturn.Hard || smr == StartMenuHandler.StartMenuReturn.Normal || smr == StartMenuHandler.StartMenuReturn.Pandemic) {
                    // The difficulty choices only play the menu sound here.
                    SoundPlayer.menuSound.start();
                }
            }
        } else if (CurrentState == GameState.Playing) {


            // Each pointer steers the paddle on its side. With a width of 1280, x below 384 moves
            // the left paddle and x above 896 moves the right one. The middle 40% moves neither.
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (event.getX(i) < width * 0.3) {
                    paddleLeft.update(event, i);
                } else if (event.getX(i) > width * 0.7) {
                    paddleRight.update(event, i);
                }
            }

            // The green block receives every pointer, wherever it lies.
            for (int i = 0; i < event.getPointerCount(); i++) {
                greenBlock.update(event, i);
            }

        } else if (CurrentState == GameState.GameOver) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The sound plays on any lifted touch, and goh.update plays it again when Replay
                // is hit.
                SoundPlayer.menuSound.start();

                GameOverHandler.GameOverReturn t = goh.update(event);
                // Menu reloads the menu level and sets reload so that the next update rebuilds its
                // blocks. Replay reloads the first level and resets the score. A touch that hits
                // neither button does nothing more.
                if (t == GameOverHandler.GameOverReturn.Menu) {
                    CurrentState = GameState.FirstStart;

                    lh.LoadMenuLevel();
                    reload = true;
                    m.ShowButtons();
                } else if (t == GameOverHandler.GameOverReturn.Replay) {
                    lh.LoadFirstLevel();
                    CurrentState = GameState.Replay;
                    Score=0;
                    UpdateScore();

                }
            }
        } else if (CurrentState == GameState.Paused) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SoundPlayer.menuSound.start();

                // Any lifted touch resumes play.
                CurrentState = GameState.Playing;
            }
        } else if (CurrentState == GameState.NextLevel) {


            // Two taps leave the level screen. The first clears wait and raises ShowAddbetween;
            // the second starts play and sets wait again.
            if (!wait) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SoundPlayer.menuSound.start();

                    CurrentState = GameState.Playing;
                    wait = true;
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    wait = false;

                    ShowAddbetween = true;
                }
            }

        } else if (CurrentState == GameState.ReturnToMenu) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SoundPlayer.menuSound.start();


                // false means the prompt was declined, so the game returns to PreviousState.
                returnMenu = rmh.update(event);
                if (!returnMenu) {
                    CurrentState = PreviousState;
                } else {
                    CurrentState = GameState.FirstStart;

                    lh.LoadMenuLevel();
                    reload = true;
                    m.ShowButtons();
                }
            }
        } else if (CurrentState == GameState.Instructions) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SoundPlayer.menuSound.start();

                // Instructions lead to Paused, so one more tap is needed to start play.
                CurrentState = GameState.Paused;

            }
        }

        return true;
    }

    /**
     * Set after a return to the menu and consumed by the next FirstStart update.
     */
    static boolean reload = false;

    /**
     * Posts the label change to the UI thread, because view changes must run there.
     */
    public static void UpdateScore() {
        m.runOnUiThread(new Runnable() {
            public void run() {
                m.scoreView.setText("Score: " + Score);
            }
        });
    }
    /**
     * Submits the current Score on the UI thread. In this class it is called only when Playing
     * turns into GameOver.
     */
    public static void AddScore(){
        m.runOnUiThread(new Runnable() {
            public void run() {

                m.SubmitScore(Score);
            }
        });
    }






}
