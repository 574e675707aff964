/*
 * Handles the farm button of IslandActionScene: each change event pushes a new IslandFarmScene for
 * the owner's island through GameContext.sceneManager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class FarmButtonListener extends ChangeListener {
    final IslandActionScene owner;

    FarmButtonListener(IslandActionScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new IslandFarmScene(owner.island));
    }
}
