/*
 * Shows the game over screen and turns a lifted touch into a choice. Sprite positions and sizes
 * are fractions of the screen, so update scales them by GameLoop.width and height into pixel
 * rectangles. It tests Replay before Menu and returns null for a miss or any action other than
 * ACTION_UP.
 */
package evmevel.dnabreaker;

import android.view.MotionEvent;

public class GameOverHandler {
    Sprite GameOver;
    Sprite Replay;
    Sprite Menu;
    public enum GameOverReturn {Replay, Menu}

    public GameOverHandler() {
        GameOver = new Sprite(450, 256, R.drawable.gameover);
        Replay = new Sprite(748, 409, R.drawable.restart);
        Menu = new Sprite(270, 409, R.drawable.menu);
    }

    /**
     * Edges count as hits. getX() and getY() read the first pointer, and only a Replay hit plays a
     * sound here.
     */
    public GameOverReturn update(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = Replay.posX * GameLoop.width;
            float y = Replay.posY * GameLoop.height;
            float w = Replay.width * GameLoop.width;
            float h = Replay.height * GameLoop.height;
            if (event.getX() >= x && event.getX() <= x + w && event.getY() >= y && event.getY() <= y + h) {
                SoundPlayer.menuSound.start();
                return GameOverReturn.Replay;

            }
            x = Menu.posX * GameLoop.width;
            y = Menu.posY * GameLoop.height;
            w = Menu.width * GameLoop.width;
            h = Menu.height * GameLoop.height;
            if (event.getX() >= x && event.getX() <= x + w && event.getY() >= y && event.getY() <= y + h) {
                return GameOverReturn.Menu;

            }
        }
        return null;
    }

    public void Draw() {
        GameOver.Draw();
        Replay.Draw();
        Menu.Draw();
    }
}
