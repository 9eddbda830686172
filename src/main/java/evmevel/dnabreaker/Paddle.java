/*
 * The player's paddle sprite, which follows drag gestures and can jump back to where it was
 * created.
 */
package evmevel.dnabreaker;

import android.view.MotionEvent;

public class Paddle extends Sprite {

	private float origionalX;
	private float origionalY;

    public Paddle(float iX, float iY, int iPathName) {
        super(iX,iY,iPathName);
		origionalX = iX;
		origionalY = iY;
    }
	public void Reset(){
		// Divides the stored start coordinates by width/ScaleX and height/ScaleY, the same scaling
		// used when placing other sprites.
		MoveTo(origionalX / (GameLoop.width / GameLoop.ScaleX), origionalY / (GameLoop.height / GameLoop.ScaleY));
	}

    public void update(MotionEvent event,int i) {
		// Only move events drag the paddle; pointer i's pixel position is turned into screen
		// fractions.
		if(event.getAction() == MotionEvent.ACTION_MOVE)
        	MoveToDrag(event.getX(i) / GameLoop.width, event.getY(i) / GameLoop.height);
    }
}
