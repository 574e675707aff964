/*
 * Replaces the account settings panel with a new ChangePasswordDialog: the panel is closed first,
 * then the dialog is pushed onto the scene manager.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;

class ChangePasswordOpenListener extends ChangeListener {
	private final AccountSettingsDialog dialog;

	ChangePasswordOpenListener(AccountSettingsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.close();
		GameContext.sceneManager.push(new ChangePasswordDialog());
	}
}
