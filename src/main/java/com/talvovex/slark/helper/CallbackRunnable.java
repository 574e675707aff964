/*
 * Runnable that closes the scene given to its constructor when it runs.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scene.Scene;

class CallbackRunnable implements Runnable {

    private final Scene scene;

    CallbackRunnable(Scene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.close();
    }
}
