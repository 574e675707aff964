/*
 * Per-slot click listener that forwards its slot's index, unit and lock state to the selection
 * callback. Unlike HandledSelectListener, it fires even when the event is already handled.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.CommonData;

class SelectListener extends ClickListener {
    final SlotTable owner;

    private final SlotTable.SelectionCallback callback;
    private final int index;
    private final CommonData unit;
    private final boolean locked;

    SelectListener(SlotTable owner, SlotTable.SelectionCallback<?> callback, int index,
            CommonData unit, boolean locked) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
        this.unit = unit;
        this.locked = locked;
    }

    /**
     * Unchecked because the callback is stored raw and receives a plain CommonData.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void clicked(InputEvent e, float mX, float mY) {
        // No null check is needed here: SlotTable attaches this listener only when a callback
        // exists.
        callback.onSelected(index, unit, locked);
    }
}
