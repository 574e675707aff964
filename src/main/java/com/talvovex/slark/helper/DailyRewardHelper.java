package com.talvovex.slark.helper;

import com.badlogic.gdx.math.MathUtils;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.scene.DailyRewardsScene;

public class DailyRewardHelper {

    /**
     * Randomly choose a daily reward group and reset the received rewards
     */
    private static void resetDailyReward() {
        DynamicData.DailyRewards.DailyRewardGroup[] groups = GameContext.dynamicResources.dailyRewards.groups;
        // MathUtils.random(n) includes n, so the index covers 0..length-1. The groups array must
        // hold at least one entry.
        int randomGroupIndex = MathUtils.random(groups.length - 1);
        Profile profile = GameContext.profile;
        profile.currentDailyRewardGroup = groups[randomGroupIndex].lid;
        profile.receivedDailyRewards.set(0);
        // Zero means nothing received yet, which isDailyRewardAvailable treats as available.
        profile.lastDailyRewardReceivedTime = 0;
    }

    /**
     * Check if current daily reward can be received or not.
     * Without known server time it can not be received.
     *
     * @return true if it can be received
     */
    public static boolean isDailyRewardAvailable() {
        long last = GameContext.profile.lastDailyRewardReceivedTime;
        // With no receive time recorded the reward is available, even without a known server time.
        if (last <= 0) {
            return true;
        }
        if (!HttpClient.hasServerTime()) {
            return false;
        }
        long now = HttpClient.serverTime;
        // The timezone offset is applied to the server time only, and the stored time is compared
        // as is. For example, a last day of 5 and a current day of 6 make the reward available.
        int nowDayOfMonth = DailyTimeUtil.dayOfMonth(DailyTimeUtil.applyTimezoneOffset(now));
        int lastDayOfMonth = DailyTimeUtil.dayOfMonth(last);
        if (nowDayOfMonth == lastDayOfMonth) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 1. Get current server time.
     * 2. Apply current timezone offset.
     * 3. Check if current month is different from record month or not.
     *    In that case, we randomly choose current daily reward group.
     * 4. Show the daily rewards popup
     */
    public static void refreshDailyReward() {

        // A profile without a group gets one first, so it is set even if the time fetch below
        // fails.
        if (GameContext.profile.currentDailyRewardGroup == null) {
            resetDailyReward();
        }

        Long serverTime = HttpClient.fetchServerTime();
        // Without server time a toast is shown, and neither the month check nor the popup happens.
        if (serverTime == null) {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            return;
        }

        Long adjustedServerTime = DailyTimeUtil.applyTimezoneOffset(serverTime);
        Profile profile = GameContext.profile;
        long last = profile.lastDailyRewardReceivedTime;
        // When a reward has been received and its month differs from the adjusted current month,
        // the group is re-rolled and progress cleared.
        if (last > 0) {
            int lastRecordedMonth = DailyTimeUtil.month(last);
            int nowMonth = DailyTimeUtil.month(adjustedServerTime);
            if (nowMonth != lastRecordedMonth) {
                resetDailyReward();
            }
        }

        // The popup receives the offset-adjusted time, not the raw server time.
        GameContext.sceneManager.push(new DailyRewardsScene(adjustedServerTime));
    }
}
