package com.talvovex.slark.scene;

/**
 * Reloads the home screen's hero view when run.
 */
class ReloadRunnable2 implements Runnable {
    final HomeScreen scene;

    ReloadRunnable2(HomeScreen scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.heroView.reload();
    }
}
