/*
 * Key listener that runs the supplied confirm action on the d-pad centre key, and also on Space
 * when the platform is Desktop. Other keys return false and stay unhandled.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.GameConfig2.Platform;

class KeyConfirmListener extends InputAdapter {

    private final Runnable confirmAction;

    KeyConfirmListener(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.DPAD_CENTER || (GameContext.platform.platform == Platform.Desktop && keycode == Keys.SPACE)) {
            confirmAction.run();
            return true;
        } else {
            return false;
        }
    }
}
