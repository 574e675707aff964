/*
 * Static glue for game-wide flows that read and write the shared GameContext: input-mode selection
 * and controller focus setup, server version checks before an action, screen-capture sharing,
 * language switching, store, vote and social prompts, and a local-plus-server check of
 * normal-payment order ids. Several flows depend on order in that shared state:
 * reloadLanguageResources rebuilds translations, assets, fonts, theme and the main stage before
 * returning home, and createFocusNavigator needs gameStage to exist. Callbacks such as
 * ServerCheckListener, VoteReward and HackedPaymentCheckCallback finish the asynchronous or
 * user-confirmed parts.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Language;
import com.talvovex.slark.common.text.model.T_;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GameServerListHttp;
import com.talvovex.slark.ingame.BattleController;
import com.talvovex.slark.scene.HomeScreen;
import com.talvovex.slark.scene.ScreenShareDialog;
import com.talvovex.slark.dialog.MessageDialog;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.FontManager;
import com.talvovex.slark.ui.GameStage;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class GameFlow {

    public static ControllerListener createControllerListener(
            ButtonBar buttonBarComponent, FocusNavigator focusNavigatorComponent) {

        // Returns whatever controllerManager.addListener returns, or null when controller input is
        // disabled, so callers must accept null.
        if (InputBinder.isControllerEnabled()) {
            return GameContext.controllerManager.addListener(
                    new ControllerShoulderButtonListener(
                            buttonBarComponent, focusNavigatorComponent));
        } else {
            return null;
        }

    }

    /**
     * A controller (or FORCE_CONTROLLER_INPUT) takes priority over TV mode; the third
     * variant is used only when neither holds.
     */
    public static <T> T selectVariant(T itemInController, T itemInRemote, T itemInTouch) {
        if (GameConfig.FORCE_CONTROLLER_INPUT || Controllers.getControllers().size > 0) {
            return itemInController;
        } else if (GameContext.platform.isTvMode()) {
            return itemInRemote;
        } else {
            return itemInTouch;
        }
    }

    public static void onIngameStateChanged(BattleController ingameComponent) {
    }

    public static void checkServerAndUpdate(String url,
                                            TaskExecutor callback, final Button pendingButton,
                                            final Scene popup,
                                            final Runnable pendingAction) {
        // The button is disabled before the request; ServerCheckListener re-enables it in the
        // mismatch and failure paths, and in the up-to-date path only when no login is required.
        pendingButton.setDisabled(true);
        HttpClient.checkGameVersion(url, callback,
                new ServerCheckListener(pendingAction, pendingButton, popup));
    }

    public static void checkServerAndUpdateSimple(String url,
                                                  TaskExecutor callback,
                                                  final Button pendingButton,
                                                  final Runnable pendingAction) {
        // A null popup means the listener has no scene to close.
        checkServerAndUpdate(url, callback, pendingButton, null, pendingAction);
    }

    public static boolean saveScreenCapture(String username, String winOrLose,
                                            int battleIndex, int stageIndex, Runnable afterSaved) {
        // Only acts when a capture is pending; the file is looked up in external storage under the
        // prefix joined by concat.
        if (GameContext.CommonState.pendingUrl != null) {
            FileHandle binaryPngDrawing = Gdx.files.external(StringFormat.concat("edw/",
                    GameContext.CommonState.pendingUrl));
            ScreenShareDialog dialog = ScreenShareDialog
                    .tryCreate(username, winOrLose, binaryPngDrawing, battleIndex,
                            stageIndex, afterSaved);
            // The pending name is cleared whether or not a dialog was created, so each capture is
            // offered at most once.
            GameContext.CommonState.pendingUrl = null;
            if (dialog != null) {
                GameContext.sceneManager.push(dialog);
                return true;
            } else {
                // When tryCreate returns null the file is treated as unusable and removed if
                // present; a failed delete is only logged and the method still returns false.
                if (binaryPngDrawing.exists()) {
                    if (!binaryPngDrawing.delete()) {
                        Log2.warning(
                                "can not delete corrupt screen capture file: ",
                                binaryPngDrawing.path());
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns null when no controller is connected, FORCE_CONTROLLER_INPUT is off and the platform is not in TV mode.
     */
    public static <T> T selectVariantNoFallback(T itemInController, T itemInRemote) {
        return selectVariant(itemInController, itemInRemote, null);
    }

    /**
     * Resume controller after showed dialog
     */
    public static void resumeDialog(Scene dialog,
            FocusNavigator focusNavigatorComponent) {
        // Rebinds menu input to the dialog, shows the highlight again and lets the floating
        // buttons steer focus; dismissDialog undoes these same three steps.
        InputBinder.bindMenuController(dialog, focusNavigatorComponent);
        focusNavigatorComponent.restoreVisibility();
        GameContext.gameStage.buttonFloater.setFocusNavigator(
                focusNavigatorComponent);
    }

    /**
     * Unresume controller before showing a dialog
     */
    public static void dismissDialog(Scene dialog,
            FocusNavigator focusNavigatorComponent) {
        InputBinder.unbindInput(dialog);
        focusNavigatorComponent.hideHighlight();
        GameContext.gameStage.buttonFloater
                .setFocusNavigator(null);
    }

    public static void onPurchaseFailed(PurchaseCallback.PurchaseStep failedStep) {
        UiHelper.showAutoToast(GameContext.translations.purchase_failed);
        // Every purchase failure shows the toast; only a failure at the verify step adds the help
        // message.
        if (failedStep == PurchaseCallback.PurchaseStep.StepVerify) {
            UiHelper.showMessage(GameContext.translations.iap_verity_failed_help_title,
                    GameContext.translations.iap_verity_failed_help_description);
        }
    }

    /**
     * Set language
     */
    public static void setLanguage(final Language language) {
        // The choice is saved at once but resources are not reloaded; reloadLanguageResources must
        // be called afterwards for the change to take effect.
        GameContext.profile.language = language;
        GameContext.profile.hasSelectedLanguage = true;
        GameContext.profileStorage.save();
    }

    public static void reloadLanguageResources() {
        // Everything below reads profile.language.code, so setLanguage must run first.
        GameContext.translations = T_.create(GameContext.profile.language.code);
        GameContext.gameAssets = GameAssets.forLocale(GameContext.profile.language.code);
        // Old fonts are disposed before the new language's fonts are loaded.
        FontManager.dispose();
        FontManager.loadFonts(GameContext.profile.language.code);

        // Recreate mutable states
        GameContext.uiTheme.dispose();
        GameContext.uiTheme = new UiTheme();
        GameContext.uiTheme.init();
        recreateMainPanel();

        // Reload the dynamic data
        DynamicDataLoader.reloadDynamicIndex();

        // Zeroing pageSize makes the decrement drop it to -1, which forces a reset to maxItems.
        GameContext.CommonState.pageSize = 0;
        decrementAndRefreshCounter();

        // Return to home
        GameContext.sceneManager
                .goTo(new HomeScreen());
    }

    public static void recreateMainPanel() {
        // On the first call there is no stage to remove. The old stage leaves the input chain
        // before disposal, so no input reaches a disposed stage.
        if (GameContext.gameStage != null) {
            GameContext.inputChain
                    .removeProcessor(GameContext.gameStage);
            GameContext.gameStage.dispose();
        }
        // The new stage starts with its currency panel hidden and is then added to the input
        // chain.
        GameContext.gameStage = new GameStage(
                GameContext.batch);
        GameContext.gameStage.currencyPanel
                .hide();
        GameContext.inputChain.addProcessor(GameContext.gameStage);
    }

    /**
     * Required code version is GAME_CODE_VERSION_OVERRIDE when overridden, else 9. Required data
     * version is DATA_VERSION_OVERRIDE when overridden, else the local dynamicDataVersion. The require_*
     * fields must be non-null, or intValue throws.
     */
    public static GameServerListHttp pickCompatibleServer(GameServerListHttp response) {
        int requiredCodeVersion = 0;
        int requiredDataVersion = 0;

        if (GameConfig.OVERRIDE_GAME_CODE_VERSION) {
            requiredCodeVersion = GameConfig.GAME_CODE_VERSION_OVERRIDE;
        } else {
            requiredCodeVersion = 9;
        }

        if (GameConfig.OVERRIDE_DATA_VERSION) {
            requiredDataVersion = GameConfig.DATA_VERSION_OVERRIDE;
        } else {
            requiredDataVersion = GameContext.config.dynamicDataVersion;
        }

        boolean codeVersionMismatch = response.require_game_code_version.intValue() != requiredCodeVersion;
        boolean dataVersionMismatch = response.require_dynamic_data_version.intValue() != requiredDataVersion;
        // The response is kept as is when it matches both versions or offers no alternative lists.
        if ((codeVersionMismatch
                || dataVersionMismatch)
                && response.other_lists != null
                && response.other_lists.length > 0) {

            // Falls back to the last list that matches only the code version
            GameServerListHttp bestMatch = response;
            // Example: required code 9 and data 5, lists (9,4), (8,5), (9,3): none matches both,
            // so (9,3) is returned; with no code-version match at all, the response itself comes
            // back.
            for (int i = 0, n = response.other_lists.length; i < n; i++) {
                GameServerListHttp info = response.other_lists[i];

                if (info.require_game_code_version.intValue() == requiredCodeVersion) {
                    if (info.require_dynamic_data_version.intValue() == requiredDataVersion) {
                        return info;
                    }
                    bestMatch = info;
                }
            }
            return bestMatch;

        }
        return response;
    }

    public static String getCountryCode() {
        return GameContext.platform.getCountryCode();
    }
    
    
    /**
     * Gems are granted only when the dialog runs VoteReward. Users who already voted, or with
     * rating disabled, go straight to the rating page. The analytics event is logged in both
     * cases.
     */
    public static void promptVote() {
        if (GameContext.profile.voted == false && GameContext.platform.rateAppEnabled) {
            // The reward is read once here and fixed into VoteReward, which grants it when the
            // dialog runs it.
            int gemReward = GameContext.platform.voteRewardGems.get();
            MessageDialog dialog = new MessageDialog(
                    GameContext.translations.vote,
                    GameContext.translations.vote_us_to_receive_tmp(gemReward),
                    new VoteReward(gemReward));
            GameContext.sceneManager.push(dialog);
        } else {
            GameContext.platform.openUrl(GameContext.platform.store.webUrl);
        }
        AnalyticsEvents.logVoteGame();
    }
    
    /**
     * Gems are granted only through LikeFacebookReward; users who already liked only open the
     * page. The analytics event is logged in both cases.
     */
    public static void promptLikeFacebook() {
        if (!GameContext.profile.likedFacebook) {
            // As in promptVote, the amount is captured here and handed to LikeFacebookReward.
            int gemReward = GameContext.platform.likeFacebookGems.get();
            MessageDialog dialog = new MessageDialog(
                    GameContext.translations.like,
                    GameContext.translations.like_us_to_receive_tmp(gemReward),
                    new LikeFacebookReward(gemReward));
            GameContext.sceneManager.push(dialog);
        } else {
            GameContext.platform.openFacebookPage();
        }
        AnalyticsEvents.logLikeFacebook();
    }

    public static void decrementAndRefreshCounter() {
        // Counts down on each call and, at zero or below, refills to maxItems. Example: pageSize 1
        // becomes 0 and is reset to maxItems.
        GameContext.CommonState.pageSize -= 1;
        if (GameContext.CommonState.pageSize <= 0) {
            GameContext.CommonState.pageSize = GameContext.CommonState.maxItems;
            SpecialOffers.doNothing();
        }
    }

    public static void openUpdatePage() {
        boolean opened = false;
        // The server-provided update URL is tried only when the platform has a storeUrl; it is
        // trimmed and skipped if null or blank.
        if (GameContext.platform.storeUrl != null) {
            String url2 = HttpClient.getUpdateUrl();
            if (url2 != null) url2 = url2.trim();
            if (url2 != null && url2.length() > 0) {
                opened = GameContext.platform.openUrl(url2);
            }
        }

        // Falls back to the store page whenever no URL was opened, including when openUrl returns
        // false.
        if (!opened)
            GameContext.platform.openUrl(GameContext.platform.store.storeUrl);
    }

    public static void checkHackedNormalPayments() {
        // Local pass, skipped once already flagged: a null stored order id marks payments hacked
        // and any non-null id marks a valid payment.
        if (!GameContext.profile.hackedNormalPayment) {
            ArrayList<String> localIds = GameContext.profile.normalPaymentOrdersId;
            for (int i = 0, n = localIds.size(); i < n; i++) {
                String orderId = localIds.get(i);
                if (orderId == null) {
                    GameContext.profile.hackedNormalPayment = true;
                } else {
                    GameContext.profile.hasAtLeastOneValidNormalPayment = true;
                }
            }
        }
        // The server check runs in every case; HackedPaymentCheckCallback resets both flags and
        // recomputes them from the server's list.
        HttpClient.fetchHackedNormalPaymentOrderIds(new HackedPaymentCheckCallback(GameContext.taskExecutor));
    }

    public static boolean isNormalPaymentHacked() {
        if (GameConfig.ENABLE_STRICT_MODE)
            return false;
        else
            return GameContext.profile.hackedNormalPayment;
    }
    
    /**
     * Requires gameStage to exist, since the navigator is added to its currencyPanel. The tooltip
     * texts can be null when selectVariant falls to its third case.
     */
    public static FocusNavigator createFocusNavigator() {
        final FocusNavigator component = new FocusNavigator(InputBinder.isControllerEnabled(), GameContext.uiTheme.createGlowDrawable(), null, 8);
        // The tooltip label starts empty; setTooltip is given the guide texts for moving in and
        // out.
        Label label = GameContext.uiTheme.createLabelNoWidth("", 1, false);
        label.setColor(Color.WHITE);
        
        Container tooltip = new Container(label);
        tooltip.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        // Padding is 5 above and below and 20 on each side.
        tooltip.pad(5, 20, 5, 20);

        component.setTooltip(
                tooltip,
                selectVariantNoFallback(GameContext.translations.navigate_guide_move_in_controller, GameContext.translations.navigate_guide_move_in_remote),
                selectVariantNoFallback(GameContext.translations.navigate_guide_move_out_controller, GameContext.translations.navigate_guide_move_out_remote)
                );
        component.setRepeatTiming(0.5f, 0.15f, 0.01f);
        GameContext.gameStage.currencyPanel.linkFocus(component);
        return component;
    }

}
