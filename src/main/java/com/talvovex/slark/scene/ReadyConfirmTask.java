/*
 * Sends FastNCmd 50 to ask the peer to accept our ready state. readySent is set first, so repeated
 * clicks get a toast instead of duplicate requests until a reply clears it.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.network.model.FastNCmd;

class ReadyConfirmTask implements Runnable {
    final ReadyChangeListener readyListener;

    ReadyConfirmTask(ReadyChangeListener readyListener) {
        this.readyListener = readyListener;
    }

    @Override
    public void run() {
        if (readyListener.deal.readySent) {
            UiHelper.showAutoToast(GameContext.translations.cant_ready_right_now);
        } else {
            readyListener.deal.readySent = true;
            GameContext.network.sendTCP(new FastNCmd(50));
        }
    }
}
