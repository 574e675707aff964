/*
 * Click handler for one bet toggle: it runs its BetClickTask, then re-checks the scene's
 * selectedBetButton if that differs from the clicked button, so the visible choice moves only when
 * DealScene updates selectedBetButton.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BetClickListener extends ClickListener {
    final DealScene deal;
    private final Runnable task;
    private final Button button;

    BetClickListener(DealScene dealScene, Runnable task, Button button) {
        this.deal = dealScene;
        this.task = task;
        this.button = button;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        task.run();
        if (deal.selectedBetButton != button) {
            deal.selectedBetButton.setChecked(true);
        }
    }
}
