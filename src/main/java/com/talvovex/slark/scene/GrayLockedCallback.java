/*
 * Dims a map entry's image when the entry is closed at the server's offset-adjusted time. On
 * timeout, or when the entry is open, the image keeps its colour.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class GrayLockedCallback implements ServerTimeCallback {

    final CampaignMapScene owner;

    private final BossPartyEntry levelData;

    private final Image image;

    GrayLockedCallback(CampaignMapScene owner, BossPartyEntry levelData, Image image) {
        this.owner = owner;
        this.levelData = levelData;
        this.image = image;
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onServerTime(long currentTimeMillis) {
        long localTime = DailyTimeUtil.applyTimezoneOffset(currentTimeMillis);
        if (!levelData.isOpenAt(localTime)) {
            // Setting RGB to 0.4 with full alpha darkens the image without making it transparent.
            image.setColor(0.4f, 0.4f, 0.4f, 1f);
        }
    }
}
