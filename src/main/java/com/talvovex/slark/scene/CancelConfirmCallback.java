/*
 * Receives the confirm dialog's answer and runs the cancel action only when the result is true.
 * The sender is ignored, and a false answer does nothing.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;

class CancelConfirmCallback implements Callback<Boolean> {

    final CancelCraftListener outer;
    private final Runnable onCancel;

    CancelConfirmCallback(CancelCraftListener cancelCraftListener, Runnable confirmCancelRunnable) {
        this.outer = cancelCraftListener;
        this.onCancel = confirmCancelRunnable;
    }

    @Override
    public void accept(Object sender, Boolean result) {
        if (result) {
            onCancel.run();
        }
    }

}
