/*
 * Writes the checked state of the ignore-invite box into the global config on every change and
 * saves the config storage at once.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class IgnoreInviteListener extends ChangeListener {
	final ArenaLobbyScreen owner;
	private final Button ignoreInviteBox;

	IgnoreInviteListener(ArenaLobbyScreen owner, Button ignoreInviteBox) {
		this.owner = owner;
		this.ignoreInviteBox = ignoreInviteBox;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.config.ignoreInvite = ignoreInviteBox.isChecked();
		GameContext.configStorage.save();
	}
}
