/*
 * Sells a whole equipment stack once confirmed. It removes the id from the menu's counts and
 * removes one profile entry for each counted piece. It then pays gold for the stored count, saves
 * the profile, and resets the pending sell slot, the panels and quick-sell visibility.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class SellEquipConfirmCallback implements Callback<Boolean> {
	final InventoryPanel menu;
	private final DynamicData.Equipment equip;
	private final int count;

	SellEquipConfirmCallback(InventoryPanel menu, DynamicData.Equipment equip,
			int count) {
		this.menu = menu;
		this.equip = equip;
		this.count = count;
	}

	@Override
	public void accept(Object sender,
			Boolean confirmed) {
		if (confirmed) {
			int n = this.menu.equipmentCounts.getCount(this.equip.lid);
			this.menu.equipmentCounts.remove(this.equip.lid);
			// The loop count n comes from the menu's counts, while gold uses the count given at
			// construction; for example, a cost of 10 and a count of 3 adds 30 gold.
			for (int i = 0; i < n; i++) {
				ProfileRewards.removeEquipment(this.equip.lid);
			}
			ResourceConsumer.addGold(ArrayHelper.calcEquipmentGoldCost(this.equip) * this.count);
			GameContext.profileStorage.save();
			this.menu.pendingSellSlot.setTarget(null);
			this.menu.pendingSellSlot.setLevel(0);
			this.menu.pendingSellSlot = null;
			this.menu.controlPanel.clearPanels();
			this.menu.setQuickSellVisible(false);
		}
	}
}
