/*
 * Debug InputAdapter that toasts each key press and release; both return true, so later processors
 * never see key events.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.InputAdapter;
import com.talvovex.slark.helper.UiHelper;

public class LoggingInputListener extends InputAdapter {

    @Override
    public boolean keyDown(int keycode) {
        UiHelper.showAutoToast("key down: " + keycode);

        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        UiHelper.showAutoToast("key up: " + keycode);

        return true;
    }
}
