/*
 * Handles the server time reply for the refresh action. After applying the timezone offset, it
 * computes the seconds left as craftingDuration minus the whole seconds elapsed, with no bonus
 * rate. When none remain, it shows the craft button again and resets the scene's duration and both
 * crafting flags, which leaves the scene idle. Otherwise it updates the countdown. A timeout
 * replaces the center stack's content with a label asking for an internet connection.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.concurrent.TimeUnit;

class CraftStatusCallback implements ServerTimeCallback {

    final RefreshCraftRunnable outer;
    private final TripleStatButton craftButton;
    private final CountdownLabel countdown;
    private final Stack stack;

    CraftStatusCallback(RefreshCraftRunnable refreshCraftRunnable, TripleStatButton craftButton, CountdownLabel countdown, Stack centerStack) {
        this.outer = refreshCraftRunnable;
        this.craftButton = craftButton;
        this.countdown = countdown;
        this.stack = centerStack;
    }

    @Override
    public void onTimeout() {
        stack.clearChildren();
        stack.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.require_internet_to_craft));
    }

    @Override
    public void onServerTime( long time ) {
        time = DailyTimeUtil.applyTimezoneOffset(time);
        int remainingSeconds = outer.window.craftingDuration.get()
                - (int) TimeUnit.MILLISECONDS.toSeconds(time - outer.window.getCraftingStartTime());
        // Zero counts as finished, so a reply exactly at the end time resets the scene.
        if (remainingSeconds <= 0) {
            craftButton.setVisible(true);

            outer.window.craftingDuration.set(0);
            outer.window.isCrafting = false;
            outer.window.craftingDone = false;
        } else {
            countdown.setRemainingSeconds(remainingSeconds);

        }
    }

}
