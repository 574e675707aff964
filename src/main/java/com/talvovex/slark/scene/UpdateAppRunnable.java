/*
 * Runnable that opens the application update page through GameFlow when run, as the action of the
 * update dialog.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GameFlow;

class UpdateAppRunnable implements Runnable {
    final UpdateCheckCallback2 parent;

    UpdateAppRunnable(UpdateCheckCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GameFlow.openUpdatePage();
    }
}
