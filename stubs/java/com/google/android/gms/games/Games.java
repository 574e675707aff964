// Stand-in for Google Play games services (com.google.android.gms.games.Games), which is not
// served here. No client ever connects (see the GoogleApiClient stand-in): achievements, scores and
// events are not recorded, and there are no achievement or leaderboard screens to show.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

    public static final Api API = new Api("Games.API");

    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    private Games() {
    }

    /** Nothing to sign out of, since no client is ever signed in. */
    public static void signOut(GoogleApiClient client) {
    }

    public static final class Achievements {
        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String achievementId) {
        }

        public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            throw new IllegalStateException("Play Games is not connected");
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            throw new IllegalStateException("Play Games is not connected");
        }
    }

    public static final class Events {
        private Events() {
        }

        public static void increment(GoogleApiClient client, String eventId, int incrementAmount) {
        }
    }
}
