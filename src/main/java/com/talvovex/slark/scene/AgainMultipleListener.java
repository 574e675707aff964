/*
 * Handles a press on GachaOpenScene's repeat-several-times button by checking the player can pay
 * for that many draws, then either leaving the scene to start them or letting the button be
 * pressed again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.TripleStatButton;

class AgainMultipleListener extends ChangeListener {
    final GachaOpenScene scene;
    private final TripleStatButton againButton;

    AgainMultipleListener(GachaOpenScene scene, TripleStatButton againButton) {
        this.scene = scene;
        this.againButton = againButton;
    }

    @Override
    public void changed(ChangeEvent ce, Actor a) {
        // Disabled before the check so a second press cannot start the action twice; it is
        // re-enabled only when the price cannot be paid, and stays disabled while the scene
        // closes.
        againButton.setDisabled(true);
        // The price is againMultiplePrice scaled by againCount, matching the count on the button;
        // againMultipleAction runs after close().
        if (ResourceConsumer.canAffordScaled(scene.againMultiplePrice, scene.againCount)) {
            scene.close();
            scene.againMultipleAction.run();
        } else {
            againButton.setDisabled(false);
        }
    }
}
