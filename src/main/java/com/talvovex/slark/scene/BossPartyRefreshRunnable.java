/*
 * A Runnable that reruns the scene's lose-state check each time it is invoked.
 */
package com.talvovex.slark.scene;

class BossPartyRefreshRunnable implements Runnable {
    final BossPartyScene scene;

    BossPartyRefreshRunnable(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.checkLoseState();
    }
}
