/*
 * Shows a quit-to-menu confirmation and reports whether the player confirmed it. Draw paints the
 * prompt and then the two answer buttons, and update turns a touch release into a yes or a no.
 */
package evmevel.dnabreaker;

import android.view.MotionEvent;

public class ReturntoMenuHandler {
    Sprite menu = new Sprite(400.0f, 256.0f, R.drawable.quittomenu);
    Sprite yes = new Sprite(805.0f, 406.0f, R.drawable.yes);
    Sprite no = new Sprite(280.0f, 406.0f, R.drawable.no);

    /**
     * Returns true only when the release lands inside the yes sprite. A tap on no, a tap elsewhere
     * and any other action all give false.
     */
    public boolean update(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The yes box is posX, posY, width and height scaled to screen pixels by
            // GameLoop.width and GameLoop.height, with the edges counted as inside.
            float bx = this.yes.posX * GameLoop.width;
            float by = this.yes.posY * GameLoop.height;
            float bwidth = this.yes.width * GameLoop.width;
            float bheight = this.yes.height * GameLoop.height;
            if (event.getX() >= bx && event.getX() <= bx + bwidth && event.getY() >= by && event.getY() <= by + bheight) {
                // The confirmation sound plays only on yes, before returning, and it uses the
                // shared menuSound player.
                SoundPlayer.menuSound.start();
                return true;
            }
            float bx2 = this.no.posX * GameLoop.width;
            float by2 = this.no.posY * GameLoop.height;
            float bwidth2 = this.no.width * GameLoop.width;
            float bheight2 = this.no.height * GameLoop.height;
            if (event.getX() >= bx2 && event.getX() <= bx2 + bwidth2 && event.getY() >= by2 && event.getY() <= by2 + bheight2) {
                return false;
            }
            return false;
        }
        return false;
    }

    public void Draw() {
        this.menu.Draw();
        this.yes.Draw();
        this.no.Draw();
    }
}
