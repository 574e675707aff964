/*
 * When the attached actor is clicked while the fight button is disabled, clears the stored lose
 * time and reruns the scene's lose-state check. Clicks while the button is enabled do nothing.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class ResetLoseTimeClickListener extends ClickListener {
    final BossPartyScene scene;

    ResetLoseTimeClickListener(BossPartyScene scene) {
        this.scene = scene;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (scene.fightButton.isDisabled()) {
            GameContext.profile.lastTimeLoseBossParty = 0L;
            scene.checkLoseState();
        }
    }
}
