/*
 * Change listener that, on any change event from its widget, calls DeviceSpeed.enterLevelById with
 * the item key fixed at construction.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.DeviceSpeed;

class ApplyKeyPrimary extends ChangeListener {
	final CampaignSuggestScene owner;
	private final String itemKey;

	ApplyKeyPrimary(CampaignSuggestScene owner, String itemKey) {
		this.owner = owner;
		this.itemKey = itemKey;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The event and actor are ignored, so every change makes this same call.
		DeviceSpeed.enterLevelById(itemKey);
	}
}
