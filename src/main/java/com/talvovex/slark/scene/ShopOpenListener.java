/*
 * Pushes a new HeroChooseScene onto the scene stack each time the listened control changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ShopOpenListener extends ChangeListener {

	final CampaignLevelScreen owner;

	ShopOpenListener(CampaignLevelScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new HeroChooseScene());
	}

}
