/*
 * Pins a mission from the pause panel: it saves the mission's id as the level's mission to check
 * in the profile, then closes the panel through the scene's back handler and logs the click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.AchievementTracker;

class MissionSelectListener extends ChangeListener {

    final CampaignBattlePauseScene scene;
    private final AchievementTracker mission;

    MissionSelectListener(CampaignBattlePauseScene scene, AchievementTracker mission) {
        this.scene = scene;
        this.mission = mission;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The id is written to the profile's data for the scene's level, so the pinned mission is
        // tied to that level id.
        GameContext.profile.getCampaignUserData(scene.level).currentMissionToCheck = this.mission.condition.mid;

        // onBackPressed() closes the pause panel after pinning.
        scene.onBackPressed();
        AnalyticsEvents.logCampaignPinToGameClick();
    }

}
