/*
 * Starts a guild boss battle once the server time is known. The chosen guild members are stamped
 * as borrowed at that time, one guild boss key is spent and the guild boss upgrades are applied.
 * The scene then switches to the battle, and only after that is the profile saved. A timeout shows
 * a toast and re-enables the fight button.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.http.model.GuildMembersHttp;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

class BossPartyStartCallback implements ServerTimeCallback {
    final BossPartyScene scene;
    private final ArrayList names;
    private final UpgradeData data;

    BossPartyStartCallback(BossPartyScene scene, ArrayList names, UpgradeData data) {
        this.scene = scene;
        this.names = names;
        this.data = data;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        scene.fightButton.setDisabled(false);
    }

    @Override
    public void onServerTime(long serverNow) {
        // Mark the chosen guild members' heroes as borrowed at the server time
        for (GuildMembersHttp.UserHttp user : scene.guildMembers) {
            // Empty member slots are null and skipped. The map is keyed by the user id as a
            // string, so borrowing the same member again overwrites the older time.
            if (user != null) {
                GameContext.profile.borrowedGuildHeroesTime
                        .put(user.id.toString(), serverNow);
            }
        }

        // As with boss-party keys, the use time is stamped only when the key count is at or above
        // keysRegenEachXHours[0].
        if (GameContext.profile.guildBossKey.get() >= scene.guildBossConfig.keysRegenEachXHours[0]
                .get()) {
            GameContext.profile.lastTimeUseBossGuildKey = serverNow;
        }

        // A count of zero drops to -1 and throws before any battle is built.
        if (GameContext.profile.guildBossKey.subtractAndGet(1) < 0) {
            throw new RuntimeException("Invalid boss party keys");
        }

        // Start the battle
        String[] heroLids = (String[]) names.toArray(new String[0]);
        SimpleEncryptedInteger award = GuildBossHelper.getCurrentBossAward();
        scene.applyGuildBossUpgrades();
        // The boss level is looked up by the profile's current guild boss lid, and the battle is
        // scored with the current boss award.
        BattleBossPartyScene battle = new GuildBossBattleScene(
                scene.guildBossConfig.bossesById.get(GameContext.profile.currentGuildBossLid).level,
                Side.Left, heroLids, data).setScore(award);
        GameContext.sceneManager.goTo(battle);

        // The save follows goTo, so the key spend and borrow times are written once the battle
        // scene has been requested.
        GameContext.profileStorage.save();
    }
}
