/*
 * A click listener that SlotTable installs on the whole table through setClickHandler, so it
 * answers clicks that reach the table rather than a single slot. SlotTable creates it with index
 * 0, the first unit, and unlocked.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.dynamic.DynamicData.CommonData;

class HandledSelectListener extends ClickListener {
    final SlotTable owner;

    private final SlotTable.SelectionCallback callback;
    private final int index;
    private final CommonData unit;
    private final boolean locked;

    HandledSelectListener(SlotTable owner, SlotTable.SelectionCallback callback,
            int cellIndex, CommonData unit, boolean locked) {
        this.owner = owner;
        this.callback = callback;
        this.index = cellIndex;
        this.unit = unit;
        this.locked = locked;
    }

    /**
     * The callback field is a raw SelectionCallback, so passing a CommonData unit to it is an
     * unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void clicked(InputEvent e, float mX, float mY) {
        // Reports only when no earlier listener has marked the event handled and a callback was
        // given. SlotTable passes the caller's callback unchanged, and that may be null.
        if (!e.isHandled() && callback != null) {
            callback.onSelected(index, unit, locked);
        }
    }
}
