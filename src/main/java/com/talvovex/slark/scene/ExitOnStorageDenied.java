/*
 * Runnable that quits the application; DynamicDataScene.create uses it when external storage is
 * not ready.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;

class ExitOnStorageDenied implements Runnable {
    final DynamicDataScene scene;
    
    ExitOnStorageDenied(DynamicDataScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
