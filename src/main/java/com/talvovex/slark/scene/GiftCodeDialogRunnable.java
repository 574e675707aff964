/*
 * Opens a text input dialog for a gift code, routes its result to GiftCodeDialogCallback, and logs
 * the gift button click.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.TextInputDialog;

class GiftCodeDialogRunnable implements Runnable {
    final FreeGemsScene host;

    GiftCodeDialogRunnable(FreeGemsScene host) {
        this.host = host;
    }

    @Override
    public void run() {
        GameContext.sceneManager.pushScene(
                new TextInputDialog(
                        GameContext.translations.gift_code,
                        GameContext.translations.enter_gift_code,
                        GameContext.translations.claim,
                        true
                ),
                new GiftCodeDialogCallback(this)
        );
        // The click is logged as soon as the dialog is pushed, whether or not a code is later
        // entered.
        AnalyticsEvents.logGiftClick();
    }
}
