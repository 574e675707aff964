package com.talvovex.warcry;

import android.os.Bundle;

/**
 * Run when the expansion download has finished: starts the game with the state saved at onCreate,
 * replaying the start and resume callbacks that passed during the download.
 */
class SavedStateRestorer implements Runnable {
    final WarCryActivityCommon owner;
    private final Bundle savedInstanceState;

    SavedStateRestorer(WarCryActivityCommon owner, Bundle savedInstanceState) {
        this.owner = owner;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        WarCryActivityCommon.callVerifyAndStart(owner, true, savedInstanceState);
    }
}
