package evmevel.dnabreaker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class MyGLSurfaceView extends GLSurfaceView {
    static int ScreenWidth = 0;
    static int ScreenHeight = 0;
    /**
     * Static fields that each new view overwrites, so they refer to the most recently created
     * view's loop and activity.
     */
    public static GameLoop render;
    public static MainActivity m;

    public MyGLSurfaceView(Context context, MainActivity main) {
        super(context);

        m = main;
        // Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);

        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(render = new GameLoop(context, m, this));

        // Render the view only when there is a change in the drawing data.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A false result from the game loop closes the activity.
        if(!render.Update(event))
            m.finish();

        // Setting FirstStart first makes onBackPressed pass the press on to the activity, which
        // closes it.
        if (GameLoop.exitBool){
            GameLoop.CurrentState = GameLoop.GameState.FirstStart;
            m.onBackPressed();
        }
        // Every touch is consumed.
        return true;

    }
}
