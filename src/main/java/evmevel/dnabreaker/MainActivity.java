package evmevel.dnabreaker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.example.games.basegameutils.BaseGameActivity;

/*
 * The Main Activity Of the App
 * Runs Everything and Draws the Display
 * First Activity To Launch
 */
public class MainActivity extends BaseGameActivity implements View.OnClickListener {

    public TextView scoreView;
    /**
     * Static sign-in flag, set only by the sign-in callbacks and sign-out.
     */
    public static boolean ISSIGNEDIN = false;
    public FrameLayout layout;
    String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Listeners for the Sign in/out buttons
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);

        // Get the layout
        layout = findViewById(R.id.layout_main);
        scoreView = findViewById(R.id.score_view);            // TexView For Score Display
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/dotmatri.ttf");
        scoreView.setTypeface(tf);                                // Set Font
        scoreView.setTextSize(24);                                 // Set Size
        scoreView.setTextColor(Color.WHITE);                             // Set Color
        scoreView.setVisibility(View.GONE);

        // Create a GLSurfaceView(GUI) instance
        mGLView = new MyGLSurfaceView(this,this);


        // Add the GLSurfaceView to the layout at position 0
        layout.addView(mGLView);
        // Each bringToFront puts a view above the others, so the sign-in buttons are raised last
        // to stay above the GL view.
        layout.getChildAt(0).bringToFront();

        layout.getChildAt(0).bringToFront();
        findViewById(R.id.sign_in_button).bringToFront();
        findViewById(R.id.sign_out_button).bringToFront();
    }
    public void ShowLoading(){
        // Sign-in buttons are hidden before the loading screen shows.
        HideButtons();
        findViewById(R.id.loadingscreen).setVisibility(View.VISIBLE);
    }
    public void HideLoading(){
        findViewById(R.id.loadingscreen).setVisibility(View.GONE);
    }

    public void Reminder(){
        // Check if they are logged in
        int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        // The reminder shows only when Play Services are available and the player is not signed
        // in.
        if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS && !isSignedIn())
        {
            // if they aren't give them a reminder
            Toast t = Toast.makeText(getApplicationContext(), "Sign in to Access Hi-Scores and Achievements", Toast.LENGTH_LONG);
            t.setMargin(0.0f, -0.1f);
            t.show();
        }
    }


    private GLSurfaceView mGLView;


    // Required overrides
    @Override
    public void onPause() {
        super.onPause();
        // The following call pauses the rendering thread.
        // If your OpenGL application is memory intensive,
        // you should consider de-allocating objects that
        // consume significant memory here.
        mGLView.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn(); // Check whether the screen is on or not
        // A dark screen is treated as leaving the game. The current state is saved so that back
        // from ReturnToMenu can restore it.
        if(!isScreenOn){
            // does not neccessarily mean they have left the program
            // but I'll go along with it
            GameLoop.PreviousState = GameLoop.CurrentState;
            GameLoop.CurrentState = GameLoop.GameState.ReturnToMenu;
        }
        SoundPlayer.music.pause(); // Pause the background music
    }

    @Override
    public void onResume() {
        super.onResume();
        // The following call resumes a paused rendering thread.
        // If you de-allocated graphic objects for onPause()
        // this is a good place to re-allocate them.
        mGLView.onResume();
        // Every resume resets the state to FirstStart and the level to 0, whatever onPause set.
        GameLoop.CurrentState = GameLoop.GameState.FirstStart;
        GameLoop.reload = true;

        SoundPlayer.music.start(); // Resumes the music

        LevelHandler.CurrentLevel = 0;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }




    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Music is paused before the activity is torn down.
        SoundPlayer.music.pause();
        super.onDestroy();
    }


    @Override
    public void onBackPressed()
    {
        // Back in game states opens ReturnToMenu. Back again restores the saved state. Only
        // FirstStart passes back on to the activity, which closes it. Any other state ignores
        // back.
        if( GameLoop.CurrentState == GameLoop.GameState.Playing ||
            GameLoop.CurrentState == GameLoop.GameState.Paused ||
            GameLoop.CurrentState == GameLoop.GameState.NextLevel)
        {
            // In-Game/Pause Menu returns to main Menu when back is pressed
            // Activate ReturnToMenu state
            GameLoop.PreviousState = GameLoop.CurrentState;
            GameLoop.CurrentState = GameLoop.GameState.ReturnToMenu;
        }
        else if( GameLoop.CurrentState == GameLoop.GameState.ReturnToMenu )
        {
            // Returns to Previous State
            GameLoop.CurrentState = GameLoop.PreviousState;
        }
        else if( GameLoop.CurrentState == GameLoop.GameState.FirstStart  )
        {
            // In the Main Menu? Then let the back press pass
            super.onBackPressed();
        }

    }

    /*
     * GooglePlayServices Methods
     */

    // Submit the Players Score to the Leader Board
    private boolean gameoversignin = false;
    /**
     * Holds a score that could not be submitted while signed out, and gameoversignin marks it as
     * pending.
     */
    private int bufferScore = 0;
    /**
     * When Play Services are unavailable, the score is dropped without a message.
     */
    public void SubmitScore(int Score){
        int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS)
        {
            if(isSignedIn()) {
                Toast t = Toast.makeText(getApplicationContext(), "Hi-Score Added!", Toast.LENGTH_LONG);
                t.setMargin(0.0f, -0.1f);
                t.show();
                getGamesClient().submitScore(LEADERBOARD_ID,Score);
            } else {
                Toast t = Toast.makeText(getApplicationContext(), "Sign in to add your Hi-Score", Toast.LENGTH_LONG);
                t.setMargin(0.0f, -0.1f);
                t.show();
                findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
                // The pending score is sent by onSignInSucceeded.
                gameoversignin = true;
                bufferScore = Score;
            }
        }
    }

    // Show a toast saying they need to sign in
    public void ShowAchievement_inactive(){

        Toast t = Toast.makeText(getApplicationContext(), "Sign in to view Achievements", Toast.LENGTH_LONG);
        t.setMargin(0.0f, -0.1f);
        t.show();

    }
    // Show a toast saying they need to sign in
    public void ShowLeadboard_inactive(){

        Toast t = Toast.makeText(getApplicationContext(), "Sign in to view Hi-Scores", Toast.LENGTH_LONG);
        t.setMargin(0.0f, -0.1f);
        t.show();

    }
    // Show the Achievement Screen
    public void ShowAchievement(){

        int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS)
        {
            if(isSignedIn())
                startActivityForResult(getGamesClient().getAchievementsIntent(), 0);

        }

    }
    // Show the LeadBoard Screen
    public void ShowLeadboard(){

        int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS)
        {
            if(isSignedIn())
                startActivityForResult(getGamesClient().getLeaderboardIntent(LEADERBOARD_ID), 0);

        }

    }

    // Signin Button
    public void ShowButtons(){
            // When Play Services are unavailable, button visibility is left unchanged.
            int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
            if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS) {
                if (!isSignedIn()) {
                    findViewById(R.id.sign_out_button).setVisibility(View.GONE);
                    findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.sign_in_button).setVisibility(View.GONE);
                    findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
                }
            }
    }
    public void HideButtons(){
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    @Override
    public void onSignInFailed() {
        findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
        ISSIGNEDIN = false;
    }

    @Override
    public void onSignInSucceeded() {
        // A score buffered at game over is submitted once after sign-in, then cleared so it is not
        // sent twice.
        if(gameoversignin){
            SubmitScore(bufferScore);
            gameoversignin = false;
            bufferScore = 0;
        }
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.VISIBLE);
        ISSIGNEDIN = true;
    }
    public void UnlockAchievement(String achievement){
        int isGooglePlayServiceAvilable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if(isGooglePlayServiceAvilable == ConnectionResult.SUCCESS)
        {
            if(isSignedIn())
                getGamesClient().unlockAchievement(achievement);

        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_button) {
            // start the asynchronous sign in flow
            beginUserInitiatedSignIn();
        }
        else if (view.getId() == R.id.sign_out_button) {
            // sign out.
            signOut();

            // show sign-in button, hide the sign-out button
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);
            ISSIGNEDIN = false;
        }
    }



}
