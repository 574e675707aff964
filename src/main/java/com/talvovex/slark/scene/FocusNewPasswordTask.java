/*
 * Next-key action that shows the keyboard for the field it holds, which ChangePasswordDialog
 * passes as the retype field.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

class FocusNewPasswordTask implements Runnable {
	private final TextField retypePassword;

	FocusNewPasswordTask(TextField retypePassword) {
		this.retypePassword = retypePassword;
	}

	@Override
	public void run() {
		UiHelper.showKeyboard(retypePassword);
	}
}
