/*
 * Opens the hero choose scene on top when the hero button on the upgrade screen changes, then logs
 * a hero change click; the screen reference is unused.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class CloseNavListener extends ChangeListener {
    final HeroUpgradeScreen screen;

    CloseNavListener(HeroUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new HeroChooseScene());
        AnalyticsEvents.logHeroChangeClick();
    }
}
