/*
 * A Runnable that calls the scene's key count refresh each time it runs.
 */
package com.talvovex.slark.scene;

class BossPartyUpdateTimeRunnable implements Runnable {
    final BossPartyScene scene;

    BossPartyUpdateTimeRunnable(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.refreshKeyCount();
    }
}
