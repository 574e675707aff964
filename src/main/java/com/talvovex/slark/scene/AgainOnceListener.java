/*
 * Handles a press on GachaOpenScene's again-now button: if the player can pay againOncePrice, the
 * scene closes and then againOnceAction runs; otherwise the button is re-enabled for another try.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.TripleStatButton;

class AgainOnceListener extends ChangeListener {
    final GachaOpenScene scene;
    private final TripleStatButton againButton;

    AgainOnceListener(GachaOpenScene scene, TripleStatButton againButton) {
        this.scene = scene;
        this.againButton = againButton;
    }

    @Override
    public void changed(ChangeEvent ce, Actor a) {
        // Disabled first so repeated presses during the check cannot trigger the action twice.
        againButton.setDisabled(true);
        if (ResourceConsumer.canAfford(scene.againOncePrice)) {
            scene.close();
            scene.againOnceAction.run();
        } else {
            againButton.setDisabled(false);
        }
    }
}
