/*
 * Re-runs the boss scene's server-time availability check when the countdown label finishes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.talvovex.slark.ui.CountdownLabel;

class RefreshBossLevelRunnable implements Runnable {
    final BossLevelScene owner;
    /**
     * Holds the stack, fight button, disabled-look container and countdown that createRewardPanel
     * built, so each repeated check works on those same widgets.
     */
    private final Stack stack;
    private final Button btnStart;
    private final Container cDisabledButton;
    private final CountdownLabel lblWait;

    RefreshBossLevelRunnable(BossLevelScene owner, Stack stack, Button btnStart, Container cDisabledButton,
                             CountdownLabel lblWait) {
        this.owner = owner;
        this.stack = stack;
        this.btnStart = btnStart;
        this.cDisabledButton = cDisabledButton;
        this.lblWait = lblWait;
    }

    @Override
    public void run() {
        owner.checkBossAvailability(stack, btnStart, cDisabledButton, lblWait);
    }
}
