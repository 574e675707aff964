package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.PingCallback;
import com.talvovex.slark.http.model.ErrorableHttp;

/**
 * Panel scene that shows the stored user name with a masked password and a log-out button.
 */
public class LogOutScene extends PanelScene {

    public LogOutScene() {
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.4f);
    }

    /**
     * Parses the log-out reply. On errorcode 0 it resets cached game state, drops the game
     * connection, reloads the profile and clears the saved account data; nonzero codes show a
     * matching toast.
     */
    final void handleLogOutResponse(String json) {
        try {
            ErrorableHttp result = HttpClient.fromJson(
                    ErrorableHttp.class, json);
            if (result.errorcode == 0) {
                UiHelper.showAutoToast(GameContext.translations.log_out_success);
                // Cached race rewards, the auto gift and the quest status text are dropped, so
                // nothing from the logged-out account is reused.
                GameContext.CommonState.raceUserRewards = null;
                GameContext.CommonState.autoGift = null;
                GlobalQuestScreen.cachedStatusText = null;
                GameContext.network.disconnectGame();
                // The cast selects the PingCallback overload of ping; no callback is passed, so
                // the ping result is not handled here.
                HttpClient.ping((PingCallback) null);
                ProfileRewards.reloadProfile();
                // Profile-related config is cleared and then saved, so the cleared state persists.
                GameContext.config.clearProfileRelevantStuff();
                GameContext.configStorage.save();
                GameContext.platform.getSocialService().disconnect();
                // Platform-stored identity is reset, with the user id set to 0 and the name set to
                // null.
                GameContext.platform.saveUserId(0);
                GameContext.platform.saveUserName(null);
                AnalyticsEvents.logLogoutOk();
            } else {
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
                        UiHelper.showAutoToast(GameContext.translations.username_not_exist_to_log_out);
                        // Code 10 is the only failure code that also reloads the profile.
                        ProfileRewards.reloadProfile();
                        break;
                    case 13:
                        UiHelper.showAutoToast(GameContext.translations.log_out_log_in_too_much);
                        break;
                    case 14:
                        UiHelper.showAutoToast(GameContext.translations.cant_save_profile);
                        break;
                    case 99:
                        UiHelper.showAutoToast(GameContext.translations.invalid_token(GameContext.config.clientToken));
                        // Code 99 also renews the client token, as on login.
                        HttpClient.renewToken();
                        break;
                    default:
                        UiHelper.showAutoToast(GameContext.translations.unknown_return_code(result.errorcode));
                }
            }
        } catch (Exception e) {
            // Exceptions are only logged; no toast is shown and nothing is reset.
            Log2.error("error while process logout", e);
        }
    }

    @Override
    public void create() {
        super.create();

        Label title = GameContext.uiTheme.createRegularLabel(GameContext.translations.log_out);
        String after;
        {
            // mask every character of the stored password, so none of it shows on screen
            String before = GameContext.profile.getPassword();
            StringBuilder b = new StringBuilder();
            // For example, a password of length 5 becomes five asterisks, and an empty password
            // becomes an empty string.
            int length = before.length();
            for (int i = 0 ; i < length ; i++) {
                b.append('*');
            }
            after = b.toString();
        }
        // The translated text is filled with the stored user name and the masked password.
        Label label = GameContext.uiTheme.createLabel(GameContext.translations.remember_username_and_password_btmp(GameContext.profile.getUserName(), after), 3, true);
        TextButton button = GameContext.uiTheme.createPrimaryButton(GameContext.translations.log_out);

        HorizontalGroup horizontalGroup = new HorizontalGroup();
        horizontalGroup.space(40);
        horizontalGroup.addActor(button);

        panel.add(title);
        panel.row().spaceTop(10);
        panel.add(label).expand().fill();
        panel.row().spaceTop(5);
        panel.add(horizontalGroup);

        // The listener disables this same button while the request runs.
        button.addListener(new LogOutButtonListener(this, button));
        focusNavigator.addFocusable(button);
        focusNavigator.addFocusable(button);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag res = super.createResources();
        ResourceGroup frameworkRes = new ResourceGroup();
        // The added group is empty, so this scene requests no resources beyond those of the base
        // bag.
        return GameContext.assetResolver.loadGroup(res, frameworkRes);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Logs a screen view each time the scene is shown.
        AnalyticsEvents.logScreen("LOGOUT_SCENE");
    }
}
