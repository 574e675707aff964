/*
 * Acts on the answer to a sell confirmation for the slot at a given index of the menu's allSlots
 * list. A false answer or an empty slot does nothing. A slot whose user object is -1 is a stock
 * slot: its per-id count drops by one, and at zero the slot is emptied and every selection is
 * cleared. Any other user object marks an equipped position: that slot is emptied and the equipped
 * entries after it shift down one place. Both paths then remove the item from the profile, log the
 * sale and add the control panel's sell price as gold.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.UnitSlot;

class ItemRemoveConfirmCallback implements Callback<Boolean> {
	final InventoryPanel menu;
	private final int index;

	ItemRemoveConfirmCallback(InventoryPanel menu, int index) {
		this.menu = menu;
		this.index = index; // index in all panel
	}

	@Override
	public void accept(Object sender, Boolean message) {
		if (message) {
			UnitSlot slot = this.menu.allSlots.get(index);
			if (slot.getTarget() != null) {
				String slotId = slot.getTarget().lid;
				// The level is read before any removal, so the analytics call at the end reports
				// the level the unit had before the sale.
				int level = GameContext.profile.upgradeData.getLevelIndexOf(slotId);
				if(-1 == (Integer) slot.getUserObject()) {
					// remove because sell
					if (this.menu.slotType == DetailPanel.Kind.Equip) {
						DynamicData.Equipment equip = (DynamicData.Equipment) slot.getTarget();
						int ii = this.menu.getEquipmentCount(equip.lid);
						// A count of -1 ends the callback before anything changes, so the profile
						// is left as it was and no gold is paid.
						if (ii == -1) { return; }
						int count = ii - 1;

						this.menu.equipmentCounts.put(equip.lid, count);
						if (count == 0) {
							this.menu.equipmentCounts.remove(equip.lid);
							slot.setLevel(0);
							slot.setTarget(null);
							this.menu.controlPanel.clearPanels();
							for (int c = 0; c < this.menu.allSlots.size(); c++) {
								this.menu.allSlots.get(c).setSelected(false);
							}
						} else {
							slot.setLevel(count);
						}

						this.menu.updateQuickSell(count);
					} else {
						DynamicData.AttackDefendEntry unit = (DynamicData.AttackDefendEntry) slot.getTarget();
						// The unit's upgrade data is dropped before its count is checked, so it is
						// gone even if the count lookup then returns -1.
						GameContext.profile.upgradeData.removeUpgrade(unit.lid);

						int ii = this.menu.getUnitCount(unit.lid);
						if (ii == -1) { return; }
						int count = ii - 1;

						this.menu.unitCounts.put(unit.lid, count);
						if (count == 0) {
							this.menu.unitCounts.remove(unit.lid);
							slot.setLevel(0);
							slot.setTarget(null);
							this.menu.controlPanel.clearPanels();
							for (int c = 0; c < this.menu.allSlots.size(); c++) {
								this.menu.allSlots.get(c).setSelected(false);
							}
						} else {
							slot.setLevel(count);
						}

						this.menu.updateQuickSell(count);
					}
				} else {
					slot.setLevel(0);
					slot.setTarget(null);

					for (int c = 0; c < this.menu.allSlots.size(); c++) {
						this.menu.allSlots.get(c).setSelected(false);
					}

					int myIndex = (Integer) slot.getUserObject();
					int maxEquippedSlotCount = 4;
					// User objects 0 to 3 shift within the first four equipped slots, and 4 and up
					// within the first six, capped by the list size.
					if (myIndex >= 4) {
						maxEquippedSlotCount = 6;
					}
					maxEquippedSlotCount = java.lang.Math.min(maxEquippedSlotCount, this.menu.equippedSlots.size());

					UnitSlot nextSlot;
					// Each slot takes its right neighbour's target and the last slot in range is
					// cleared; for example, removing index 1 with a cap of 4 moves 2 to 1 and 3 to
					// 2, then empties 3.
					for (int c = myIndex; c < maxEquippedSlotCount; c++) {   // move equipped unit
						nextSlot = this.menu.equippedSlots.get(c);
						if (c < maxEquippedSlotCount - 1) {
							nextSlot.setTarget(this.menu.equippedSlots.get(c + 1).getTarget());
						} else {
							nextSlot.setTarget(null);
						}
					}

					this.menu.controlPanel.clearPanels();
					this.menu.setQuickSellVisible(false);
				}

				if (this.menu.slotType == DetailPanel.Kind.Equip) {

					ProfileRewards.removeEquipment(slotId);
					AnalyticsEvents.logItemSellClick(slotId);
				} else {
					ProfileRewards.removeUnit(slotId);
					AnalyticsEvents.logUnitSell(slotId, level);
				}

				// Gold comes from the control panel's current sell price, not from the slot's
				// item.
				ResourceConsumer.addGold( this.menu.controlPanel.getSellPrice());
			}
		}
	}
}
