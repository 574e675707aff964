/*
 * Responds to a change event on the cancel control by pushing a confirmation dialog with the
 * cancel-crafting title and details. The cancel action passed in goes to CancelConfirmCallback and
 * runs only after the player confirms.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;

class CancelCraftListener extends ChangeListener {

    final CraftingScene window;
    private final Runnable onCancel;

    CancelCraftListener(CraftingScene window, Runnable confirmCancelRunnable) {
        this.window = window;
        this.onCancel = confirmCancelRunnable;
    }

    @Override
    public void changed(
            com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event,
            Actor actor ) {
        // Nothing is cancelled here; the dialog's answer decides what happens.
        GameContext.sceneManager.pushScene(new ConfirmDialog(GameContext.translations.cancel_crafting,
                GameContext.translations.cancel_crafting_details), new CancelConfirmCallback(this, onCancel));
    }

}
