/*
 * Returns the claim button to its claimable state: it hides the countdown, restores the claim text
 * and enables the button, undoing what EverydayGemsCallback sets during a cooldown.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.CountdownLabel;

class ResetClaimButtonRunnable implements Runnable {
    final FreeGemsScene host;
    private final CountdownLabel cooldownTimer;
    private final TextButton claimButton;

    ResetClaimButtonRunnable(FreeGemsScene host, CountdownLabel cooldownTimer, TextButton claimButton) {
        this.host = host;
        this.cooldownTimer = cooldownTimer;
        this.claimButton = claimButton;
    }

    @Override
    public void run() {
        this.cooldownTimer.setVisible(false);
        this.claimButton.setText(GameContext.translations.claim);
        this.claimButton.setDisabled(false);
    }
}
