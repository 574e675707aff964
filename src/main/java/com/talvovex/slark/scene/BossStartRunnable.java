/*
 * When run as the battle's end callback, pushes a BossResultPopup built from the scene's boss id,
 * level and battle result.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class BossStartRunnable implements Runnable {
    final BattleBossScene scene;

    BossStartRunnable(BattleBossScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameContext.sceneManager.push(new BossResultPopup(scene.bossId, scene.level,
                scene.battleResult));
    }
}
