/*
 * Opens HeroChooseScene when the donated-hero slot is activated, passing the guild's
 * donateHeroLevelBorder. The chosen hero comes back through DonateHeroCallback, which reaches
 * CreateGuildScreen through this listener's screen field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class DonateHeroClickListener extends ChangeListener {
    final CreateGuildScreen screen;

    DonateHeroClickListener(CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.pushScene(new HeroChooseScene(
                false, false, false, false, true,
                GameContext.dynamicResources.guild.donateHeroLevelBorder.get()), new DonateHeroCallback(this));
    }
}
