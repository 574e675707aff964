/*
 * Opens one leaderboard's screen on the UI thread after showLeaderboard has checked the
 * connection; REQUEST_LEADERBOARD sends its result back to PlayGamesService2.onActivityResult for
 * reconnect or error handling.
 */
package com.talvovex.jarvis.platform.android;

import com.google.android.gms.games.Games;

class ShowLeaderboardRunnable implements Runnable {

    final PlayGamesService2 owner;
    private final String leaderboardId;

    ShowLeaderboardRunnable(PlayGamesService2 owner, String leaderboardId) {
        this.owner = owner;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void run() {
        this.owner.activity.startActivityForResult(
                Games.Leaderboards.getLeaderboardIntent(owner.client, this.leaderboardId),
                PlayGamesService2.REQUEST_LEADERBOARD);
    }
}
