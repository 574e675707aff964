/*
 * The countdown text depends on the scene type: tickets get the tickets-ready message, and every
 * other type gets the gems-ready message. Apart from the type, the runnable reads no scene state
 * and sets no crafting flag or counter; it changes only these three widgets.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.TripleStatButton;

/**
 * Puts the screen into the collect state: the collect button is enabled, the cancel button
 * disabled, and the countdown shows ready text.
 */
class EnableCraftButtonRunnable implements Runnable {

    final CraftingScene window;
    private final TripleStatButton collectButton;
    private final Button cancelButton;
    private final CountdownLabel countdown;

    EnableCraftButtonRunnable(CraftingScene window, TripleStatButton collectButton, Button cancelButton, CountdownLabel countdownLabel) {
        this.window = window;
        this.collectButton = collectButton;
        this.cancelButton = cancelButton;
        this.countdown = countdownLabel;
    }

    @Override
    public void run() {
        collectButton.setDisabled(false);
        cancelButton.setDisabled(true);
        countdown.setText(window.type == CraftingScene.CraftingType.Tickets ?
                GameContext.translations.tickets_crafted_ready_to_get :
                    GameContext.translations.gems_crafted_ready_to_get
        );
    }

}
