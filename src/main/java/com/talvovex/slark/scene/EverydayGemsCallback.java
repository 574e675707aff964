/*
 * Refreshes the everyday-gems claim UI from a server timestamp. It first resets the profile's
 * daily claim state on a new day. It then shows a cooldown countdown, enables the claim button, or
 * marks all of today's claims as used. The amount label shows the next claim's gems, or the first
 * tier once the day's tiers are spent.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;

import java.util.concurrent.TimeUnit;

class EverydayGemsCallback implements ServerTimeCallback {
    final FreeGemsScene host;
    private final SimpleEncryptedInteger[] gemCounts;
    private final int claimCooldown;
    private final TextButton claimButton;
    private final CountdownLabel cooldownTimer;
    private final LabeledActor amountLabel;

    EverydayGemsCallback(FreeGemsScene host, SimpleEncryptedInteger[] gemCounts, int claimCooldown, TextButton claimButton, CountdownLabel cooldownTimer, LabeledActor amountLabel) {
        this.host = host;
        this.gemCounts = gemCounts;
        this.claimCooldown = claimCooldown;
        this.claimButton = claimButton;
        this.cooldownTimer = cooldownTimer;
        this.amountLabel = amountLabel;
    }

    @Override
    public void onTimeout() {
        // Without server time the claim button stays disabled, since the cooldown can't be
        // checked.
        this.claimButton.setDisabled(true);
    }

    @Override
    public void onServerTime(long timeMillis) {
        Profile profile = GameContext.profile;
        long now = DailyTimeUtil.applyTimezoneOffset(timeMillis);

        // A new day resets the index, time and claimed total; a last claim time of 0 makes the
        // elapsed time below large, so the cooldown counts as over.
        if (!DailyTimeUtil.isSameDay(now, profile.everydayGemsLastClaimTime)) {
            profile.everydayGemsTodayClaimIndex.set(0);
            profile.everydayGemsLastClaimTime = 0L;
            profile.everydayGemsClaimed.set(0);
        }

        if (profile.everydayGemsTodayClaimIndex.get() < this.gemCounts.length) {
            long existFor = now - profile.everydayGemsLastClaimTime;
            long existForSeconds = TimeUnit.MILLISECONDS.toSeconds(existFor);

            // E.g. a cooldown of 3600 s and a claim 1200 s ago: the button is blanked and
            // disabled, and the countdown starts at 2400 s.
            if (existForSeconds < this.claimCooldown) {
                this.claimButton.setDisabled(true);
                this.claimButton.setText("");

                long time = this.claimCooldown - existForSeconds;
                this.cooldownTimer.setRemainingSeconds(time);
                this.cooldownTimer.setVisible(true);
            } else {
                this.claimButton.setDisabled(false);
                this.claimButton.setText(GameContext.translations.claim);
            }
            // Math.max keeps a negative stored index from reading before the start of the array.
            this.amountLabel.setText(StringFormat.buildShared(
                    Integer.valueOf(this.gemCounts[Math.max(0, profile.everydayGemsTodayClaimIndex.get())].get())));
        } else {
            this.claimButton.setText(GameContext.translations.tomorrow);
            this.amountLabel.setText(StringFormat.buildShared(Integer.valueOf(this.gemCounts[0].get())));
        }
    }
}
