/*
 * Handles the server time reply for the info control. It shifts the time by the timezone offset
 * and computes the seconds left as craftingDuration × bonusRate minus elapsed seconds, rounded. If
 * nothing remains, it hands the time to the scene's time listener. Otherwise it disables the
 * spinner, enables the other button and restarts the countdown. A timeout only shows a toast
 * asking for an internet connection.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.TimeUnit;

class CraftCountdownCallback implements ServerTimeCallback {

    final CraftInfoClickListener outer;
    private final CraftingScene.TimeListener timeListener;
    private final TripleStatButton spinner;
    private final Button button;
    private final CountdownLabel countdown;

    CraftCountdownCallback(CraftInfoClickListener craftCountdownClickListener, CraftingScene.TimeListener callbackImpl, TripleStatButton spinner, Button button, CountdownLabel energyCountdown) {
        this.outer = craftCountdownClickListener;
        this.timeListener = callbackImpl;
        this.spinner = spinner;
        this.button = button;
        this.countdown = energyCountdown;
    }

    @Override
    public void onTimeout() {
        UiHelper.showAutoToast(GameContext.translations.require_internet_to_craft);
    }

    @Override
    public void onServerTime( long time ) {
        time = DailyTimeUtil.applyTimezoneOffset(time);
        // For example, a duration of 600, a bonusRate of 0.5 and 200 s elapsed give round(300 -
        // 200) = 100. At 300 s or more elapsed, the result is zero or negative.
        int remainSeconds = MathUtils.round(outer.window.craftingDuration.get() * outer.window.bonusRate
                - TimeUnit.MILLISECONDS.toSeconds(time - outer.window.getCraftingStartTime()));
        if (remainSeconds <= 0) {
            timeListener.onTick(time);
        } else {
            spinner.setDisabled(true);
            button.setDisabled(false);

            countdown.setRemainingSeconds(remainSeconds);
        }
    }

}
