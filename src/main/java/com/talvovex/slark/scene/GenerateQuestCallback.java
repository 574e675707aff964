/*
 * Answers the server-time request sent after the generate button is tapped. When an active refresh
 * slot exists and the last refresh lies outside it, the refresh time is stored and the whole quest
 * list is regenerated. In every case the countdown to the next slot is then set. A timeout only
 * shows a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.TimeRange;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.TimedButton;

/**
 * Handles the server time answer after the player taps "Generate New Quest":
 * regenerates the quests when a refresh slot allows it and updates the countdown.
 */
class GenerateQuestCallback implements ServerTimeCallback {
    final GenerateQuestListener listener;
    private final Profile profile;
    private final TimedButton generateButton;

	GenerateQuestCallback(GenerateQuestListener listener, Profile profile, TimedButton generateButton) {
        this.listener = listener;
        this.profile = profile;
        this.generateButton = generateButton;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.connection_required_to_get_new_quests);
    }

    @Override
    public void onServerTime(long epochMillis) {
        long dailyMillis = DailyTimeUtil.applyTimezoneOffset(epochMillis);
        TimeRange[] slots = GameContext.dynamicResources.conquer.allowRefreshTimeRanges;

        TimeRange activeSlot = DailyTimeUtil.findActiveSlot(dailyMillis, slots);
        if (activeSlot != null && DailyTimeUtil.isOutsideWindow(dailyMillis, profile.lastConquerRefreshTime, activeSlot)) {
            // Stored in the same offset-shifted form that isOutsideWindow compares against, so a
            // second tap inside this slot is refused.
            profile.lastConquerRefreshTime = dailyMillis;
            // With zero required gem quests, the new list comes only from the showRatio draw.
            listener.conquerScene.generateQuests(0);
            listener.conquerScene.refreshQuestList();
            AnalyticsEvents.logConquerRefreshClick();
        }

        // Runs after a successful refresh too, so the button starts counting toward the next slot.
        long remainingSeconds = DailyTimeUtil.secondsUntilNextSlot(dailyMillis, slots);
        generateButton.setRemaining(remainingSeconds);
    }
}
