/*
 * Runs after the application-outdated toast and opens the update page through
 * GameFlow.openUpdatePage.
 */
package com.talvovex.slark.helper;

class ReconnectRunnable implements Runnable {

    final ServerCheckListener owner;

    ReconnectRunnable(ServerCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameFlow.openUpdatePage();
    }
}
