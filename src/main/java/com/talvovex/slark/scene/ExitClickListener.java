/*
 * Click listener, built with a HouseAttackResultScene, that moves the player on by pushing a fresh
 * rewards scene through the shared scene manager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;

class ExitClickListener extends ClickListener {
    final HouseAttackResultScene screen;

    ExitClickListener(HouseAttackResultScene screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Any click opens a new AdAttackRewardsScene through the scene manager.
        GameContext.sceneManager.push(new AdAttackRewardsScene());
    }
}
