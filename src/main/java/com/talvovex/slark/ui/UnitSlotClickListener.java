/*
 * The click handler for a slot's new-item dot. On click, it removes the target's lid from the
 * profile's notice set that matches its type: units for AttackDefendEntry, equipment for
 * Equipment. It then detaches itself and the dot, so the whole handler runs once.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.Equipment;

class UnitSlotClickListener extends ClickListener {
    final UnitSlot slot;

    private final Container newDot;

    UnitSlotClickListener(UnitSlot slot, Container newDot) {
        this.slot = slot;
        this.newDot = newDot;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (slot.target != null) {
            if (slot.target instanceof AttackDefendEntry) {
                GameContext.profile.unitsToNotice.remove(slot.target.lid);
            } else {
                // Targets of any other type, and a null target, only lose the dot.
                if (slot.target instanceof Equipment) {
                    GameContext.profile.equipmentsToNotice
                            .remove(slot.target.lid);
                }
            }
        }
        // The listener actor is the slot the listener was added to, so this detaches the handler
        // from that slot.
        event.getListenerActor().removeListener(this);
        slot.removeActor(newDot);
    }
}
