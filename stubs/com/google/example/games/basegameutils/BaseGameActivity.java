// Stand-in for the Play Games sample's BaseGameActivity: sign-in happens only when the player
// asks for it, and is kept in memory; no Google service is reached.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private final GamesClient mGamesClient = new GamesClient();
    private boolean mSignedIn = false;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    public GamesClient getGamesClient() {
        return mGamesClient;
    }

    public boolean isSignedIn() {
        return mSignedIn;
    }

    public void beginUserInitiatedSignIn() {
        mSignedIn = true;
        onSignInSucceeded();
    }

    public void signOut() {
        mSignedIn = false;
    }
}
