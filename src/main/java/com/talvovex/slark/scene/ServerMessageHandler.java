/*
 * Interprets a server reply for one boss place and adds the place to the screen to match. A reply
 * starting with "decor " adds the place showing the rest as its text, "enable" adds it with its
 * boss level, and anything else adds it plain and may toast the reply. The shared refresh-state
 * map records, per level id, whether the last reply was a decor or enable one, and this gates the
 * toast. Failures go through the decor path with a cannot-connect message.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry.BossPlace;
import com.talvovex.slark.dynamic.DynamicData.HttpMessage.PurchaseCallback;
import com.talvovex.slark.helper.UiHelper;

import java.util.HashMap;

class ServerMessageHandler implements PurchaseCallback {

    private static final String DECOR_PREFIX = "decor ";

    private static final String ENABLE_COMMAND = "enable";

    final CampaignMapScreen screen;

    private final Group group;

    private final BossPlace levelInfo;

    private final boolean shouldAnimate;

    private final HashMap refreshStateMap;

    private final BossLevel island;

    ServerMessageHandler(CampaignMapScreen screen, Group fxGroup, BossPlace levelInfo, boolean shouldAnimate, HashMap refreshStateMap,
            BossLevel island) {
        this.screen = screen;
        this.group = fxGroup;
        this.levelInfo = levelInfo;
        this.shouldAnimate = shouldAnimate;
        this.refreshStateMap = refreshStateMap;
        this.island = island;
    }

    @Override
    public void onPurchaseSuccess(String result) {
        if (result.startsWith(DECOR_PREFIX)) {
            // For example, "decor Closed" leaves "Closed" as the text shown on the place.
            String value = result.substring(DECOR_PREFIX.length());
            screen.addPlaceWithLid(group, levelInfo, value, shouldAnimate);
            refreshStateMap.put(levelInfo.lid, true);
        } else if (result.equals(ENABLE_COMMAND)) {
            screen.addBossPlaceWithLevel(group, levelInfo, island, shouldAnimate);
            refreshStateMap.put(levelInfo.lid, true);
        } else {
            // show the message only once until the place state changes
            Boolean lastState = (Boolean) refreshStateMap.get(levelInfo.lid);
            // Toast when the level has no entry or was last set true; a repeat of a plain reply
            // finds false and stays silent.
            if (lastState == null || lastState == true) {
                refreshStateMap.put(levelInfo.lid, false);
                UiHelper.showAutoToast(result);
            }
            screen.addPlace(group, levelInfo, shouldAnimate);
        }
    }

    @Override
    public void onPurchaseFailure(String error) {
        onPurchaseSuccess(StringFormat.concatShared(DECOR_PREFIX, GameContext.translations.can_not_connect_to_server));
    }
}
