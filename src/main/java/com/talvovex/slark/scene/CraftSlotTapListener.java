/*
 * Handles taps and long presses on equipment slots in the crafting scene. A tap takes one of the
 * tapped equipment, puts it in the first free crafting slot (creating one through the factory if
 * none is free) and records its lid in the scene's pending list. A long press opens the item's
 * detail dialog.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.DefaultGestureListener;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;

class CraftSlotTapListener extends DefaultGestureListener {

	final CraftingScene scene;
	private final EncryptedInt counter;
	private final ArrayList slots;
	private final CraftingScene.Producer slotFactory;
	private final Runnable onAdded;

	CraftSlotTapListener(CraftingScene scene, final EncryptedInt counter, final ArrayList slots, CraftingScene.Producer producer, final Runnable onAdded) {
		this.scene = scene;
		this.counter = counter;
		this.slots = slots;
		this.slotFactory = producer;
		this.onAdded = onAdded;
	}

	@Override
	public boolean longPress(Actor listenerActor, float x, float y) {
		// The listener sits on a child of the slot, so the slot is the listener actor's parent.
		UnitSlot slot = (UnitSlot)listenerActor.getParent();
		DynamicData.Equipment equipment = (DynamicData.Equipment)slot.getTarget();
		if (equipment != null) {
			GameContext.sceneManager.push(ItemDetailsDialog.newInstance(DetailPanel.Kind.Equip).setEquipment(null, equipment, 0));
			// Cancels the stage's touch focus so the rest of this touch is not handled by other
			// listeners.
			scene.stage.cancelTouchFocus();
		}
		return true;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Refuses while a craft is running and unfinished, or once the counter reaches the scene's
		// maxCraftable; the counter is only read here. A slot with no target ignores the tap.
		if (scene.isCrafting && !scene.craftingDone) {
			UiHelper.showAutoToast(GameContext.translations.crafting_is_on_please_wait);
			return;
		} else if (counter.get() >= scene.maxCraftable) {
			UiHelper.showAutoToast(GameContext.translations.can_not_add_to_craft);
			return;
		}

		UnitSlot slot = (UnitSlot)event.getListenerActor().getParent();
		DynamicData.Equipment equip = (DynamicData.Equipment)slot.getTarget();
		if (equip != null) {
			if (scene.lidCounts.containsKey(equip.lid)) {
				// For example, a count of 3 drops to 2 and the slot's level shows 2; at a count of
				// 1 the entry is removed and the slot is cleared instead.
				if (scene.lidCounts.get(equip.lid).get() > 1) {
					// Only reduce count by 1
					scene.lidCounts.get(equip.lid).subtract(1);
					slot.setLevel(scene.lidCounts.get(equip.lid).get());
				} else {
					// Only one, remove from list.
					scene.lidCounts.remove(equip.lid);
					slot.setTarget(null);
					slot.setShowLevel(false);
				}
			}

			UnitSlot emptySlot = null;
			for(int i=0,len=slots.size(); i<len; i++) {
				if (((UnitSlot)(slots.get(i))).getTarget() == null) {
					emptySlot = (UnitSlot)slots.get(i);
					break;
				}
			}
			if (emptySlot == null) {
				emptySlot = (UnitSlot)slotFactory.call();
			}
			emptySlot.setTarget(equip);
			onAdded.run();
			scene.pendingCraft.add(equip.lid);
		}
	}
}
