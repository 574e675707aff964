/*
 * Runs on the dialog's executor and maps the reply's errorcode to an outcome. On code 0 it
 * re-enables the button, records that a password is now set and saves the profile, so the next
 * form shows the old-password row. Nonzero codes map to translated toasts, and code 99 also clears
 * the client token.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.UserSignInResultHttp;

/**
 * Handles the change password response.
 * 
 * Success -> store the new password.
 * 
 * Fail -> show the error.
 */
class ChangePasswordResponse extends HttpCallback {

	final ChangePasswordListener listener;
	
	private final Button button;
	private final TextField newField;

	ChangePasswordResponse(ChangePasswordListener changePasswordListener,
			TaskExecutor executor, Button button, TextField newField) {
		super(executor);
		this.listener = changePasswordListener;
		this.button = button;
		this.newField = newField;
	}

	@Override
	protected void run() {
		try {
			// The raw body is logged before parsing, so the reply appears in the log even when
			// parsing throws.
			Log2.info(response);
			UserSignInResultHttp data = HttpClient.fromJson(
					UserSignInResultHttp.class, response);

			if (data.errorcode == 0) {
				button.setDisabled(false);

				// The new password is read from the field when the reply arrives, not when the
				// button was clicked.
				GameContext.profile.setPassword(newField.getText());
				GameContext.profile.isSetPassword = true;

				GameContext.profileStorage.save();
			} else {
				switch (data.errorcode) {
				// The toast text is built from the token before HttpClient.clearToken() clears it.
				case 99:
					UiHelper.showAutoToast(GameContext.translations
                            .invalid_token(GameContext.config.clientToken));
					HttpClient.clearToken();
					break;
				case 1:
                    UiHelper.showAutoToast(GameContext.translations.username_already_exist);
					break;
				case 2:
                    UiHelper.showAutoToast(GameContext.translations.device_is_banned_cant_register);
					break;
				case 3:
                    UiHelper.showAutoToast(GameContext.translations.username_is_not_acceptable);
					break;
				case 4:
                    UiHelper.showAutoToast(GameContext.translations.device_created_too_much_account);
					break;
				case 5:
                    UiHelper.showAutoToast(GameContext.translations.database_error);
					break;
				// Code 6 shows nothing and changes nothing.
				case 6:
					break;
				case 7:
                    UiHelper.showAutoToast(GameContext.translations.username_too_short);
					break;
				case 8:
                    UiHelper.showAutoToast(GameContext.translations.username_too_long);
					break;
				// Any unlisted code is shown by its number; for example, 12 goes through
				// unknown_return_code(12).
				default:
                    UiHelper.showAutoToast(GameContext.translations
							.unknown_return_code(data.errorcode));
				}
			}
		} catch (Exception ex) {
			// Any exception during parsing or handling is logged with its stack trace and shown as
			// the translated unknown-error toast.
			Log2.error("Error while processing register result", ex);
			UiHelper.showAutoToast(GameContext.translations.unknown_error_when_register);
		}

	}

}
