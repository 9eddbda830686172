/*
 * A score sprite that rises by 0.001 × ScaleY on each Update and returns true after more than 30
 * calls, telling the caller to drop it.
 */
package evmevel.dnabreaker;

public class MovingScore extends Sprite {
    public int count = 0;
    public boolean alive = false;
    public MovingScore(float iX, float iY, int iPathName) {
        super(iX, iY, iPathName,false);
        alive = true;
    }

    public boolean Update(){
        MoveTo(posX,posY-(0.001f*GameLoop.ScaleY));
        count++;
        return (count>30);
    }

    @Override
    public void Draw(){
        if(alive)
            super.Draw();
    }
}
