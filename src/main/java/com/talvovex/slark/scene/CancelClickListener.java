/*
 * Closes the change-password dialog without calling submitPasswordChange, so no request is sent.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class CancelClickListener extends ChangeListener {
	private final ChangePasswordDialog dialog;

	CancelClickListener(ChangePasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		dialog.close();
	}
}
