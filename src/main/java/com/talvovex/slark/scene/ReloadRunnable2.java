package com.talvovex.slark.scene;

/**
 * Plays the next animation of the home screen's hero view when run.
 */
class ReloadRunnable2 implements Runnable {
    final HomeScreen scene;

    ReloadRunnable2(HomeScreen scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.heroView.playAnimation();
    }
}
