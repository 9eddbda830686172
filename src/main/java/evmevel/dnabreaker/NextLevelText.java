/*
 * Draws the between-level screen: a tap-to-continue prompt plus a level banner. The banner comes
 * from twenty level sprites, which are built once in the constructor. Draw reads
 * LevelHandler.CurrentLevel to choose the banner, so that value must be set before drawing.
 */
package evmevel.dnabreaker;

public class NextLevelText {

    /**
     * Index k holds the image for level k + 1, and all of them are placed at (512, 328).
     */
    Sprite[] levels = new Sprite[20];

    private Sprite NextLevel = new Background(376, 424, R.drawable.taptocontinue);

    public NextLevelText() {
        levels[0] = new Sprite(512, 328,R.drawable.level1);
        levels[1] = new Sprite(512, 328,R.drawable.level2);
        levels[2] = new Sprite(512, 328,R.drawable.level3);
        levels[3] = new Sprite(512, 328,R.drawable.level4);
        levels[4] = new Sprite(512, 328,R.drawable.level5);
        levels[5] = new Sprite(512, 328,R.drawable.level6);
        levels[6] = new Sprite(512, 328,R.drawable.level7);
        levels[7] = new Sprite(512, 328,R.drawable.level8);
        levels[8] = new Sprite(512, 328,R.drawable.level9);
        levels[9] = new Sprite(512, 328,R.drawable.level10);
        levels[10] = new Sprite(512, 328,R.drawable.level11);
        levels[11] = new Sprite(512, 328,R.drawable.level12);
        levels[12] = new Sprite(512, 328,R.drawable.level13);
        levels[13] = new Sprite(512, 328,R.drawable.level14);
        levels[14] = new Sprite(512, 328,R.drawable.level15);
        levels[15] = new Sprite(512, 328,R.drawable.level16);
        levels[16] = new Sprite(512, 328,R.drawable.level17);
        levels[17] = new Sprite(512, 328,R.drawable.level18);
        levels[18] = new Sprite(512, 328,R.drawable.level19);
        levels[19] = new Sprite(512, 328,R.drawable.level20);
    }

    public void Draw(){
        // Levels are counted from 1 here: CurrentLevel 0 draws nothing, and CurrentLevel 3 draws
        // levels[2], the level3 image.
        if(LevelHandler.CurrentLevel-1>= 0) {
            NextLevel.Draw();
            levels[LevelHandler.CurrentLevel - 1].Draw();
        }
    }
}
