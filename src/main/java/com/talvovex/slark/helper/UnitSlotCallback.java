/*
 * Slot callback for unit slots, built by UiHelper.createUnitCallback. In inventory mode a tap
 * opens the inventory panel for the slot, plays the unlock action when wasPlaying is set, and logs
 * unit analytics. Otherwise it opens the unit details dialog for the tapped unit. The dialog also
 * gets the full unit list, the upgrade data and the equipment given at construction.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.scene.InventoryPanel;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.SlotTable;

class UnitSlotCallback implements SlotTable.SelectionCallback<DynamicData.AttackDefendEntry> {
    /**
     * Set from the formMode argument of createUnitCallback.
     */
    private final boolean inventoryMode;
    private final DynamicData.AttackDefendEntry[] units;
    private final UpgradeData upgradeData;
    private final DynamicData.Equipment[] equips;

    UnitSlotCallback(boolean inventoryMode, DynamicData.AttackDefendEntry[] units,
            UpgradeData upgradeData, DynamicData.Equipment[] equips) {
        this.inventoryMode = inventoryMode;
        this.units = units;
        this.upgradeData = upgradeData;
        this.equips = equips;
    }

    @Override
    public void onSelected(int slot, DynamicData.AttackDefendEntry item, boolean wasPlaying) {
        if (inventoryMode) {
            InventoryPanel panel = InventoryPanel.of(DetailPanel.Kind.Unit, slot);
            GameContext.sceneManager.push(panel);
            // Only with wasPlaying set does the tap also play the sound, run the panel's
            // unlock-slot action and log the unlock click; the management click is logged either
            // way.
            if (wasPlaying) {
                GameContext.uiTheme.unlockSlotSound.play();
                panel.onUnlockSlotClicked();
                AnalyticsEvents.logUnitUnlockSlotClick();
            }
            AnalyticsEvents.logUnitManagementClick();
        } else if (item != null) {
            GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Unit)
                    .setUnit(units, item, upgradeData, equips, false, 0));
        }
    }
}
