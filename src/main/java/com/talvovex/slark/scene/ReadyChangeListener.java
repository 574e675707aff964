/*
 * Handles the ready button. It reads the gem amount for the checked bet, then either sends the
 * ready request at once through ReadyConfirmTask or first asks for confirmation with a
 * ConfirmDialog.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.network.NetworkConfig;

class ReadyChangeListener extends ChangeListener {
    final DealScene deal;

    ReadyChangeListener(DealScene dealScene) {
        this.deal = dealScene;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        Runnable task = new ReadyConfirmTask(this);
        int betIndex = deal.betButtons.getButtons().indexOf(deal.betButtons.getChecked(), true);
        int gemsBet = NetworkConfig.getKey(betIndex);
        // Confirmation is asked only when dealRound is 1, meaning one confirm has been counted,
        // and the bet costs gems; a bet of 0 skips the dialog.
        if (deal.dealRound != 1 || gemsBet <= 0) {
            task.run();
        } else {
            GameContext.sceneManager.pushScene(new ConfirmDialog(
                    GameContext.translations.confirm_betting,
                    GameContext.translations.confirm_betting_description
            ), new ConfirmCallback(this, task));
        }
    }
}
