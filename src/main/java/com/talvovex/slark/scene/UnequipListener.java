/*
 * Change listener for the unequip button that asks the cosmetic scene to clear the hero's equipped
 * cosmetic.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class UnequipListener extends ChangeListener {
    final CosmeticScene scene;

    UnequipListener(CosmeticScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        scene.clearEquipped();
    }
}
