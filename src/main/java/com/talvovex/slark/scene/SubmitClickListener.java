/*
 * OK-button handler for ChangePasswordDialog that reads the three fields when clicked and passes
 * their texts, in old, new, retype order, to submitPasswordChange, which does all the checking.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SubmitClickListener extends ChangeListener {
	private final ChangePasswordDialog dialog;
	private final TextField oldPassword;
	private final TextField newPassword;
	private final TextField retypePassword;

	SubmitClickListener(ChangePasswordDialog dialog, TextField oldPassword,
			TextField newPassword, TextField retypePassword) {
		this.dialog = dialog;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.retypePassword = retypePassword;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Texts are read at click time, so edits made after the dialog was built are included.
		dialog.submitPasswordChange(oldPassword.getText(), newPassword.getText(),
				retypePassword.getText());
	}
}
