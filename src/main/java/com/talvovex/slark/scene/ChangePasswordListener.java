/*
 * Button handler that validates the change-password form and sends the request. The button is
 * disabled on each click. It is re-enabled here when validation fails; otherwise the button and
 * the new-password field go to ChangePasswordResponse.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;

class ChangePasswordListener extends ChangeListener {

	final BindAccountDialog dialog;
	
	private final Button button;
	private final TextField oldField;
	private final TextField newField;
	private final TextField retypeField;

	ChangePasswordListener(BindAccountDialog bindAccountDialog,
			Button changePasswordButton, TextField oldPasswordField,
			TextField passwordField, TextField repeatPasswordField) {

		this.dialog = bindAccountDialog;
		this.button = changePasswordButton;
		this.oldField = oldPasswordField;
		this.newField = passwordField;
		this.retypeField = repeatPasswordField;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		button.setDisabled(true);
		String oldPassword;
		// With no password set, the old-password field is not in the layout, so the stored profile
		// password is sent as the old one.
		if (GameContext.profile.isSetPassword) {
			oldPassword = oldField.getText();
		} else {
			oldPassword = GameContext.profile.getPassword();
		}
		// The mismatch check runs first, so an empty old password is reported only once both new
		// fields match. Two empty new fields count as matching.
		if (!newField.getText().equals(retypeField.getText())) {
			UiHelper.showAutoToast("Retyped password mismatch");
			button.setDisabled(false);
		} else if (oldPassword.isEmpty()) {
			UiHelper.showAutoToast("Type old password first");
			button.setDisabled(false);
		} else {
			// The response callback runs on the dialog's taskGroup.
			HttpClient.changePassword(oldPassword, newField.getText(),
					new ChangePasswordResponse(this, dialog.taskGroup,
							button, newField));
		}
	}
}
