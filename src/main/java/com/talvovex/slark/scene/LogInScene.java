/*
 * Panel scene with a user name and password form for logging in with a game account. Pressing the
 * button runs LogInButtonListener, which pings the server; LogInRequest then calls logIn, and
 * LogInResponseCallback passes the reply to handleLogInResult. handleLogInResult loads the
 * returned profile, stores the credentials and closes the panel. The scene's httpQueue is the
 * executor given to those callbacks; it is ticked in update, flushed on back press and disposed
 * with the scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.UserLogInResultHttp;

public class LogInScene extends PanelScene {

    final TaskExecutor httpQueue = new TaskExecutor();

    public LogInScene() {
        super(GameConfig.VIEW_WIDTH * 0.5f, GameConfig.VIEW_HEIGHT * 0.5f);
    }

    /**
     * Uses the credential login when a user name is given, else the device login. With both values
     * null, no request is sent and the callback is never handed on.
     */
    private void sendAuthRequest(String userName, String password, String device, int platform, HttpCallback callback) {
        if (userName != null) {
            HttpClient.logIn(userName, password, callback);
        } else if (device != null) {
            HttpClient.logInWithDevice(platform, device, callback);
        }
    }

    /**
     * Parses the login reply. An errorcode of 0 is success, and any other code selects a message
     * by its number.
     */
    final void handleLogInResult(String json, String userName, String password) {
        try {
            UserLogInResultHttp result = HttpClient.fromJson(UserLogInResultHttp.class, json);
            if (result.errorcode == 0) {
                // replaceFromString reports whether the returned config could be loaded. Only then
                // is the global profile replaced and filled in with the id, name and password.
                if (GameContext.profileStorage.replaceFromString(result.config)) {
                    GameContext.profile = GameContext.profileStorage.getData();
                    GameContext.profile.setUserId(result.user_id);
                    // The name the user typed is preferred; when it is null or empty, the server's
                    // user_name is stored instead.
                    if (userName == null || userName.isEmpty()) {
                        GameContext.profile.setUserName(result.user_name);
                    } else {
                        GameContext.profile.setUserName(userName);
                    }
                    // A null or empty password leaves the stored password unchanged.
                    if (password != null && !password.isEmpty()) {
                        GameContext.profile.setPassword(password);
                    }
                    GameContext.profileStorage.save();
                    UiHelper.showAutoToast(GameContext.translations.log_in_successful);
                    GameFlow.checkHackedNormalPayments();
                    // The confirm request runs through httpQueue and only logs its result.
                    HttpClient.confirmLogIn(new LogInConfirmCallback(this, httpQueue));
                } else {
                    Log2.warning("can not load profile from string when log in, string: ", result.config);
                    UiHelper.showAutoToast(GameContext.translations.cant_load_profile_user_current);
                    // On a profile load failure the session is cleared and no credentials are
                    // saved.
                    HttpClient.clearSession();
                }
                // For errorcode 0 the panel closes and the login analytics event fires, whether or
                // not the profile loaded.
                this.close();
                AnalyticsEvents.logLoginOk();
            } else {
                // Each known code shows its own translated text. Code 12 uses a message dialog
                // instead of a toast, code 99 also renews the client token, and unknown codes show
                // the number itself.
                switch (result.errorcode) {
                    case 2:
                        UiHelper.showAutoToast(GameContext.translations.device_is_banned_cant_register);
                        break;
                    case 5:
                        UiHelper.showAutoToast(GameContext.translations.database_error);
                        break;
                    case 9:
                        UiHelper.showAutoToast(GameContext.translations.username_is_bannded_can_not_login);
                        break;
                    case 10:
                        UiHelper.showAutoToast(GameContext.translations.invalid_username_password);
                        break;
                    case 11:
                        UiHelper.showAutoToast(GameContext.translations.cant_load_profile_data_on_server);
                        break;
                    case 12:
                        UiHelper.showMessage(GameContext.translations.can_not_log_in, GameContext.translations.log_out_before_log_in);
                        break;
                    case 99:
                        UiHelper.showAutoToast(GameContext.translations.invalid_token(GameContext.config.clientToken));
                        HttpClient.renewToken();
                        break;
                    default:
                        UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
                }
            }
        } catch (Exception e) {
            Log2.error("Error while processing log in result", e);
            UiHelper.showAutoToast(GameContext.translations.unknown_error_when_login);
        }
    }

    /**
     * Credential-only entry point that passes no device, so a null userName sends nothing.
     */
    final void logIn(String userName, String password, HttpCallback callback) {
        sendAuthRequest(userName, password, null, 0, callback);
    }

    @Override
    public void create() {
        super.create();
        TextField userNameEdit = GameContext.uiTheme.createTextField();
        TextField passwordEdit = GameContext.uiTheme.createTextField();
        // Each field is passed in the first slot, with null for the other two.
        UiHelper.hideKeyboards(userNameEdit, null, null);
        UiHelper.hideKeyboards(passwordEdit, null, null);
        Label title = GameContext.uiTheme.createRegularLabel("Login with game account:");
        Label userNameLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.user_name_colon);
        Label passwordLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.password_colon);
        Button loginButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.log_in);
        // This is a two-column table: the title and the button span both columns, and the labels
        // are right-aligned with padding beside fields 200 units wide.
        panel.add(title).colspan(2).left().row();
        panel.add(userNameLabel).right().pad(10);
        panel.add(userNameEdit).width(200.f).row();
        panel.add(passwordLabel).right().pad(10);
        panel.add(passwordEdit).width(200.f).row();
        panel.add(loginButton).colspan(2).row();

        loginButton.addListener(new LogInButtonListener(this, userNameEdit, passwordEdit));
    }

    @Override
    public void dispose() {
        super.dispose();
        httpQueue.dispose();
    }

    @Override
    public boolean onBackPressed() {
        // Pending HTTP tasks are flushed before the base back handling runs.
        httpQueue.flush();
        return super.onBackPressed();
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        // Ticks httpQueue every frame, after the base update.
        httpQueue.update(deltaTime);
    }
}
