/*
 * Next-key action that shows the keyboard for the field it holds; ChangePasswordDialog passes the
 * new-password field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class FocusOldPasswordTask implements Runnable {
	private final TextField newPassword;

	FocusOldPasswordTask(TextField newPassword) {
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		UiHelper.showKeyboard(newPassword);
	}
}
