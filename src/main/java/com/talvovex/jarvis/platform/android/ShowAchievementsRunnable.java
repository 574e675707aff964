/*
 * Opens the achievements screen for the owner's client on the UI thread; REQUEST_ACHIEVEMENTS
 * sends its result back to PlayGamesService2.onActivityResult.
 */
package com.talvovex.jarvis.platform.android;

import com.google.android.gms.games.Games;

class ShowAchievementsRunnable implements Runnable {

    final PlayGamesService2 owner;

    ShowAchievementsRunnable(PlayGamesService2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.owner.client), PlayGamesService2.REQUEST_ACHIEVEMENTS);
    }
}
