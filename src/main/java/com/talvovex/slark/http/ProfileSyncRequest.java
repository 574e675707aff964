/*
 * HTTP callback that applies a profile fetched from the server. The JSON reply carries a
 * compressed profile, which is decompressed and loaded into the profile storage. If the storage
 * then holds a different Profile object, that object becomes the global profile and the player may
 * be sent back to the home screen. Every failure is only logged, and onSuccess runs only when the
 * loaded profile is the same object already in use.
 */
package com.talvovex.slark.http;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.zip.ZipUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.ProfileResultHttp;
import com.talvovex.slark.scene.HomeScreen;

class ProfileSyncRequest extends HttpCallback {

    private final boolean forceReload;
    private final Runnable onSuccess;

    ProfileSyncRequest(TaskExecutor taskExecutor, boolean forceReload, Runnable onSuccess) {
        super(taskExecutor);
        this.forceReload = forceReload;
        this.onSuccess = onSuccess;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                ProfileResultHttp psr = HttpClient.fromJson(ProfileResultHttp.class, response);
                if (psr.errorcode == 0) {
                    String profileString = ZipUtils.decompress(psr.profile);
                    // The second argument is the inverse of forceReload, so a forced sync passes
                    // false.
                    if (GameContext.profileStorage.loadFromString(profileString, !forceReload)) {
                        Profile newProfile = GameContext.profileStorage.getData();
                        // Compared by reference: when storage returns a new instance, the global
                        // profile is swapped for it.
                        if (GameContext.profile != newProfile) {
                            GameContext.profile = newProfile;
                            GameContext.profile.didForceUseProfileFromServer = true;

                            // The reload toast, followed by the return to the home screen, appears
                            // only once purchases have been restored. Otherwise the profile is
                            // swapped with no toast, and onSuccess is not run.
                            if (HomeScreen.purchasesRestored) {
                                GameContext.gameStage.currencyPanel.hide();
                                UiHelper.showToastThen(
                                        GameContext.translations.newer_profile_reload_to_menu_title,
                                        GameContext.translations.newer_profile_reload_to_menu_description,
                                        new ProfileReloadRunnable(this)
                                );
                            }
                        } else {
                            // onSuccess may be null, in which case an unchanged profile leads to
                            // no further action.
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                        }
                    } else {
                        Log2.warning("Error load profile from result");
                    }
                } else {
                    Log2.warning("Error retrive profile: ", psr.errorcode);
                }
            } catch (Exception e) {
                Log2.error("Error parsing retrive profile result", e);
            }
        } else {
            Log2.info("Cannot request to retrive profile");
        }
    }
}
