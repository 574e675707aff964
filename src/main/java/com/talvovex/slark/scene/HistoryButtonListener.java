/*
 * Handles the history button of IslandActionScene: each change event pushes a new
 * FarmRobHistoryScene for the owner's island through GameContext.sceneManager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class HistoryButtonListener extends ChangeListener {
    final IslandActionScene owner;

    HistoryButtonListener(IslandActionScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new FarmRobHistoryScene(owner.island));
    }
}
