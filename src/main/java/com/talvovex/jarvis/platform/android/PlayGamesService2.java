/*
 * Wraps a GoogleApiClient for Play Games Services as a Session. onCreate builds the client, signIn
 * and connect start a connection, and onConnected and onConnectionFailed settle the pending
 * sign-in tasks. A failure that has a resolution opens a resolution activity, whose result returns
 * through onActivityResult and reconnects on success. Flags keep connects and resolutions from
 * overlapping, and a user's cancel is saved in shared preferences so connect stops trying.
 * onCreate must run first, because every other method uses client.
 */
package com.talvovex.jarvis.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.Toast;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.jarvis.scheduler.Task;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

public class PlayGamesService2 extends Session
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Text of the error toasts shown after failed connects or failed game screens.
     */
    private static final String ERROR_MESSAGE = "Error while connecting to Play Game Services, please try again later";

    /**
     * Passed as the duration argument of every error Toast.
     */
    private static final int RESULT_DEFAULT = Activity.RESULT_FIRST_USER;

    final Activity activity;
    GoogleApiClient client;

    /**
     * Set by signIn while its connect is in flight; cleared by onConnected or onConnectionFailed.
     */
    private boolean connecting;
    /**
     * True while a resolution activity is open, so further failures do not start a second one.
     */
    private boolean resolving;
    /**
     * Set by connect(), so that a connection failure it causes also tries a resolution.
     */
    private boolean signInPending;

    /**
     * Tasks from the latest signIn; onConnected or failPendingSignIn settles them at most once and
     * then drops them.
     */
    private Task onSignedIn;
    private Task onSignInFailed;

    private static final int REQUEST_RESOLVE_CONNECTION = 9494;
    static final int REQUEST_ACHIEVEMENTS = 9696;
    static final int REQUEST_LEADERBOARD = 9595;

    public PlayGamesService2(Activity activity) {
        this.activity = activity;
        this.resolving = false;
        this.connecting = false;
        this.onSignedIn = null;
        this.onSignInFailed = null;
    }

    /**
     * Each call makes a new client; disconnect relies on this to sign out and start again with a
     * fresh client.
     */
    private void buildClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this);
        builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);
        this.client = builder.build();
    }

    @Override
    public void showLeaderboard(String leaderBoardId) {
        if (leaderBoardId == null) {
            Log2.info("pgs can not show null leader board");
            return;
        }
        Log2.info("pgs show leader board");
        // Does nothing when not connected; the screen opens on the UI thread through
        // ShowLeaderboardRunnable.
        if (isConnected()) {
            Log2.info("pgs show leader board ok");
            this.activity.runOnUiThread(new ShowLeaderboardRunnable(this, leaderBoardId));
        }
    }

    @Override
    public void unlockAchievement(String achievementId) {
        if (achievementId == null) {
            Log2.info("pgs can not unlock null achievement");
        } else if (client.isConnected()) {
            Games.Achievements.unlock(this.client, achievementId);
        }
    }

    /**
     * Schedules the failure task of the pending signIn and drops its success task.
     */
    private void failPendingSignIn() {
        if (this.onSignInFailed != null) {
            this.onSignInFailed.schedule();
            this.onSignInFailed = null;
        }
        this.onSignedIn = null;
    }

    /**
     * The first block handles only resolution results: OK reconnects, cancel fails the sign-in and
     * saves the cancelled flag, and any other code fails it and shows a toast. The second block
     * then handles the game screens too, where RESULT_RECONNECT_REQUIRED reconnects. Example: a
     * resolution returning RECONNECT_REQUIRED first fails the sign-in and shows a toast, then
     * reconnects.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log2.info("pgs activity on result, request ", requestCode, ", result ", resultCode);
        if (requestCode == REQUEST_RESOLVE_CONNECTION) {
            this.resolving = false;
            if (resultCode == Activity.RESULT_OK) {
                Log2.info("pgs connect again after resolution");
                client.connect();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                failPendingSignIn();
                // After this flag is saved, connect() no longer tries to connect.
                this.activity.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putBoolean(PrefKeys.KEY_GAME_SERVICES_CANCELLED, true).commit();
            } else {
                failPendingSignIn();
                Toast.makeText(this.activity, ERROR_MESSAGE, RESULT_DEFAULT).show();
            }
        }
        boolean isResolveConnectionRequest = requestCode == REQUEST_RESOLVE_CONNECTION;
        boolean isAchievementsRequest = requestCode == REQUEST_ACHIEVEMENTS;
        boolean isLeaderboardRequest = requestCode == REQUEST_LEADERBOARD;
        if (isResolveConnectionRequest || isAchievementsRequest || isLeaderboardRequest) {
            if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
                this.client.reconnect();
            } else if (!isResolveConnectionRequest && resultCode != 0) {
                Toast.makeText(this.activity, ERROR_MESSAGE, RESULT_DEFAULT).show();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        buildClient();
    }

    @Override
    public void signIn(Task onSignedIn, Task onSignInFailed) {
        if (client.isConnected()) {
            onSignedIn.schedule();
        } else if (!this.connecting && !client.isConnecting()) {
            this.connecting = true;
            client.connect();
            this.onSignedIn = onSignedIn;
            this.onSignInFailed = onSignInFailed;
        }
    }

    public void connectClient() {
        this.client.connect();
    }

    public void disconnectClient() {
        if (client.isConnected()) {
            client.disconnect();
        }
    }

    @Override
    public void connect() {
        if (!this.activity.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(PrefKeys.KEY_GAME_SERVICES_CANCELLED, false)) {
            this.signInPending = true;
            client.connect();
        }
    }

    @Override
    public void disconnect() {
        Games.signOut(this.client);
        client.disconnect();
        buildClient();
    }

    @Override
    public void showAchievements() {
        if (isConnected()) {
            this.activity.runOnUiThread(new ShowAchievementsRunnable(this));
        }
    }

    @Override
    public void submitScore(String leaderBoardId, long score) {
        if (leaderBoardId == null) {
            Log2.info("pgs can not submit score to null leader board");
        } else if (client.isConnected()) {
            Games.Leaderboards.submitScore(this.client, leaderBoardId, score);
        }
    }

    @Override
    public void incrementAchievement(String achievementId, int incrementalStep) {
        if (achievementId == null) {
            Log2.info("pgs can not increase null achievement");
        } else if (client.isConnected()) {
            Games.Achievements.increment(this.client, achievementId, incrementalStep);
        }
    }

    @Override
    public void incrementEvent(String eventId, int incrementBy) {
        if (isConnected()) {
            Games.Events.increment(this.client, eventId, incrementBy);
        }
    }

    @Override
    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log2.info("pgs connected");
        this.resolving = false;
        this.connecting = false;
        if (this.onSignedIn != null) {
            Log2.info("pgs call on signed in");
            this.onSignedIn.schedule();
            this.onSignedIn = null;
        }
        this.onSignInFailed = null;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log2.info("pgs connection failed ", result.toString());
        if (!this.resolving && (this.connecting || this.signInPending)) {
            this.connecting = false;
            this.signInPending = false;
            this.resolving = true;
            boolean resolutionStarted = false;
            if (result.hasResolution()) {
                try {
                    result.startResolutionForResult(this.activity, REQUEST_RESOLVE_CONNECTION);
                    resolutionStarted = true;
                } catch (IntentSender.SendIntentException e) {
                    Log2.error("start resolution for connect play game services failed", e);
                    resolutionStarted = false;
                }
            }
            if (!resolutionStarted) {
                this.resolving = false;
                failPendingSignIn();
                Toast.makeText(this.activity, ERROR_MESSAGE, RESULT_DEFAULT).show();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        client.connect();
    }
}
