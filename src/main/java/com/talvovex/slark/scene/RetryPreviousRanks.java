/*
 * Retry action for the previous tab: it reloads the previous ranks into the same table through the
 * failed callback's scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

class RetryPreviousRanks implements Runnable {
    final PreviousRanksCallback callback;
    private final Table table;

    RetryPreviousRanks(PreviousRanksCallback callback, Table table) {
        this.callback = callback;
        this.table = table;
    }

    @Override
    public void run() {
        callback.scene.loadPreviousTab(table);
    }
}
