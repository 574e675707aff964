/*
 * Refreshes AdHouseScene2 on change, first disabling the given button for 2 seconds so it is
 * already off while the refresh runs.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.UiHelper;

class RefreshButtonListener extends ChangeListener {

	private final TextButton button;
	final AdHouseScene2 owner;

	RefreshButtonListener(AdHouseScene2 owner, TextButton button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		UiHelper.disableButtonFor(button, 2.0f);
		owner.refresh();
	}
}
