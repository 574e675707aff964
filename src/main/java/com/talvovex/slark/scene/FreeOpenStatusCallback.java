package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig.GachaPackConfig;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the gacha open button from server time: free open, paid unused opens, or pack price, plus
 * the countdown. It writes the freeAvailable flag that GachaOpenCallback reads on click, so the
 * click acts on the state shown here.
 */
class FreeOpenStatusCallback implements ServerTimeCallback {

    final FreePackRunnable parent;
    private final TripleStatButton openButton;
    private final GachaRangePackUserData userData;
    private final GachaPackConfig pack;
    private final Label freeLabel;
    private final AtomicBoolean freeAvailable;
    private final CountdownLabel countdown;

    FreeOpenStatusCallback(FreePackRunnable parent, TripleStatButton openButton, GachaRangePackUserData userData, GachaPackConfig pack, Label freeLabel, AtomicBoolean freeAvailable, CountdownLabel countdown) {
        this.parent = parent;
        this.openButton = openButton;
        this.userData = userData;
        this.pack = pack;
        this.freeLabel = freeLabel;
        this.freeAvailable = freeAvailable;
        this.countdown = countdown;
    }

    @Override
    public void onTimeout() {
        // Make button disabled
        freeAvailable.set(false);
        // Without server time the free state can't be decided, so the flag is cleared along with
        // the button; setValues(0, 0, 0) also clears any price shown.
        openButton.setDisabled(true);
        // Hide content
        openButton.setText(null);
        openButton.setValues(0, 0, 0);
    }

    @Override
    public void onServerTime(long serverTime) {
        // GachaOpenCallback stores lastFreeOpenTime on this same shifted clock, so the day checks
        // and the midnight countdown compare like with like. For example, 90,000,000 ms is day 1,
        // the next day starts at 172,800,000, so 82,800 s remain.
        serverTime = DailyTimeUtil.applyTimezoneOffset(serverTime);
        // Enable button by default, we will change status if need
        openButton.setDisabled(false);

        // If user have never open the pack before, and we do NOT offer free open for first time, it means this is first time user open this pack
        // Set last free open to server time
        if (userData.lastFreeOpenTime <= 0 && !pack.freeOpenAtFirstTime)
            userData.lastFreeOpenTime = serverTime;

        // Check how much time passed since last free open
        long passedSeconds = TimeUnit.MILLISECONDS.toSeconds(serverTime - userData.lastFreeOpenTime);

        // Check if still on same day
        boolean isSameDay = DailyTimeUtil.isSameDay(userData.lastFreeOpenTime, serverTime);

        // If we can offer free open at this time
        if (passedSeconds >= pack.freeOpenInterval && ((pack.maxFreeOpenPerDay <= 0) || (!isSameDay) || (userData.freeOpenCountToday < pack.maxFreeOpenPerDay))) {
            // Update free label if we have to limit free count per day
            if (pack.maxFreeOpenPerDay > 0) {
                // A new day resets the stored count here, so the label shows the full allowance
                // again. For example, max 3 with 3 used yesterday becomes 3/3.
                if (!isSameDay)
                    userData.freeOpenCountToday = 0;
                freeLabel.setVisible(true);
                // Shows the opens left today. For example, max 5 with 2 used gives "5-2" = 3/5.
                freeLabel.setText(StringFormat.concatShared(pack.maxFreeOpenPerDay - userData.freeOpenCountToday, "/", pack.maxFreeOpenPerDay, GameContext.translations.space_free_open_per_day));
            }
            // Set free text to button
            freeAvailable.set(true);
            // Zero values hide the price, because this open costs nothing.
            openButton.setText(GameContext.translations.free_open_UP);
            openButton.setValues(0, 0, 0);
        } else {
            // It is no longer free
            freeAvailable.set(false);
            // Still have paid unused opens
            if (userData.paidUnusedOpens.get() > 0) {
                // An open already paid for shows only the remaining count, with no price.
                openButton.setText(GameContext.translations.open_left(userData.paidUnusedOpens.get()));
                openButton.setValues(0, 0, 0);
            }
            // We need to pay for opening
            else {
                openButton.setText(GameContext.translations.open_UP);
                openButton.setStats(pack.price);
            }
            // Update count down status (we need to count how much second left until free period is available again)
            countdown.setVisible(true);
            // If we have to limit free count per day, and we have already consume today's count
            if ((pack.maxFreeOpenPerDay > 0) && isSameDay && (userData.freeOpenCountToday >= pack.maxFreeOpenPerDay)) {
                // Get current day (number of day passed since begin of time - 1970)
                long currentDay = TimeUnit.MILLISECONDS.toDays(serverTime);
                // Get next day begin time
                long nextDayBeginTime = TimeUnit.DAYS.toMillis(currentDay + 1);
                // Calculate remaining milliseconds until next free period start
                long remainingMs = nextDayBeginTime - serverTime;
                // Convert milliseconds to seconds
                long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs);
                // Set this value as countdown value
                countdown.setRemainingSeconds((int) remainingSeconds);
            } else {
                // freeOpenInterval is in seconds. For example, an interval of 3600 with 1000
                // passed gives 2600.
                countdown.setRemainingSeconds(pack.freeOpenInterval - passedSeconds);
            }
        }
    }
}
