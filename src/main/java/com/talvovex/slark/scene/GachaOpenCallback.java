package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaRangeConfig;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.atomic.AtomicBoolean;

class GachaOpenCallback implements ServerTimeCallback {

    final GachaOpenClickListener parent;
    private final TripleStatButton button;
    private final GachaPackConfig pack;
    private final GachaRangeConfig info;
    private final GachaRangePackUserData userData;
    private final AtomicBoolean freeAvailable;
    private final Runnable callback;

    GachaOpenCallback(GachaOpenClickListener parent, TripleStatButton button, GachaPackConfig pack, GachaRangeConfig info, GachaRangePackUserData userData, AtomicBoolean freeAvailable, Runnable callback) {
        this.parent = parent;
        this.button = button;
        this.pack = pack;
        this.info = info;
        this.userData = userData;
        this.freeAvailable = freeAvailable;
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        // Enable button
        button.setDisabled(false);
        // Tell user can not connect to server
        UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
    }

    @Override
    public void onServerTime(long serverTime) {
        // Uses the same offset as FreeOpenStatusCallback, because lastFreeOpenTime set below is
        // compared on this clock there.
        serverTime = DailyTimeUtil.applyTimezoneOffset(serverTime);
        // Enable button
        button.setDisabled(false);
        // Developer cheat: keep opening packs as long as the price can be paid
        if (GameConfig.ENABLE_WIDESCREEN && Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
            // The loop ends only when the price can't be afforded or openPack returns false; the
            // first check uses price.
            Price price = pack.price;
            UiHelper.showAutoToast("DEV ALL-IN");
            while (true) {
                if (ResourceConsumer.canAfford(price)) {
                    if (!parent.service.openPack(false, false, info, pack, userData)) {
                        Log2.warning("can not gacha");
                        return;
                    }
                } else {
                    return; // Finish all in
                }
                // From the second open on, affordability is checked against fastPrice when it is
                // set.
                if (pack.fastPrice != null)
                    price = pack.fastPrice;
            }
        }

        // Check if we are trying to open by spending money, we may have some unused paid opens
        boolean usePaidOpen = false;
        // A stored paid open is used only when the count is positive and the decrement stays at or
        // above zero. For example, 1 becomes 0 and is used; 0 falls through to paying the pack
        // price.
        if (!freeAvailable.get() && (userData.paidUnusedOpens.get() <= 0 || userData.paidUnusedOpens.subtractAndGet(1) < 0)) {
            usePaidOpen = true;
            // Returning here skips the callback; the button is already enabled again.
            if (!ResourceConsumer.canAfford(pack.price))
                return;
        }
        // Open gacha pack
        if (parent.service.openPack(freeAvailable.get(), !usePaidOpen, info, pack, userData)) {
            // Increase free open times today
            if (freeAvailable.get()) {
                // Compares against the previous free open before overwriting it, so a new day
                // restarts the count at 1.
                if (DailyTimeUtil.isSameDay(userData.lastFreeOpenTime, serverTime))
                    userData.freeOpenCountToday++;
                else
                    userData.freeOpenCountToday = 1;
                // Update last free open time
                userData.lastFreeOpenTime = serverTime;
                // Send analytics data
                AnalyticsEvents.logGachaFreeOpen(info.lid, pack.pid);
            }
        } else {
            // A failed free open returns nothing. A failed paid open is refunded the way it was
            // paid: the price, or the stored open.
            if (freeAvailable.get()) {
                // Inform user about open pack fail
                UiHelper.showMessage(
                        GameContext.translations.gacha_fail_title,
                        GameContext.translations.gacha_fail_description
                );
            } else {
                // Inform user about open pack fail
                UiHelper.showMessage(
                        GameContext.translations.gacha_fail_title,
                        GameContext.translations.gacha_fail_return_fee_description
                );
                // Give back spend resource
                if (usePaidOpen)
                    ResourceConsumer.addGoldGemsTickets(pack.price.gold.get(), pack.price.gems.get(), pack.price.tickets.get());
                else
                    userData.paidUnusedOpens.add(1);
            }
        }
        // Run runnable if we have, will be used for update gacha UI
        if (callback != null)
            callback.run();
    }
}
