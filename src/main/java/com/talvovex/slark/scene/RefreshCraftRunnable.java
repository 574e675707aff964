/*
 * Asks the server for the time through the scene's request queue and hands the reply to
 * CraftStatusCallback. It passes itself so the callback can reach the scene's crafting counters
 * and flags, along with the craft button, the countdown and the center stack.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

class RefreshCraftRunnable implements Runnable {

    final CraftingScene window;
    private final TripleStatButton craftButton;
    private final CountdownLabel countdown;
    private final Stack stack;

    RefreshCraftRunnable(CraftingScene window, TripleStatButton craftButton, CountdownLabel countdown, Stack centerStack) {
        this.window = window;
        this.craftButton = craftButton;
        this.countdown = countdown;
        this.stack = centerStack;
    }

    @Override
    public void run() {
        HttpClient.requestServerTime(window.requestQueue, new CraftStatusCallback(this, craftButton, countdown, stack));
    }

}
