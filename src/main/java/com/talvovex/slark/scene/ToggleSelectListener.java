/*
 * Selects the boss at a fixed index when its toggle button becomes checked.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ToggleSelectListener extends ChangeListener {
    final BossPartyScene scene;
    private final int index;

    ToggleSelectListener(BossPartyScene scene, int index) {
        this.scene = scene;
        this.index = index;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        Button b = (Button) actor;
        // Change events also fire when the button is unchecked; those are ignored, so only the
        // newly checked button selects its boss.
        if (b.isChecked()) {
            scene.selectBoss(index);
        }
    }
}
