/*
 * Wraps AdHouseScene.loadHouseInfo as a Runnable so the house data can be reloaded later.
 */
package com.talvovex.slark.scene;

class RefreshRunnable implements Runnable {
    final AdHouseScene owner;

    RefreshRunnable(AdHouseScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadHouseInfo();
    }
}
