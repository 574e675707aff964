/*
 * Runnable used as a countdown label's finish action. When run, it asks the owning callback's
 * screen to request the boss level again. It passes the group, play button, place data, boss level
 * and the label itself, so the screen can rebuild that boss place.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.scene.CampaignMapScreen.LevelButton;
import com.talvovex.slark.ui.CountdownLabel;

class BossPlaceRunnable implements Runnable {

    final BossPlaceTimerCallback owner;

    private final Group group;

    private final LevelButton playButton;

    private final BossPlace levelInfo;

    private final BossLevel bossLevel;

    private final CountdownLabel notice;

    BossPlaceRunnable(BossPlaceTimerCallback owner, Group group, LevelButton playButton, BossPlace bossData, BossLevel bossLevel,
            CountdownLabel label) {
        this.owner = owner;
        this.group = group;
        this.playButton = playButton;
        this.levelInfo = bossData;
        this.bossLevel = bossLevel;
        this.notice = label;
    }

    @Override
    public void run() {
        // The screen is reached through owner, so this runnable depends on the callback it was
        // built with.
        owner.screen.requestBossLevel(group, playButton, levelInfo, bossLevel, notice);
    }

}
