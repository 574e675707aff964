/*
 * Click listener on a boss place's confirm button. It starts the level given by the place's lid on
 * the current map data, with the stored text, and then logs a boss-click analytics event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.helper.DeviceSpeed;

class ConfirmClickListener extends ClickListener {

    final CampaignMapScreen screen;

    private final BossPlace levelInfo;

    private final String text;

    ConfirmClickListener(CampaignMapScreen screen, BossPlace bossData, String text) {
        this.screen = screen;
        this.levelInfo = bossData;
        this.text = text;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        DeviceSpeed.startLevel(screen.mapData, levelInfo.lid, text);
        AnalyticsEvents.logBossClick();
    }

}
