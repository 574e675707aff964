/*
 * Updates the running-craft countdown from the server time. The seconds left are craftingDuration
 * × bonusRate minus the elapsed seconds, rounded and clamped at zero, and they are always written
 * to the countdown. At zero it runs the completion action. When time remains, and also on a
 * timeout, it enables the button that CraftRunnable disabled before the request.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;

import java.util.concurrent.TimeUnit;

class CraftTimerCallback implements ServerTimeCallback {

    final CraftRunnable outer;
    private final CountdownLabel countdown;
    private final Runnable onComplete;
    private final Button button;

    CraftTimerCallback(CraftRunnable craftRunnable, CountdownLabel silverEnergyCountdown, Runnable cancelCraftRunnable, Button button) {
        this.outer = craftRunnable;
        this.countdown = silverEnergyCountdown;
        this.onComplete = cancelCraftRunnable;
        this.button = button;
    }

    @Override
    public void onTimeout() {
        button.setDisabled(false);
        UiHelper.showAutoToast(GameContext.translations.require_internet_to_craft);
    }

    @Override
    public void onServerTime( long time ) {
        time = DailyTimeUtil.applyTimezoneOffset(time);

        // For example, a duration of 900, a bonusRate of 0.8 and 800 s elapsed give round(720 -
        // 800) = -80, which is clamped to 0.
        int delta = Math.max(0, MathUtils.round(outer.window.craftingDuration.get() * outer.window.bonusRate
                - TimeUnit.MILLISECONDS.toSeconds(time - outer.window.getCraftingStartTime())));
        countdown.setRemainingSeconds(delta);
        // Because of the clamp, zero is the only finished value, so this equality test also covers
        // overdue crafts.
        if (delta == 0) {
            onComplete.run();
        } else {
            button.setDisabled(false);
        }
    }

}
