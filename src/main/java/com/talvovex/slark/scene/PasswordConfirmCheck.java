/*
 * Gate run by the submit button before submitForm. For registration it requires the two passwords
 * to match, then rejects a password equal to the username or found in the scene's weak list, each
 * failure showing a toast and stopping; a log-in passes straight through to submitForm.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.translations;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.slark.helper.UiHelper;

/**
 * Register-only checks that run before a submit.
 */
class PasswordConfirmCheck implements Runnable {

	final LoginRegisterScene scene;

	private final boolean		isRegister;
	private final TextField	passwordField;
	private final TextField	retypeField;
	private final TextField	userNameField;
	private final Button		submitButton;

	PasswordConfirmCheck(LoginRegisterScene scene,
			boolean isRegister, TextField passwordField,
			TextField retypeField, TextField userNameField,
			Button submitButton) {
		this.scene           = scene;
		this.isRegister      = isRegister;
		this.passwordField   = passwordField;
		this.retypeField     = retypeField;
		this.userNameField   = userNameField;
		this.submitButton    = submitButton;
	}

	@Override
	public void run() {
		boolean shouldProceed = true;
		if (isRegister) {
			String password = passwordField.getText();
			// Mismatch is checked first, so a mismatched weak password reports only the mismatch;
			// a matching "123456" reaches the weak-password branch.
			if (!password.equals(retypeField.getText())) {
				shouldProceed = false;
				UiHelper.showAutoToast(translations
						.mismatch_password);
			} else if (
					password.equals(userNameField.getText())
							|| scene.weakPasswords.contains(password)) {
				shouldProceed = false;
				UiHelper.showAutoToast(translations
						.password_is_not_safe);
			}
		}
		// Still true for log-in, since the checks apply only to register.
		if (shouldProceed) {
			scene.submitForm(isRegister, userNameField, passwordField, submitButton);
		}
	}

}
