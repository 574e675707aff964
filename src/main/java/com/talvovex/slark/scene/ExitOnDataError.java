/*
 * Runnable that quits the application; DataFinishTask hands it to UiHelper.showToastThen after a
 * failed download.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;

class ExitOnDataError implements Runnable {
    final DynamicDataScene.DataFinishTask dataTask;

    ExitOnDataError(DynamicDataScene.DataFinishTask dataTask) {
        this.dataTask = dataTask;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
