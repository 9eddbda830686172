/*
 * A bonus block that appears at random over an empty slot of the 200-slot block grid and stays for
 * a while, and pays out when the player taps it. Update must run once per frame: it rolls a spawn
 * chance of about 0.1% per frame, then counts down a 125-frame lifetime and a flash timer.
 * update(event, i) hit-tests a touch pointer against the block. A hit sets GameLoop.KillRow, adds
 * 500 points, unlocks an achievement and starts the flash, which Draw shows while its timer runs.
 */
package evmevel.dnabreaker;

import android.view.MotionEvent;

import java.util.Random;

public class GreenBlock extends Sprite{
    Random rnd = new Random();

    private boolean spawned = false;
    private int aliveCount = 0;
    int row = 0;

    int flashcount = 0;
    Sprite flash = new Sprite(0,0,R.drawable.flash);

    public GreenBlock(int iPathName) {
        super(0, 0, iPathName);
    }

    public void Reset() {
        spawned = false;
        aliveCount = 0;
        flashcount = 0;
    }

    public void Update() {
        if (!spawned) {
            // block not drawn
            if (rnd.nextFloat() > 0.999) {
                // tries a spawn

                spawned = true;

                Random rn = new Random();
                int i;
                Block b;
                // Picks indices until the slot is empty or holds a dead block, so the green block
                // only sits where no live block is.
                do {
                    i = rn.nextInt(200); // range of Block Index
                    b = GameLoop.blockB.blockList[i];
                } while (b != null && b.alive);

                float xPos = 512 / 2;
                // The grid has 25 columns per row; e.g. i = 53 gives row 2 and column 3, so xPos =
                // 256 + 30.4 * 3 = 347.2 and yPos = 202, before both are scaled to screen
                // fractions.
                row = i/25;
                xPos = xPos + (76 * 0.4f * (i % 25));
                float yPos = 101 * row;
                aliveCount = 125;

                // places the green block on top Block
                this.MoveTo(xPos / (GameLoop.width / GameLoop.ScaleX), yPos / (GameLoop.height / GameLoop.ScaleY));
            }
        } else {
            // Once the 125 frames run out, the block despawns and the counter is set again.
            aliveCount--;

            if (aliveCount == 0) {
                spawned = false;
                aliveCount = 125;
            }
        }
        if (flashcount > 0) {
            flashcount--;
        }
    }

    @Override
    public void Draw() {
        if(spawned) {
            super.Draw();
            super.Draw();
        }
        if(flashcount>0) {
            flash.Draw();
        }
    }

    public void update(MotionEvent event,int i) {
        if(spawned) {
            // touch area in screen pixels
            float tX = posX*GameLoop.width;
            float tY = posY*GameLoop.height;
            float tW = width*GameLoop.width;
            float tH = height*GameLoop.height;
            // Converts the normalized position and size to pixels and tests pointer i against that
            // rectangle, edges included.
            if( event.getX(i) >= tX &&
                    event.getX(i) <= tX+tW &&
                    event.getY(i) >= tY &&
                    event.getY(i) <= tY+tH) {

                GameLoop.KillRow = row;
                GameLoop.Score += 500;
                GameLoop.UpdateScore();
                flashcount = 37;
                flash.MoveTo(0,posY + 1.0f/(GameLoop.height/GameLoop.ScaleY));
                spawned = false;
                aliveCount = 125;
                GameLoop.m.UnlockAchievement("YOUR_ACHIEVEMENT_ID");
            }
        }
    }
}
