/*
 * Holds one shared MediaPlayer per game sound, each created when the class is first used, so
 * GameLoop.CONTEXT must already be set by then. hitBlock, hitPaddle and hitWall all load the
 * hitwall clip.
 */
package evmevel.dnabreaker;

import android.media.MediaPlayer;

public class SoundPlayer {
    static MediaPlayer hitBlock = MediaPlayer.create(GameLoop.CONTEXT, R.raw.hitwall);
    static MediaPlayer hitPaddle = MediaPlayer.create(GameLoop.CONTEXT, R.raw.hitwall);
    static MediaPlayer hitWall = MediaPlayer.create(GameLoop.CONTEXT, R.raw.hitwall);
    static MediaPlayer menuSound = MediaPlayer.create(GameLoop.CONTEXT, R.raw.menuselect);
    static MediaPlayer bigHit = MediaPlayer.create(GameLoop.CONTEXT, R.raw.hitblock);
    static MediaPlayer music = MediaPlayer.create(GameLoop.CONTEXT, R.raw.music1);
}
