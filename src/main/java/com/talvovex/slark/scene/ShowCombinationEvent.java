/*
 * Change listener that, on any change event, pushes a new CombinationScene onto the scene manager.
 * The scene is built only from the lid of the combination given at construction, not from the
 * whole combination object.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;

class ShowCombinationEvent extends ChangeListener {
	final CampaignSuggestScene owner;
	private final DynamicData.CombinationItem combination;

	ShowCombinationEvent(CampaignSuggestScene owner, DynamicData.CombinationItem combination) {
		this.owner = owner;
		this.combination = combination;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new CombinationScene(combination.lid));
	}
}
