/*
 * Finishes a craft once time is up. It credits the held currency as tickets or gems, records it as
 * received and logs the success. It then empties the held currency, the held equipment list and
 * every slot. It marks the scene as crafting and done and runs the start action so the view
 * refreshes. Finally it hides the craft button and either runs the completion action or restarts
 * the countdown with the seconds still left.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

class CraftCompleteCallbackImpl implements CraftingScene.TimeListener {

    final CraftingScene window;
    private final EncryptedInt selectedCount;
    private final ArrayList slots;
    private final Runnable onStarted;
    private final TripleStatButton craftButton;
    private final Runnable onComplete;
    private final CountdownLabel countdown;

    CraftCompleteCallbackImpl(CraftingScene window, EncryptedInt selectedCount, ArrayList list, Runnable startCraftRunnable, TripleStatButton craftButton, Runnable cancelCraftRunnable, CountdownLabel countdownLabel) {
        this.window = window;
        this.selectedCount = selectedCount;
        this.slots = list;
        this.onStarted = startCraftRunnable;
        this.craftButton = craftButton;
        this.onComplete = cancelCraftRunnable;
        this.countdown = countdownLabel;
    }

    @Override
    public void onTick(long time) {
        if (window.type == CraftingScene.CraftingType.Tickets) {
            ResourceConsumer.addGoldGemsTickets(0, 0, window.craftingCurrency.get());
        } else {
            ResourceConsumer.addGoldGems(0, window.craftingCurrency.get());
        }
        window.addReceivedGems(window.craftingCurrency.get());
        AnalyticsEvents.logCraftOk(
                window.type == CraftingScene.CraftingType.Tickets ? "TICKETS" : "GEMS",
                window.craftingCurrency.get(),
                window.craftingDuration.get(),
                selectedCount.get()
        );
        // The log call above reads the currency that this line clears, so it has to come first.
        window.craftingCurrency.set(0);

        window.craftingEquipments.clear();

        for (int i = 0, n = slots.size(); i < n; i++) {
            ((UnitSlot)slots.get(i)).setTarget(null);
        }
        // With both flags true the craft counts as done. The slot tap handler and the view switch
        // treat only isCrafting together with !craftingDone as running, so this state unlocks the
        // slots.
        window.isCrafting = true;
        window.craftingDone = true;
        onStarted.run();

        // The remaining time is craftingDuration minus the whole seconds elapsed since the start
        // time, with no bonus rate applied. For example, a duration of 600 with the start 590500
        // ms earlier gives 600 - 590 = 10.
        int remainSeconds = window.craftingDuration.get() - (int) TimeUnit.MILLISECONDS.toSeconds(time - window.getCraftingStartTime());
        craftButton.setVisible(false);
        if (remainSeconds <= 0) {
            onComplete.run();
        } else {
            countdown.setRemainingSeconds(remainSeconds);
        }
    }

}
