/*
 * Handles a click on a "choose hero" suggestion: it switches to a fresh HomeScreen, then pushes a
 * HeroChooseScene for the stored hero id with 0.25 as the push argument.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class SelectHeroListener extends ChangeListener {

    final CampaignSuggestScene owner;

    private final String itemId;

    SelectHeroListener(CampaignSuggestScene owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.goTo(new HomeScreen());
        GameContext.sceneManager.pushScene(new HeroChooseScene(itemId), 0.25f);
    }

}
