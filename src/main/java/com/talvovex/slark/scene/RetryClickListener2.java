/*
 * Disables the retry button, then reloads; loadHistory's wait message clears the table, removing
 * this button, and a new one appears if the request fails again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class RetryClickListener2 extends ChangeListener {
    final FarmRobHistoryScene scene;

    private final Button retryButton;

    RetryClickListener2(FarmRobHistoryScene scene, Button retryButton) {
        this.scene = scene;
        this.retryButton = retryButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        retryButton.setDisabled(true);
        scene.loadHistory();
    }
}
