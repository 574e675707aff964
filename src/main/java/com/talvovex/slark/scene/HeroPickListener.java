/*
 * Opens the hero chooser on click with the current hero preselected. HeroSelectCallback receives
 * the chosen id when the chooser returns.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class HeroPickListener extends ChangeListener {
    final AdHouseScene owner;

    HeroPickListener(AdHouseScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        HeroChooseScene scene = new HeroChooseScene(true, false, true, false);
        // This passes the current selection, which is null when no hero has been picked yet.
        scene.setSelectedLid(owner.selectedHeroId);
        GameContext.sceneManager.pushScene(scene, new HeroSelectCallback(this));
    }
}
