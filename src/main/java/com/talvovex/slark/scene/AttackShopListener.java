/*
 * Decides whether the shop panel may hand an item over to the attack selection. Once the shared
 * selected list holds screen.slotCount items, it shows a full-slots toast and refuses. Otherwise
 * it charges the price as tickets (the third amount of tryConsumeGoldGemsTickets), unless
 * GameConfig.ENABLE_BATCH_RENDER is set. It then appends the item, adds the price to the screen's
 * spentFangs and redraws the slot table. AttackShopScreen passes the same list to
 * ShopConfirmListener, and dispose refunds spentFangs if no result was set.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.RandomShopPanel.ItemPredicate;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;

class AttackShopListener implements ItemPredicate {

    final AttackShopScreen screen;
    private final ArrayList selected;
    private final SlotTable slotTable;


    AttackShopListener(AttackShopScreen screen, ArrayList selected, SlotTable slotTable) {
        this.screen = screen;
        this.selected = selected;
        this.slotTable = slotTable;
    }

    @Override
    public boolean accept(CommonData itemData, int price) {

        // If user can buy more
        if (selected.size() < screen.slotCount) {
            // If user can afford to buy
            if (GameConfig.ENABLE_BATCH_RENDER || ResourceConsumer.tryConsumeGoldGemsTickets(0, 0, price)) {
                if (GameConfig.ENABLE_BATCH_RENDER){
                    UiHelper.showAutoToast("Dev free buying in attack shop");
                }
                // Add item to list
                selected.add(itemData);
                // Increase fangs spent
                screen.spentFangs.add(price);
                // Update slot table
                CommonData[] array = new CommonData[selected.size()];
                selected.toArray(array);
                // The table is rebuilt from the whole list each time, so it shows every bought
                // item in buy order. For example, with slotCount 3 and two items held, a third buy
                // fills the last slot and a fourth is refused.
                slotTable.setUnits(screen.itemAssets, array, UiHelper.createSlotCallback(array, null));
                return true;
            } else {
                return false;
            }
        } else {
            // Print "Full slots" notice
            UiHelper.showAutoToast(GameContext.translations.full_slots);
            return false;
        }
    }
}
