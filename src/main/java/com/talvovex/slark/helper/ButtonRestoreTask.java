/*
 * Runnable that re-enables a Button if it is still disabled, scheduled by
 * UiHelper.disableButtonFor after a delay.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

class ButtonRestoreTask implements Runnable {
    private final Button button;

    ButtonRestoreTask(Button button) {
        this.button = button;
    }

    @Override
    public void run() {
        if (button.isDisabled()) {
            button.setDisabled(false);
        }
    }
}
