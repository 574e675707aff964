/*
 * Decides when to flag the global daily quest to the player, and gates a follow-up step behind a
 * login check. checkDailyQuestNotice relies on isDailyQuestDue, which reads server time and the
 * profile's last submit date.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GlobalDailyQuestUserData;
import com.talvovex.slark.http.HttpClient;

public class DailyQuestNotice {
    public static void runUnlessPopup(Runnable nextStep) {
        // When requireLogin returns true, nextStep is not run here; it is only passed into the
        // GuildUpdateCheckTask.
        if (LoginUtils.requireLogin(new GuildUpdateCheckTask(nextStep))) {
            return;
        }
        if (nextStep != null) {
            nextStep.run();
        }
    }

    /**
     * Returns true only on the call that raises noticeLevel from 0 or below to 1. Once it is above
     * 0, every later call returns false.
     */
    public static boolean checkDailyQuestNotice() {
        boolean hasDailyQuestNotice = true;
        GlobalDailyQuestUserData data = GameContext.profile.globalDailyQuestUserData;

        if (data.noticeLevel > 0) hasDailyQuestNotice = false;
        else {
            if (data.lastSubmitDate != null
                    && GameContext.profile.getCampaignUserData("cl015").win
                    && isDailyQuestDue()) {
                data.noticeLevel = 1;
            } else {
                hasDailyQuestNotice = false;
            }
        }
        return hasDailyQuestNotice;
    }

    public static boolean isDailyQuestDue() {
        // Without server time the quest is never due.
        if (HttpClient.hasServerTime()) {
            long now = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
            long secondsOfDay = DailyTimeUtil.secondsOfDay(now);
            if (GameContext.dynamicResources.globalDailyQuest.openTimeRange.contains(secondsOfDay)) {
                final String timeStr = DailyTimeUtil.formatDate(now);
                String timeStr2 = GameContext.profile.globalDailyQuestUserData.lastSubmitDate;
                // Due when nothing was submitted yet or the last submission is from an earlier date
                return timeStr2 == null || timeStr2.compareTo(timeStr) < 0;
            }
        }
        return false;
    }
}
