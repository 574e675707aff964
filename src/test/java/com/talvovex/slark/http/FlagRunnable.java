package com.talvovex.slark.http;

/**
 * Records that it ran.
 */
class FlagRunnable implements Runnable {
    volatile boolean ran = false;

    @Override
    public void run() {
        ran = true;
    }
}
