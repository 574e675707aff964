package com.talvovex.slark.helper;

import com.talvovex.jarvis.scene.Scene;

/**
 * Closes the held scene each time it runs.
 */
class CallbackRunnable implements Runnable {

    private final Scene callback;

    CallbackRunnable(Scene callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.close();
    }
}
