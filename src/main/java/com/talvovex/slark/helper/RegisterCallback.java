/*
 * Handles the reply to a registration request. run() parses the body as a UserSignInResultHttp.
 * Errorcode 0 stores the new user id, name and the password passed in, saves the profile, signs
 * the user in and runs onSuccess. Any other code shows a matching toast and runs onFailure.
 * Exceptions, parse failures included, also lead to onFailure, a log entry and a toast.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.UserSignInResultHttp;

class RegisterCallback extends HttpCallback {
	private final Runnable onSuccess;
	private final Runnable onFailure;
	/**
	 * The reply supplies only the id and name, so the password saved on success comes from this
	 * field.
	 */
	private final String password;

	RegisterCallback(TaskExecutor executor, String password, Runnable onSuccess,
			Runnable onFailure) {
		super(executor);
		this.password = password;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}

	@Override
	protected void run() {
		try {
			final UserSignInResultHttp result = HttpClient.fromJson(
					UserSignInResultHttp.class, response);
			if (result.errorcode == 0) {
				// Register successfully
				GameContext.profile.setUserId(result.user_id);
				GameContext.profile.setUserName(result.user_name);
				GameContext.profile.setPassword(password);
				// The profile is saved before the sign-in calls below, so the credentials persist
				// even if a later step throws.
				GameContext.profileStorage.save();

				HttpClient.onUserSignedIn();
				HttpClient.submitRating(GameContext.profile.rating.get());
				
				UiHelper.showAutoToast(GameContext.translations.sign_in_successful);
				
				HttpClient.setSignedInUser(result.user_id, result.user_name);
				
				AnalyticsEvents.logCreateNickNameOk();
				
				// onSuccess is called without a null check, unlike onFailure, so callers must pass
				// one. If it threw, the catch below would run onFailure after the profile was
				// already saved.
				onSuccess.run();
			} else {
				switch (result.errorcode) {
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
					Log2.info(response);
					break;
				// Code 6 shows no toast but still reaches onFailure below.
				case 6:
					break;
				case 7:
					UiHelper.showAutoToast(GameContext.translations.username_too_short);
					break;
				case 8:
					UiHelper.showAutoToast(GameContext.translations.username_too_long);
					break;
				// Besides the toast, this code also calls HttpClient.onInvalidToken.
				case 99:
					UiHelper.showAutoToast(GameContext.translations.invalid_token(GameContext.config.clientToken));
					HttpClient.onInvalidToken();
					break;
				default:
					UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
					break;
				}

				if (onFailure != null)
					onFailure.run();
			}

		} catch (Exception ex) {
			if (onFailure != null)
				onFailure.run();
			Log2.error("Error while processing register result", ex);
			UiHelper.showAutoToast(GameContext.translations.unknown_error_when_register);
		}

	}

}
