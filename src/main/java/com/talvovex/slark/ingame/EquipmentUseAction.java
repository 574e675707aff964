/*
 * Links one equipment item to a slot button. Availability comes from isEquipmentUsable, a click
 * uses the item, and a click while unavailable shows a toast.
 */
package com.talvovex.slark.ingame;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.UpgradeButton;

class EquipmentUseAction extends UpgradeButton.UpgradePolicy {

    final PickStage screen;

    private final int equipIndex;

    EquipmentUseAction(PickStage screen, int equipIndex) {
        this.screen = screen;
        this.equipIndex = equipIndex;
    }

    @Override
    public void onPurchase(UpgradeButton slot) {
        // After a successful use the slot is emptied and restyled. A false result only logs a
        // warning and leaves the slot unchanged.
        if (screen.playerManager.useEquipment(equipIndex)) {
            slot.setActor(null);
            slot.getButton().setStyle(GameContext.uiTheme.getSlotStyle(1));
        } else {
            Log2.warning("Clicked when can not use equipment");
        }
    }

    @Override
    public boolean isAvailable() {
        return screen.playerManager.isEquipmentUsable(equipIndex);
    }

    @Override
    public void onUnavailableClick() {
        UiHelper.showAutoToast(GameContext.translations.cant_use_unconsumable);
    }
}
