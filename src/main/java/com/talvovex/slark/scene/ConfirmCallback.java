/*
 * Runs the wrapped task only when the confirm dialog answers true; a false answer does nothing,
 * and readyListener is only stored.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class ConfirmCallback implements Callback<Boolean> {
    final ReadyChangeListener readyListener;
    private final Runnable task;

    ConfirmCallback(ReadyChangeListener readyListener, Runnable task) {
        this.readyListener = readyListener;
        this.task = task;
    }

    @Override
    public void accept(Object scene, Boolean confirmed) {
        if (confirmed) {
            task.run();
        }
    }
}
