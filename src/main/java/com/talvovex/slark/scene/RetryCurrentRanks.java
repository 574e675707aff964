/*
 * Retry action for the current tab: it reloads the current ranks into the same table through the
 * failed callback's scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

class RetryCurrentRanks implements Runnable {
    final CurrentRanksCallback callback;
    private final Table table;

    RetryCurrentRanks(CurrentRanksCallback callback, Table table) {
        this.callback = callback;
        this.table = table;
    }

    @Override
    public void run() {
        callback.scene.loadCurrentTab(table);
    }
}
