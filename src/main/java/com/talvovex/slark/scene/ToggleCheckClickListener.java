/*
 * Flips the toggle button's checked state on each click, so clicking another actor acts like
 * clicking the toggle. Through setChecked this can in turn fire the toggle's own change listeners.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleCheckClickListener extends ClickListener {

	final CampaignLevelScreen owner;
	private final Button toggleButton;

	ToggleCheckClickListener(CampaignLevelScreen owner, Button toggleButton) {
		this.owner = owner;
		this.toggleButton = toggleButton;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		toggleButton.setChecked(!toggleButton.isChecked());
	}

}
