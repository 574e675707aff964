/*
 * Runnable that, when run, opens the on-screen keyboard on one text field; the log-in form passes
 * it to the username keyboard so its "next" key moves input to the password field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class FocusFieldAction implements Runnable {

	final LoginRegisterScene scene;

	private final TextField field;

	FocusFieldAction(LoginRegisterScene scene, TextField field) {
		this.scene = scene;
		this.field = field;
	}

	@Override
	public void run() {
		UiHelper.showKeyboard(field);
	}

}
