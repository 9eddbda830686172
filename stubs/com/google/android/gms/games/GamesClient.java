// Stand-in for Google Play Games services' games client: keeps the submitted scores and the
// unlocked achievements in memory, and its intents carry them for a screen to show.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GamesClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public final Map<String, ArrayList<Long>> scores = new HashMap<String, ArrayList<Long>>();
    public final ArrayList<String> achievements = new ArrayList<String>();

    /**
     * Every score is appended, repeats included, and nothing is sent anywhere, whereas the real
     * client submits each score to Play Games.
     */
    public void submitScore(String leaderboardId, long score) {
        if (!scores.containsKey(leaderboardId))
            scores.put(leaderboardId, new ArrayList<Long>());
        scores.get(leaderboardId).add(score);
    }

    public void unlockAchievement(String achievementId) {
        if (!achievements.contains(achievementId))
            achievements.add(achievementId);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        ArrayList<Long> board = scores.containsKey(leaderboardId) ? scores.get(leaderboardId) : new ArrayList<Long>();
        return new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra("leaderboard", leaderboardId)
                .putExtra("scores", board);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra("achievements", achievements);
    }
}
