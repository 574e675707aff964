/*
 * Forwards a click on the player's own change-hero button to the guild screen, which then opens
 * the hero picker for the donated hero.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ChangeGuildHeroListener extends ChangeListener {
    final GuildDetailScreen2 owner;

    ChangeGuildHeroListener(GuildDetailScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.openChangeHeroScreen();
    }
}
