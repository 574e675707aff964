/*
 * A Runnable that triggers the scene's back-press handling each time it is invoked.
 */
package com.talvovex.slark.scene;

class BossPartyUpdateRunnable implements Runnable {
    final BossPartyScene scene;

    BossPartyUpdateRunnable(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.onBackPressed();
    }
}
