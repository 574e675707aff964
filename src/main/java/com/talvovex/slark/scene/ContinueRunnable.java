package com.talvovex.slark.scene;

/**
 * Only forwards to callback; a null callback does nothing.
 */
class ContinueRunnable implements Runnable {

    final GachaService service;
    private final Runnable callback;

    ContinueRunnable(GachaService service, Runnable callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Run runnable if we have, will be used for update gacha UI
        if (callback != null)
            callback.run();
    }
}
