/*
 * Adds a boss place to the map once the server time is known. If the map is open at the
 * offset-adjusted time, the place is added with its boss level. If not, it is added with a message
 * listing the open days of the week. A timeout adds the place with a cannot-connect message
 * instead, so each outcome adds the place in some form, using the same group and animation flag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;

class ConnectCallback implements ServerTimeCallback {

    final CampaignMapScreen screen;

    private final Group group;

    private final BossPlace levelInfo;

    private final BossLevel island;

    private final boolean shouldAnimate;

    ConnectCallback(CampaignMapScreen screen, Group fxGroup, BossPlace bossData, BossLevel island, boolean shouldAnimate) {
        this.screen = screen;
        this.group = fxGroup;
        this.levelInfo = bossData;
        this.island = island;
        this.shouldAnimate = shouldAnimate;
    }

    @Override
    public void onTimeout() {
        screen.addPlaceWithLid(group, levelInfo, GameContext.translations.can_not_connect_to_server, shouldAnimate);
    }

    @Override
    public void onServerTime(long currentTimeMillis) {
        long localTime = DailyTimeUtil.applyTimezoneOffset(currentTimeMillis);
        if (screen.mapData.isOpenAt(localTime)) {
            screen.addBossPlaceWithLevel(group, levelInfo, island, shouldAnimate);
        } else {
            String msg = GameContext.translations.level_only_open_at_days_of_week(screen.mapData.openDaysOfWeek);
            screen.addPlaceWithLid(group, levelInfo, msg, shouldAnimate);
        }
    }
}
