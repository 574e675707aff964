/*
 * Opens the controller guide in battle mode by pushing the dialog through the scene manager when
 * the button is clicked; the scene it holds is not used.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ControllerGuideListener extends ChangeListener {

    final CampaignBattlePauseScene scene;

    ControllerGuideListener(CampaignBattlePauseScene scene) {
        this.scene = scene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new ControllerGuideDialog(
                ControllerGuideDialog.GuideMode.Battle));
    }
    
}
