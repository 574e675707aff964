/*
 * Spends gold to raise the selected hero's upgrade level by one. It then refreshes the scene's
 * hero display and plays the upgrade effect and sound.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceConsumer;

class UpgradeTowerListener extends ChangeListener {
    final AdHouseScene owner;
    private final Stack stack;

    UpgradeTowerListener(AdHouseScene owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (owner.selectedHeroId == null)
            return;
        // The cost is read from the hero's campaign data against the profile's upgrade data. A
        // negative value ends the click without spending anything.
        int price = ArrayHelper.calcHeroCostAtLevel(GameContext.dynamicResources.getCampaign(owner.selectedHeroId), GameContext.profile.upgradeData);
        if (price < 0) return;
        // Gold is taken first, and the level rises only if that succeeds, so a failed spend
        // changes nothing.
        if (ResourceConsumer.tryConsumeGold(price)) {
            GameContext.profile.upgradeData.upgradeOneLevel(owner.selectedHeroId);
            owner.updateHero(owner.selectedHeroId);
            stack.add(new ParticleEffectActor(GameContext.uiTheme.sparkPool.obtain()));
            GameContext.uiTheme.upgradeSound.play();
        }
    }
}
