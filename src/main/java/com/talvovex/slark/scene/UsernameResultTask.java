/*
 * Handles the server reply to a username change on the task executor. The raw response is logged
 * and parsed into UserSignInResultHttp, and errorcode selects the outcome. On 0 the profile is
 * updated and saved, the rating is sent again, a toast confirms, and the dialog reached through
 * the listener is closed before its onConfirm runs. Any other code shows a matching toast, and any
 * exception during handling is logged and reported with a generic toast.
 */
package com.talvovex.slark.scene;

import static com.talvovex.slark.common.GameContext.config;
import static com.talvovex.slark.common.GameContext.profile;
import static com.talvovex.slark.common.GameContext.profileStorage;
import static com.talvovex.slark.common.GameContext.translations;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.UserSignInResultHttp;

class UsernameResultTask extends HttpCallback {
    final UsernameFieldListener listener;

    UsernameResultTask(final UsernameFieldListener listener, final TaskExecutor executor) {
        super(executor);
        this.listener = listener;
    }

    @Override
    protected void run() {
        try {
            Log2.info(response);
            UserSignInResultHttp result = HttpClient.fromJson(UserSignInResultHttp.class, response);
            // Name and flag are set before profileStorage.save, so the saved profile holds both.
            // onBackPressed closes the dialog before onConfirm runs.
            if (result.errorcode == 0) {
                profile.setUserName(result.user_name);
                profile.isSetUsername = true;
                profileStorage.save();
                HttpClient.updateRating(profile.rating.get());
                UiHelper.showAutoToast(translations.change_username_success);
                listener.dialog.onBackPressed();
                listener.dialog.onConfirm.run();
            } else {
                // Codes 1 to 5, 7 and 8 each show one message. Code 6 shows nothing. Code 99 also
                // shows the client token and calls handleInvalidToken. Any other code, for example
                // 42, shows its number through unknown_return_code.
                switch (result.errorcode) {
                    case 1:
                        UiHelper.showAutoToast(translations.username_already_exist);
                        break;
                    case 2:
                        UiHelper.showAutoToast(translations.device_is_banned_cant_register);
                        break;
                    case 3:
                        UiHelper.showAutoToast(translations.username_is_not_acceptable);
                        break;
                    case 4:
                        UiHelper.showAutoToast(translations.device_created_too_much_account);
                        break;
                    case 5:
                        UiHelper.showAutoToast(translations.database_error);
                        break;
                    case 6:
                        break;
                    case 7:
                        UiHelper.showAutoToast(translations.username_too_short);
                        break;
                    case 8:
                        UiHelper.showAutoToast(translations.username_too_long);
                        break;
                    case 99:
                        UiHelper.showAutoToast(translations.invalid_token(config.clientToken));
                        HttpClient.handleInvalidToken();
                        break;
                    default:
                        UiHelper.showAutoToast(translations.unknown_return_code(result.errorcode));
                        break;
                }
            }
        } catch (Exception e) {
            // Catches anything thrown above, parse errors included, so a bad reply ends in a log
            // line and a toast.
            Log2.error("Error while processing register result", e);
            UiHelper.showAutoToast(translations.unknown_error_when_change_username);
        }
    }
}
