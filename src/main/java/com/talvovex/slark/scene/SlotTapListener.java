/*
 * Handles gestures on the crafting slots. A long press on a filled slot pushes the item details
 * dialog and cancels touch focus. A tap works only when no craft is running or the craft is done.
 * It takes the item out of its slot and offers it to the scene's slot assignment; if that
 * declines, it puts the item in the first empty slot with a count of 1. After that it recalculates
 * and drops the item from the pending set. During a running craft, a tap only shows a wait toast.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.DefaultGestureListener;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;

class SlotTapListener extends DefaultGestureListener {

    final CraftingScene window;
    private final ArrayList slots;
    private final Runnable onDone;

    SlotTapListener(CraftingScene window, ArrayList slots, Runnable recalcCraftRunnable) {
        this.window = window;
        this.slots = slots;
        this.onDone = recalcCraftRunnable;
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        // The listener sits on a child of the slot, so the slot is the actor's parent.
        UnitSlot slot = (UnitSlot)actor.getParent();
        DynamicData.Equipment item = (DynamicData.Equipment)slot.getTarget();
        if (item != null) {
            GameContext.sceneManager.push(ItemDetailsDialog
                    .newInstance(DetailPanel.Kind.Equip)
                    .setEquipment(null, item, 0));
            window.stage.cancelTouchFocus();
        }
        // The long press is reported as handled even on an empty slot.
        return true;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (!(window.isCrafting && !window.craftingDone)) {
            UnitSlot slot = (UnitSlot)event.getListenerActor().getParent();
            DynamicData.Equipment item = (DynamicData.Equipment)slot.getTarget();
            if (item != null) {
                // The slot is emptied first so that the item's own slot counts as free in the
                // search below.
                slot.setTarget(null);
                boolean added = window.assignEquipmentToSlot(item, slots);
                if (!added) {
                    UnitSlot destSlot = null;
                    for(int i = 0, n = slots.size(); i < n; i++) {
                        if (((UnitSlot)slots.get(i)).getTarget() == null) {
                            destSlot = (UnitSlot)slots.get(i);
                            break;
                        }
                    }
                    if (destSlot != null) {
                        // The lid's count is reset to 1 for the slot it lands in.
                        window.lidCounts.put(item.lid, new EncryptedInt(1));
                        destSlot.setTarget(item);
                    } else {
                        // If every slot is full, the item ends up in no slot, but the
                        // recalculation and pending removal still run.
                        Log2.warning("not have destination for crafting item");
                    }
                }
                // The recalculation runs after the move so the totals reflect the new slot
                // contents.
                onDone.run();
                window.pendingCraft.remove(item.lid);
                return;
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.crafting_is_on_please_wait);
        }
    }

}
