/*
 * Adds a "!" info text to a button when the map is closed at the server's offset-adjusted time. A
 * timeout or an open map leaves the button unchanged, so the mark appears only after a successful
 * time check.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class LockBadgeCallback implements ServerTimeCallback {

    final CampaignMapScreen screen;

    private final Button button;

    LockBadgeCallback(CampaignMapScreen screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onServerTime(long currentTimeMillis) {
        long currentTimeAfterOffset = DailyTimeUtil.applyTimezoneOffset(currentTimeMillis);
        if (!screen.mapData.isOpenAt(currentTimeAfterOffset)) {
            button.addActor(GameContext.uiTheme.createInfoText("!"));
        }
    }
}
