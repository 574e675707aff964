/*
 * Delayed stage action that sets canAdvance, letting the scene's next() close it.
 */
package com.talvovex.slark.scene;

class EnableAdvanceRunnable implements Runnable {
    final GachaOpenScene scene;

    EnableAdvanceRunnable(GachaOpenScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.canAdvance = true;
    }
}
