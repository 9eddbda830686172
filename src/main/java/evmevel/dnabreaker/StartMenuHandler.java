/*
 * Runs the start menu: it builds the menu sprites, maps each touch event to at most one menu
 * action, and draws the screen to match. update both reports actions and changes shared state: the
 * static sound and music flags and GameLoop.CurrentDifficulty. The pressed flags it sets on down
 * and move events tell Draw which button images to highlight. Button bounds come from each
 * sprite's posX, posY, width and height scaled by GameLoop.width and GameLoop.height, so those
 * sizes must be set before the first event. Draw reads the same flags plus
 * MainActivity.ISSIGNEDIN, so whatever update changed shows on the next frame.
 */
package evmevel.dnabreaker;

import android.view.MotionEvent;

public class StartMenuHandler {
    /**
     * These are static, so the on/off choice is shared by every instance and outlives any one
     * menu. update flips them and Draw picks the icon from them. Both start true, so the first tap
     * on an icon turns that channel off.
     */
    static boolean sound = true;
    static boolean music = true;
    Sprite AchievementTap;
    Sprite Achievements;
    Sprite Achievements_inactive;
    Sprite Music;
    Sprite MusicText;
    Sprite Musicoff;
    Sprite Sound;
    Sprite SoundText;
    Sprite Soundoff;
    Sprite Start;
    Sprite StartTap;
    Sprite Score;
    Sprite ScoreTap;
    Sprite Score_inactive;
    Sprite blackbg;
    Background title;
    Sprite HardBack;
    Sprite HardText;
    Sprite NormalBack;
    Sprite NormalText;
    Sprite PandemicBack;
    Sprite PandemicText;
    /**
     * Pressed highlights are cleared and set anew by each call to update that reaches the reset,
     * and only Draw reads them. They never trigger an action themselves.
     */
    boolean StartTaped = false;
    boolean ScoreTapped = false;
    boolean AchievementTaped = false;

    /**
     * From the icons and the text labels alike, Sound and Music mean that channel was just
     * switched off, and Soundoff and Musicoff mean it was switched back on. The _inactive values
     * report a tap made while signed out.
     */
    public enum StartMenuReturn {
        Start,
        Score,
        Sound,
        Music,
        Soundoff,
        Musicoff,
        Normal, Hard, Pandemic, Achievements,
        Score_inactive,
        Achievements_inactive
    }

    /**
     * Each button's normal, pressed and inactive images are built at the same coordinates, as is
     * each on/off icon pair, so swapping one for another in Draw keeps it in place. The hit tests
     * use only one sprite of each group for its bounds.
     */
    public StartMenuHandler() {
        this.title = new Background(0.0f, 24f, R.drawable.title);
        this.blackbg = new Background(0.0f, 0.0f, R.drawable.black);
        // blackbg is the first thing Draw paints, so every other menu image lands on top of this
        // layer.
        this.blackbg.alpha = 0.6f;
        this.Start = new Sprite(196f, 315f, R.drawable.newgame);
        this.Score = new Sprite(212f, 415f, R.drawable.hiscore_active);
        this.Achievements = new Sprite(143f, 513f, R.drawable.achievments_active);
        this.Score_inactive = new Sprite(212f, 415f, R.drawable.hiscore_inactive);
        this.Achievements_inactive = new Sprite(143f, 513f, R.drawable.achievments_inactive);
        this.StartTap = new Sprite(196f, 315f, R.drawable.newgame_tap);
        this.ScoreTap = new Sprite(212f, 415f, R.drawable.hiscore_tap);
        this.AchievementTap = new Sprite(143f, 513f, R.drawable.achievments_tap);
        this.Sound = new Sprite(1145f, 734f, R.drawable.soundon);
        // Music reuses the soundon image, placed left of the Sound icon; only its position and the
        // matching text label set it apart.
        this.Music = new Sprite(928f, 734f, R.drawable.soundon);
        this.Soundoff = new Sprite(1145f, 734f, R.drawable.soundoff);
        this.Musicoff = new Sprite(928f, 734f, R.drawable.soundoff);
        this.SoundText = new Sprite(1077f, 730f, R.drawable.fx);
        this.MusicText = new Sprite(800f, 730f, R.drawable.music);
        this.NormalText = new Sprite(806f, 325f, R.drawable.normal);
        this.NormalBack = new Sprite(665f, 305f, R.drawable.normalbackground);
        this.HardText = new Sprite(837f, 428f, R.drawable.hard);
        this.HardBack = new Sprite(680f, 410f, R.drawable.hardbackground);
        this.PandemicText = new Sprite(781f, 523f, R.drawable.pandemic);
        this.PandemicBack = new Sprite(672f, 510f, R.drawable.pandemicbackground);
    }

    /**
     * A release triggers at most one button, tested in the order below, and the first hit wins.
     * Returns null when nothing was triggered, including for down and move events, so callers
     * must check for null before switching on the result.
     */
    public StartMenuReturn update(MotionEvent event) {
        // A hit is an inclusive box test in pixels. For example, with GameLoop.width 1000 and a
        // posX of 0.2 and width of 0.1, bx is 200 and any x from 200 to 300 hits, both edges
        // included.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float bx = this.Start.posX * GameLoop.width;
            float by = this.Start.posY * GameLoop.height;
            float bwidth = this.Start.width * GameLoop.width;
            float bheight = this.Start.height * GameLoop.height;
            if (event.getX() >= bx && event.getX() <= bx + bwidth && event.getY() >= by && event.getY() <= by + bheight) {
                return StartMenuReturn.Start;
            }
            float bx2 = this.Score.posX * GameLoop.width;
            float by2 = this.Score.posY * GameLoop.height;
            float bwidth2 = this.Score.width * GameLoop.width;
            float bheight2 = this.Score.height * GameLoop.height;
            if (event.getX() >= bx2 && event.getX() <= bx2 + bwidth2 && event.getY() >= by2 && event.getY() <= by2 + bheight2) {
                // The Score and Achievements taps are tested against the active sprite's bounds
                // even while signed out. The sign-in state only picks which value is returned, so
                // the caller decides what an inactive tap does.
                return MainActivity.ISSIGNEDIN ? StartMenuReturn.Score : StartMenuReturn.Score_inactive;
            }
            float bx3 = this.Achievements.posX * GameLoop.width;
            float by3 = this.Achievements.posY * GameLoop.height;
            float bwidth3 = this.Achievements.width * GameLoop.width;
            float bheight3 = this.Achievements.height * GameLoop.height;
            if (event.getX() >= bx3 && event.getX() <= bx3 + bwidth3 && event.getY() >= by3 && event.getY() <= by3 + bheight3) {
                return MainActivity.ISSIGNEDIN ? StartMenuReturn.Achievements : StartMenuReturn.Achievements_inactive;
            }
            // Each icon test flips its flag and returns at once. Without that return, the !sound
            // test below would see the new value under the same finger and flip it back, so one
            // tap would leave the state unchanged.
            if (sound) {
                float bx4 = this.Sound.posX * GameLoop.width;
                float by4 = this.Sound.posY * GameLoop.height;
                float bwidth4 = this.Sound.width * GameLoop.width;
                float bheight4 = this.Sound.height * GameLoop.height;
                if (event.getX() >= bx4 && event.getX() <= bx4 + bwidth4 && event.getY() >= by4 && event.getY() <= by4 + bheight4) {
                    sound = false;
                    return StartMenuReturn.Sound;
                }
            }
            if (music) {
                float bx5 = this.Music.posX * GameLoop.width;
                float by5 = this.Music.posY * GameLoop.height;
                float bwidth5 = this.Music.width * GameLoop.width;
                float bheight5 = this.Music.height * GameLoop.height;
                if (event.getX() >= bx5 && event.getX() <= bx5 + bwidth5 && event.getY() >= by5 && event.getY() <= by5 + bheight5) {
                    music = false;
                    return StartMenuReturn.Music;
                }
            }
            // This test is reached only when the icon above did not fire, so at most one icon of
            // each on/off pair can match per release.
            if (!sound) {
                float bx6 = this.Soundoff.posX * GameLoop.width;
                float by6 = this.Soundoff.posY * GameLoop.height;
                float bwidth6 = this.Soundoff.width * GameLoop.width;
                float bheight6 = this.Soundoff.height * GameLoop.height;
                if (event.getX() >= bx6 && event.getX() <= bx6 + bwidth6 && event.getY() >= by6 && event.getY() <= by6 + bheight6) {
                    sound = true;
                    return StartMenuReturn.Soundoff;
                }
            }
            if (!music) {
                float bx7 = this.Musicoff.posX * GameLoop.width;
                float by7 = this.Musicoff.posY * GameLoop.height;
                float bwidth7 = this.Musicoff.width * GameLoop.width;
                float bheight7 = this.Musicoff.height * GameLoop.height;
                if (event.getX() >= bx7 && event.getX() <= bx7 + bwidth7 && event.getY() >= by7 && event.getY() <= by7 + bheight7) {
                    music = true;
                    return StartMenuReturn.Musicoff;
                }
            }
            // The labels flip the flag whichever way it stands, and return what the icon for the
            // new state would.
            float bx8 = this.SoundText.posX * GameLoop.width;
            float by8 = this.SoundText.posY * GameLoop.height;
            float bwidth8 = this.SoundText.width * GameLoop.width;
            float bheight8 = this.SoundText.height * GameLoop.height;
            if (event.getX() >= bx8 && event.getX() <= bx8 + bwidth8 && event.getY() >= by8 && event.getY() <= by8 + bheight8) {
                sound = !sound;
                // For example, with sound true, a tap on the label sets it false and returns
                // Sound, the same value the on icon gives.
                return sound ? StartMenuReturn.Soundoff : StartMenuReturn.Sound;
            }
            float bx9 = this.MusicText.posX * GameLoop.width;
            float by9 = this.MusicText.posY * GameLoop.height;
            float bwidth9 = this.MusicText.width * GameLoop.width;
            float bheight9 = this.MusicText.height * GameLoop.height;
            if (event.getX() >= bx9 && event.getX() <= bx9 + bwidth9 && event.getY() >= by9 && event.getY() <= by9 + bheight9) {
                music = !music;
                return music ? StartMenuReturn.Musicoff : StartMenuReturn.Music;
            }
            // Difficulty taps write GameLoop.CurrentDifficulty before returning, so the choice is
            // in effect even if the caller ignores the value. Draw reads it to place the highlight
            // plate.
            float bx10 = this.NormalText.posX * GameLoop.width;
            float by10 = this.NormalText.posY * GameLoop.height;
            float bwidth10 = this.NormalText.width * GameLoop.width;
            float bheight10 = this.NormalText.height * GameLoop.height;
            if (event.getX() >= bx10 && event.getX() <= bx10 + bwidth10 && event.getY() >= by10 && event.getY() <= by10 + bheight10) {
                GameLoop.CurrentDifficulty = GameLoop.Difficulty.Normal;
                return StartMenuReturn.Normal;
            }
            float bx11 = this.HardText.posX * GameLoop.width;
            float by11 = this.HardText.posY * GameLoop.height;
            float bwidth11 = this.HardText.width * GameLoop.width;
            float bheight11 = this.HardText.height * GameLoop.height;
            if (event.getX() >= bx11 && event.getX() <= bx11 + bwidth11 && event.getY() >= by11 && event.getY() <= by11 + bheight11) {
                GameLoop.CurrentDifficulty = GameLoop.Difficulty.Hard;
                return StartMenuReturn.Hard;
            }
            float bx12 = this.PandemicText.posX * GameLoop.width;
            float by12 = this.PandemicText.posY * GameLoop.height;
            float bwidth12 = this.PandemicText.width * GameLoop.width;
            float bheight12 = this.PandemicText.height * GameLoop.height;
            if (event.getX() >= bx12 && event.getX() <= bx12 + bwidth12 && event.getY() >= by12 && event.getY() <= by12 + bheight12) {
                GameLoop.CurrentDifficulty = GameLoop.Difficulty.Pandemic;
                return StartMenuReturn.Pandemic;
            }
        }
        // This is reached by down and move events and by any release that hit nothing. A release
        // that did trigger a button returns above, so the highlight from the last down or move
        // stays set until the next event reaches this reset.
        this.StartTaped = false;
        this.ScoreTapped = false;
        this.AchievementTaped = false;
        // The highlight follows a finger that slides onto or off a button.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The three highlights are tested independently, without early returns, and a touch
            // outside all three leaves every flag false.
            float bx13 = this.StartTap.posX * GameLoop.width;
            float by13 = this.StartTap.posY * GameLoop.height;
            float bwidth13 = this.StartTap.width * GameLoop.width;
            float bheight13 = this.StartTap.height * GameLoop.height;
            if (event.getX() >= bx13 && event.getX() <= bx13 + bwidth13 && event.getY() >= by13 && event.getY() <= by13 + bheight13) {
                this.StartTaped = true;
            }
            float bx14 = this.ScoreTap.posX * GameLoop.width;
            float by14 = this.ScoreTap.posY * GameLoop.height;
            float bwidth14 = this.ScoreTap.width * GameLoop.width;
            float bheight14 = this.ScoreTap.height * GameLoop.height;
            if (event.getX() >= bx14 && event.getX() <= bx14 + bwidth14 && event.getY() >= by14 && event.getY() <= by14 + bheight14) {
                this.ScoreTapped = true;
            }
            float bx15 = this.AchievementTap.posX * GameLoop.width;
            float by15 = this.AchievementTap.posY * GameLoop.height;
            float bwidth15 = this.AchievementTap.width * GameLoop.width;
            float bheight15 = this.AchievementTap.height * GameLoop.height;
            if (event.getX() >= bx15 && event.getX() <= bx15 + bwidth15 && event.getY() >= by15 && event.getY() <= by15 + bheight15) {
                this.AchievementTaped = true;
            }
        }
        // This is also the result for cancel and any other action, which only clears the
        // highlights.
        return null;
    }

    /**
     * Paint order sets the layering, since each call draws over the ones before it: the dim layer
     * goes first and the title last, above everything.
     */
    public void Draw() {
        this.blackbg.Draw();
        if (this.StartTaped) {
            this.StartTap.Draw();
        } else {
            this.Start.Draw();
        }
        // When signed out, the inactive images are drawn and the pressed flags are ignored, so
        // Score and Achievements never show a highlight.
        if (MainActivity.ISSIGNEDIN) {
            if (this.ScoreTapped) {
                this.ScoreTap.Draw();
            } else {
                this.Score.Draw();
            }
            if (this.AchievementTaped) {
                this.AchievementTap.Draw();
            } else {
                this.Achievements.Draw();
            }
        } else {
            this.Score_inactive.Draw();
            this.Achievements_inactive.Draw();
        }
        this.SoundText.Draw();
        this.MusicText.Draw();
        // The icon shows the flag's current state, while both text labels are drawn whatever the
        // state.
        if (sound) {
            this.Sound.Draw();
        } else {
            this.Soundoff.Draw();
        }
        // The plate for the current difficulty goes down before the three labels, so the chosen
        // label sits on it. Any value other than Normal or Hard falls through to the Pandemic
        // plate.
        if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Normal) {
            this.NormalBack.Draw();
            this.NormalBack.Draw();
        } else if (GameLoop.CurrentDifficulty == GameLoop.Difficulty.Hard) {
            this.HardBack.Draw();
            this.HardBack.Draw();
        } else {
            this.PandemicBack.Draw();
            this.PandemicBack.Draw();
        }
        this.NormalText.Draw();
        this.HardText.Draw();
        this.PandemicText.Draw();
        // The music icon follows the same flag-to-image rule as sound, and it is drawn after the
        // difficulty labels.
        if (music) {
            this.Music.Draw();
        } else {
            this.Musicoff.Draw();
        }
        this.title.Draw();
    }
}
