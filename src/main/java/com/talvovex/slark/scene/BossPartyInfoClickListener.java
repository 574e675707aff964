/*
 * Opens the boss-party ranking scene on its Current tab when the attached actor is clicked, but
 * only once the scene's party info is present; before that, clicks do nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class BossPartyInfoClickListener extends ClickListener {
    final BossPartyScene scene;

    BossPartyInfoClickListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (!scene.isInfoMissing()) {
            GameContext.sceneManager.push(new BossPartyRankingScene(scene.info, BossPartyRankingScene.Tab.Current));
        }
    }
}
