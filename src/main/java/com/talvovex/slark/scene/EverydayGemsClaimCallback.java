/*
 * Completes an everyday-gems claim once server time arrives. It credits the gems for today's next
 * tier, advances the profile's claim index, time and totals, and logs the claim. It then hands the
 * same time to the display callback so the button and countdown update. On timeout it shows a
 * connection toast and fetches server time again for the display callback only, so the claim
 * itself is not retried.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class EverydayGemsClaimCallback implements ServerTimeCallback {
    final EverydayGemsClaimListener parentListener;
    private final SimpleEncryptedInteger[] gemCounts;
    private final ServerTimeCallback callback;

    EverydayGemsClaimCallback(EverydayGemsClaimListener parent, SimpleEncryptedInteger[] gemCounts, ServerTimeCallback callback) {
        this.parentListener = parent;
        this.gemCounts = gemCounts;
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
        HttpClient.fetchServerTime(this.parentListener.host.loadTaskQueue, this.callback);
    }

    @Override
    public void onServerTime(long timeMillis) {
        Profile profile = GameContext.profile;
        long now = DailyTimeUtil.applyTimezoneOffset(timeMillis);
        int idx = Math.max(0, profile.everydayGemsTodayClaimIndex.get());

        // A claim past the last tier is only logged; nothing is credited.
        if (idx < this.gemCounts.length) {
            int gems = this.gemCounts[idx].get();
            ResourceConsumer.addGoldGems(0, gems);
            profile.everydayGemsTodayClaimIndex.add(1);
            profile.everydayGemsLastClaimTime = now;
            profile.everydayGemsClaimed.add(gems);
            profile.receivedGemsEveryday += gems;
            AnalyticsEvents.logEverydayGemsClaim(gems);
        } else {
            Log2.warning("Over claim");
        }
        // The display callback runs in both branches; it re-enables the button the listener
        // disabled, or puts it into cooldown.
        this.callback.onServerTime(timeMillis);
    }
}
