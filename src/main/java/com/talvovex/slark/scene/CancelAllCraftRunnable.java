/*
 * Cancels a running craft by returning each held equipment to the inventory, logging the cancel
 * with the held currency and duration, then zeroing the scene's crafting state and closing the
 * scene. The log call has to come before the resets, because it reads the values they clear.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.helper.ProfileRewards;

class CancelAllCraftRunnable implements Runnable {

    final CraftingScene window;

    CancelAllCraftRunnable(CraftingScene window) {
        this.window = window;
    }

    @Override
    public void run() {
        for (int i = 0, n= window.craftingEquipments.size(); i < n; i++) {
            ProfileRewards.addEquipmentToInventory(window.craftingEquipments.get(i), false);
        }
        AnalyticsEvents.logCraftCancel(
                window.type == CraftingScene.CraftingType.Tickets ? "TICKETS" : "GEMS",
                window.craftingCurrency.get(),
                window.craftingDuration.get()
        );
        window.craftingCurrency.set(0);
        window.craftingEquipments.clear();
        window.craftingDuration.set(0);
        window.setCraftingStartTime(0);
        window.close();
    }

}
