/*
 * Receives the server time requested when a boss fight starts. On success it stores the
 * timezone-adjusted time under the scene's boss id in the profile; on timeout it goes to the home
 * screen and shows a connection toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;

class BossFightTimeCallback implements com.talvovex.slark.http.ServerTimeCallback {
    final BattleBossScene scene;

    BossFightTimeCallback(BattleBossScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTimeout() {
        Log2.warning("Can not get server time to save when fight boss");
        GameContext.sceneManager.goTo(new HomeScreen());
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
    }

    @Override
    public void onServerTime(long serverTime) {
        long time = DailyTimeUtil.applyTimezoneOffset(serverTime);
        // put replaces any earlier fight time stored for the same boss.
        GameContext.profile.lastBossPlaceFightTimeMap.put(scene.bossId, time);
    }
}
