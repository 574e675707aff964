/*
 * Resumes the battle by closing the pause panel through the scene's back handler, then logs the
 * resume after the panel has been closed.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;

class ResumeListener extends ChangeListener {

    final CampaignBattlePauseScene scene;

    ResumeListener(CampaignBattlePauseScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // onBackPressed() closes the pause panel as a side effect.
        scene.onBackPressed();
        AnalyticsEvents.logPauseBackCampaign();
    }
    
}
