/*
 * Turns an "other" focus event on pointer 0 into a long press on the tap listener, using the event
 * target and zero coordinates. This way the focus path opens the same item details as a real long
 * press.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talvovex.jarvis.focus.FocusListener;
import com.talvovex.slark.ui.DefaultGestureListener;

class SlotLongPressListener extends FocusListener {

    final CraftingScene window;
    private final DefaultGestureListener tapListener;

    SlotLongPressListener(CraftingScene window, DefaultGestureListener tapListener) {
        this.window = window;
        this.tapListener = tapListener;
    }

    @Override
    public void onOther(FocusEvent event, int pointer, Actor actor) {
        if (pointer == 0) {
            tapListener.longPress(event.getTarget(), 0, 0);
        }
    }

}
