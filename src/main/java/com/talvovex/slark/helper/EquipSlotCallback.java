/*
 * Slot callback for equipment slots, built by UiHelper.createEquipCallback. In inventory mode a
 * tap opens the inventory panel for that slot. Otherwise it opens the equipment details dialog for
 * the tapped item, with the whole equipment array for context.
 */
package com.talvovex.slark.helper;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.InventoryPanel;
import com.talvovex.slark.scene.ItemDetailsDialog;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.SlotTable;

class EquipSlotCallback implements SlotTable.SelectionCallback<DynamicData.Equipment> {
    private final boolean inventoryMode;
    private final DynamicData.Equipment[] equips;

    EquipSlotCallback(boolean inventoryMode, DynamicData.Equipment[] equips) {
        this.inventoryMode = inventoryMode;
        this.equips = equips;
    }

    @Override
    public void onSelected(int slot, DynamicData.Equipment item, boolean wasPlaying) {
        // Inventory mode comes from the formMode argument of createEquipCallback; in this mode the
        // panel opens even for an empty slot.
        if (inventoryMode) {
            InventoryPanel panel = InventoryPanel.of(DetailPanel.Kind.Equip, slot);
            GameContext.sceneManager.push(panel);
            // Only when wasPlaying is true does the tap also play the sound, trigger the panel's
            // unlock-slot action and log the unlock click.
            if (wasPlaying) {
                GameContext.uiTheme.unlockSlotSound.play();
                panel.onUnlockSlotClicked();
                AnalyticsEvents.logItemUnlockSlotClick();
            }
            AnalyticsEvents.logItemManagementClick();
        } else if (item != null) {
            GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip)
                    .setEquipment(equips, item, false, 0, null));
        }
    }
}
