/*
 * On click, opens AdHouseScene2 for this house with the selected hero and the hourly point gain,
 * then logs the find-opponent analytics event.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class DemolishTowerListener extends ChangeListener {
    final AdHouseScene owner;

    DemolishTowerListener(AdHouseScene owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Nothing happens until a hero has been picked, because the next scene is given the hero
        // id.
        if (owner.selectedHeroId != null) {
            GameContext.sceneManager.push(new AdHouseScene2(owner.houseData, owner.selectedHeroId, owner.pointGainPerHour));
            AnalyticsEvents.logAdFindOpponent(owner.houseData.id);
        }
    }
}
