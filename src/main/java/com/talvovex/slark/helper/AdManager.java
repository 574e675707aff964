/*
 * Decides whether to show a popup ad, a banner or a video ad, based on random rolls and on
 * platform and profile checks. maybeShowInterstitial rolls at 50% and then reaches
 * showAdWithChance through showAdRolled. showCampaignAd is a separate path, rate-limited by the
 * profile's last campaign ad time. All state comes from GameContext and one shared Random.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.GameConfig2.StoreChannel;
import com.talvovex.slark.scene.CashShopScene;

import java.util.Random;

public class AdManager {

    private final static boolean DEBUG_ADS = false;
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * A successful roll leads to the popup, which is gated by canShowAds only when shiftedRand is
     * positive. A failed roll falls back to the banner when one exists. With totalChance 100 the
     * roll always succeeds.
     */
    private static void showAdWithChance(int totalChance, int shiftedRand, Task callback) {
        if (rollChance(totalChance)) {
            if (shiftedRand > 0 && !canShowAds()) {
                return;
            }
            GameContext.platform.showPopupAd(callback);
        } else if (GameContext.adBanner != null) {
            GameContext.adBanner.showWithListener(
                    GameContext.sceneManager, GameContext.controllerManager, callback);
        }
    }

    private static boolean rollChance(int totalChance) {
        // nextInt(100)+1 gives 1 to 100, so totalChance works as a percent: 50 passes for 50 of
        // 100 values, 100 always passes and 0 never does.
        int rolledNumber = random.nextInt(100)+1;
        return rolledNumber <= totalChance;
    }

    public static void cancelAd() {
        GameContext.platform.hideAds();
    }

    public static void maybeShowInterstitial() {
        if (rollChance(50)) {
            showAdRolled(100, 50);
        }
    }

    /**
     * Ads need AdMob enabled, no TV mode, and not the FA_AppStore channel while checkToServer is
     * set. After that, either isNormalPaymentHacked holds, or the profile has bought no gold, gems
     * or normal orders and has won cl005.
     */
    private static boolean canShowAds() {
        boolean canShowAd = false;
        Profile profile = GameContext.profile;
        if (    GameContext.platform.adMobEnabled &&
                !(GameContext.platform.store == StoreChannel.FA_AppStore && CashShopScene.checkToServer) &&
                !GameContext.platform.isTvMode() ) {
            if (GameFlow.isNormalPaymentHacked()) {
                canShowAd = true;
            } else {
                if (profile.boughtGold <= 0 &&
                        profile.boughtGems <= 0 &&
                        profile.normalPaymentOrdersId.size() <= 0) {
                    if (profile.getCampaignUserData("cl005").win) {
                        canShowAd = true;
                    }
                }
            }
        }
        return canShowAd;
    }

    public static void showCampaignAd() {
        long now = System.currentTimeMillis();
        Profile profile = GameContext.profile;
        if (GameContext.platform.adMobEnabled &&
                !GameContext.platform.isTvMode() &&
                !profile.isPaid() &&
                now - profile.lastTimeViewAdsInCampaign >= 300000) {
            long viewTime = now;
            if (GameContext.platform.store == StoreChannel.GooglePlay_EN_Premium) {
            }
            // Values 51 to 99 pass, so the video is chosen for 49 of 100 seeds and the popup for
            // the rest.
            if ((new Random(viewTime)).nextInt(100)> 50) {
                SaveAdsViewTimeTask saveViewTimeTask = new SaveAdsViewTimeTask(GameContext.taskExecutor, viewTime);
                GameContext.platform.showUnityAdsVideo(saveViewTimeTask);
            } else {
                ViewAdsTimestampTask viewAdsTimestampTask =
                        new ViewAdsTimestampTask(GameContext.taskExecutor, viewTime);
                GameContext.platform.showPopupAd(viewAdsTimestampTask);
            }
        }
    }

    private static void showAdRolled(int totalChance, int shiftedRand) {
        showAdWithChance(totalChance, shiftedRand, null);
    }
}
