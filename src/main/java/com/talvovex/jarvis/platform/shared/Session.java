package com.talvovex.jarvis.platform.shared;

import com.talvovex.jarvis.scheduler.Task;

public class Session {

    public boolean isConnected() {
        return false;
    }

    public void connect() {}

    public void disconnect() {}

    public void showAchievements() {}

    /**
     * Cancels onSignedIn before scheduling onSignInFailed. Either task may be null, and a null task is
     * skipped.
     */
    public void signIn(Task onSignedIn, Task onSignInFailed) {
        if (onSignedIn != null) {
            onSignedIn.cancel();
        }
        if (onSignInFailed != null) {
            onSignInFailed.schedule();
        }
    }

    public void showLeaderboard(String leaderboardId) {}

    public void unlockAchievement(String achievementId) {}

    public void incrementEvent(String eventId, int incrementBy) {}

    /**
     * Final, so every one-step increment goes through incrementAchievement(id, 1).
     */
    public final void incrementAchievement(String achievementId) {
        incrementAchievement(achievementId, 1);
    }

    public void incrementAchievement(String achievementId, int steps) {}

    public void submitScore(String leaderboardId, long score) {}

}
