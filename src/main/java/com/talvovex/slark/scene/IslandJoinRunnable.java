/*
 * Runnable that IslandJoinCallback gives to the login request; when run, it enters the island by
 * its lid through DeviceSpeed.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.dynamic.DynamicData.AiHeroEntry;
import com.talvovex.slark.helper.DeviceSpeed;

class IslandJoinRunnable implements Runnable {

    final IslandJoinCallback owner;

    private final AiHeroEntry island;

    IslandJoinRunnable(IslandJoinCallback islandJoinCallback, AiHeroEntry island) {
        this.owner = islandJoinCallback;
        this.island = island;
    }

    @Override
    public void run() {
        DeviceSpeed.enterIsland(island.lid);
    }
}
