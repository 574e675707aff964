/*
 * Opens the cosmetic scene when the shop button on the upgrade screen changes; the screen
 * reference is stored but not read.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ShopNavListener extends ChangeListener {
    final HeroUpgradeScreen screen;

    ShopNavListener(HeroUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new CosmeticScene());
    }
}
