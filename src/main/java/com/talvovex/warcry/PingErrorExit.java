/*
 * When run, exits the app through Gdx.app. PingCallback.onError hands it to a toast.
 */
package com.talvovex.warcry;

import com.badlogic.gdx.Gdx;

class PingErrorExit implements Runnable {
    final PingCallback callback;

    PingErrorExit(PingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
