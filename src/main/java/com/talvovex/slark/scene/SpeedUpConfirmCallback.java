/*
 * Runs the stored upgrade action only when the confirm dialog reports true; a declined dialog
 * leaves the level and profile unchanged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

/**
 * Handles the confirm dialog result for speed-up upgrade.
 */
class SpeedUpConfirmCallback implements Callback<Boolean> {
    final UpgradeListener listener;
    private final Runnable onComplete;

	SpeedUpConfirmCallback(UpgradeListener listener, Runnable onComplete) {
        this.listener = listener;
        this.onComplete = onComplete;
    }

    @Override
    public void accept(Object sender, Boolean confirmed) {
        if (confirmed) {
            onComplete.run();
        }
    }
}
