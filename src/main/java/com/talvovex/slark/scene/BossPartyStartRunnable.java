package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

/**
 * Shows the boss result with the party score attached.
 */
class BossPartyStartRunnable implements Runnable {
    final BattleBossPartyScene scene;

    BossPartyStartRunnable(BattleBossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // bossId is null for party scenes; score is null unless setScore was called.
        GameContext.sceneManager.push(new BossResultPopup(scene.bossId, scene.level,
                scene.battleResult).withBossPartyScore(scene.score));
    }
}
