/*
 * Runs when the escape timer set by GuildSeasonTask finishes and shows the boss-escaped state on
 * that task's scene.
 */
package com.talvovex.slark.scene;

class GuildSeasonRetryRunnable implements Runnable {
    final GuildSeasonTask task;

    GuildSeasonRetryRunnable(GuildSeasonTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scene.showBossEscaped();
    }
}
