/*
 * Answers the server-time request made when the conquer scene opens, and only sets the generate
 * button's countdown; it never changes the profile. The time is shifted to daily millis. A refresh
 * counts as allowed only when an active refresh slot exists and the last refresh lies outside it.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.TimeRange;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.TimedButton;

/**
 * Receives the server time and, unless a refresh of the conquer quests is
 * allowed right now, shows the countdown until the next refresh slot.
 */
class ConquerRefreshCallback implements ServerTimeCallback {
    final ConquerScene conquerScene;
    private final TimedButton generateButton;

	ConquerRefreshCallback(ConquerScene scene, TimedButton button) {
        this.conquerScene = scene;
        this.generateButton = button;
    }

    @Override
    public void onTimeout() {
        generateButton.setRemaining(0);
    }

    @Override
    public void onServerTime(long epochMillis) {
        long dailyMillis = DailyTimeUtil.applyTimezoneOffset(epochMillis);
        Profile profile = GameContext.profile;
        TimeRange[] slots = GameContext.dynamicResources.conquer.allowRefreshTimeRanges;

        // Starts true, so either no active slot or a refresh already made inside the active slot
        // leaves the countdown running.
        boolean inCooldown = true;
        TimeRange activeSlot = DailyTimeUtil.findActiveSlot(dailyMillis, slots);
        if (activeSlot != null && DailyTimeUtil.isOutsideWindow(dailyMillis, profile.lastConquerRefreshTime, activeSlot)) {
            inCooldown = false;
        }

        if (inCooldown) {
            // Only the cooldown case sets a countdown; when a refresh is allowed, the button is
            // left as it was created.
            long remainingSeconds = DailyTimeUtil.secondsUntilNextSlot(dailyMillis, slots);
            generateButton.setRemaining(remainingSeconds);
        }
    }
}
