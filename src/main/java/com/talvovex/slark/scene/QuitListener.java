/*
 * Leaves the paused battle: a level with campaign data is entered again by its id through
 * DeviceSpeed.enterLevelById, and any other level goes to a new home screen through the scene
 * manager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;

class QuitListener extends ChangeListener {

    final CampaignBattlePauseScene scene;

    QuitListener(CampaignBattlePauseScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (scene.hasCampaignData) {
            DeviceSpeed.enterLevelById(scene.level);
        } else {
            GameContext.sceneManager.goTo(new HomeScreen());
        }
    }
    
}
