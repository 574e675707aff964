/*
 * Change listener that, each time it fires, pushes a new campaign map scene onto the scene manager
 * for the screen's current map lid.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class OpenLevelListener extends ChangeListener {

	final CampaignMapScreen screen;
	
	OpenLevelListener(CampaignMapScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameContext.sceneManager.push(new CampaignMapScene(screen.mapData.lid));
    }
}
