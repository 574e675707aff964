/*
 * Runnable that quits the application; DataFinishTask passes it to UiHelper.showToastThen when the
 * dynamic data version is 0.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;

class ExitOnNoData implements Runnable {
    final DynamicDataScene.DataFinishTask dataTask;

    ExitOnNoData(DynamicDataScene.DataFinishTask dataTask) {
        this.dataTask = dataTask;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
