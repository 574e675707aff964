/*
 * Handles the change-password response. It re-enables the dialog's OK button, then on HTTP 200
 * parses the body and either stores the new password and closes the dialog or shows a message for
 * the error code. Transport failures and other statuses go to HttpClient.handleFailure.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class ChangePasswordHttpCallback extends HttpCallback {
	private final ChangePasswordDialog dialog;
	private final String newPassword;

	ChangePasswordHttpCallback(ChangePasswordDialog dialog,
			TaskExecutor taskExecutor, String newPassword) {
		super(taskExecutor);
		this.dialog = dialog;
		this.newPassword = newPassword;
	}

	@Override
	protected void run() {
		// Done first so the button is usable again on every outcome, including failures and parse
		// errors.
		dialog.okButton.setDisabled(false);
		if (success && responseCode == 200) {
			try {
				ErrorableHttp result = HttpClient.fromJson(ErrorableHttp.class,
						response);
				if (result.errorcode == 0) {
					// Later requests carry the stored password, so it must be the new one.
					GameContext.profile.setPassword(newPassword);
					GameContext.profileStorage.save();
					UiHelper.showAutoToast("Password changed successfully.");
					dialog.close();
				} else {
					// Codes 10 and 11 have fixed messages; any other nonzero code is shown
					// together with its number.
					switch (result.errorcode) {
					case 10:
						UiHelper.showAutoToast("This username does not exist");
						break;
					case 11:
						UiHelper.showAutoToast("Current password is incorrect");
						break;
					default:
						UiHelper.showFormatted("Error while changing password code: ",
								result.errorcode);
						break;
					}
				}
			} catch (Exception e) {
				// A parse or save error is only logged, and the dialog stays open.
				Log2.error("error while process change password", e);
			}
		} else {
			HttpClient.handleFailure(success, responseCode);
		}
	}
}
