/*
 * When run, only calls the owner's cancelFreeBattleWait and ignores the boolean it returns.
 */
package com.talvovex.slark.scene;

class ReloadRunnable implements Runnable {
    final ArenaLobbyScreen owner;

    ReloadRunnable(ArenaLobbyScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancelFreeBattleWait();
    }
}
