/*
 * Spends one boss-party key once the server time is known and starts the battle against the
 * selected boss with the given heroes. The profile is saved before switching scenes. A timeout
 * only shows a toast and re-enables the fight button.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

class BossPartyKeyCallback implements ServerTimeCallback {
    final BossPartyScene scene;
    private final String[] heroLids;

    BossPartyKeyCallback(BossPartyScene scene, String[] heroLids) {
        this.scene = scene;
        this.heroLids = heroLids;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        scene.fightButton.setDisabled(false);
    }

    @Override
    public void onServerTime(long serverNow) {
        // The key-use time is stamped only when the player holds at least the count in
        // keysRegenEachXHours[0], so it marks when the count first drops from that level.
        if (GameContext.profile.bossPartyKeys.get() >= scene.bossPartyConfig.keysRegenEachXHours[0]
                .get()) {
            GameContext.profile.lastTimeUseBossPartyKey = serverNow;
        }

        // Zero keys becomes -1 here and throws, so no battle is created.
        if (GameContext.profile.bossPartyKeys.subtractAndGet(1) < 0) {
            throw new RuntimeException("Invalid boss party keys");
        }

        GameContext.profile.spentBossPartyKeys ++;
        // The lose time is also stamped at fight start; ProfileCooldownCallback measures the lose
        // cooldown from this value.
        GameContext.profile.lastTimeLoseBossParty = serverNow;

        GameContext.profileStorage.save();

        UpgradeData clientUpgrades = GameContext.profile.upgradeData;

        // The battle is scored with the selected boss level's winPoints.
        BattleBossPartyScene battle = new BattleBossPartyScene(
                scene.bossPartyData[scene.selectedBossIndex].lid, Side.Left, heroLids,
                clientUpgrades)
                .setScore(scene.bossLevels[scene.selectedBossIndex].winPoints);

        GameContext.sceneManager.goTo(battle);

        AnalyticsEvents
                .logFightBossPartyClick(scene.bossPartyData[scene.selectedBossIndex].lid);
    }
}
