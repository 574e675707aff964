package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

/**
 * Register-only checks that run before a submit. At the call site, nameField is the password
 * field, passwordField is the retype field, and confirmField is the username field.
 */
class PasswordConfirmCheck implements Runnable {

	final LoginRegisterScene scene;

	private final boolean		isRegister;
	private final TextField	nameField;
	private final TextField	passwordField;
	private final TextField	confirmField;
	private final Button		submitButton;

	PasswordConfirmCheck(LoginRegisterScene scene,
			boolean isRegister, TextField nameField,
			TextField passwordField, TextField confirmField,
			Button submitButton) {
		this.scene           = scene;
		this.isRegister      = isRegister;
		this.nameField       = nameField;
		this.passwordField   = passwordField;
		this.confirmField    = confirmField;
		this.submitButton    = submitButton;
	}

	@Override
	public void run() {
		// The first rule requires the two password fields to match. The second rejects a password
		// equal to the username or found in weakPasswords.
		boolean shouldProceed = true;
		if (isRegister) {
			String name = nameField.getText();
			if (!name.equals(passwordField.getText())) {
				shouldProceed = false;
				UiHelper.showAutoToast(translations
						.mismatch_password);
			} else if (
					name.equals(confirmField.getText())
							|| scene.weakPasswords.contains(name)) {
				shouldProceed = false;
				UiHelper.showAutoToast(translations
						.password_is_not_safe);
			}
		}
		if (shouldProceed) {
			// The arguments are reordered so submitForm gets the username field first, then the
			// password field.
			scene.submitForm(isRegister, confirmField, nameField, submitButton);
		}
	}

}
