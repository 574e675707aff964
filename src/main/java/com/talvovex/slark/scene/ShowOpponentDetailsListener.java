/*
 * Opens the opponent details view from the result screen through goToOpponentDetails, which pushes
 * it, and then logs the click to analytics.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class ShowOpponentDetailsListener extends ChangeListener {

    final OnlineBattleResultScene scene;

    ShowOpponentDetailsListener(OnlineBattleResultScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        scene.goToOpponentDetails();
        AnalyticsEvents.logOnlineBattleDetailClick();
    }

}
