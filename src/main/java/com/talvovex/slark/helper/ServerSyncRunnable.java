/*
 * Runnable that shows a combination item. If a CombinationScene is already held by the scene
 * manager, it selects the item there; otherwise it pushes a new CombinationScene opened on that
 * item.
 */
package com.talvovex.slark.helper;

import com.talvovex.jarvis.scene.Scene;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.scene.CombinationScene;

class ServerSyncRunnable implements Runnable {

    private final DynamicData.CombinationItem combination;

    ServerSyncRunnable(DynamicData.CombinationItem combination) {
        this.combination = combination;
    }

    @Override
    public void run() {
        Scene scene = GameContext.sceneManager.findScene(CombinationScene.class);
        // Reusing the found scene avoids pushing a second CombinationScene for the same purpose.
        if (scene != null) {
            ((CombinationScene)scene).selectItem(combination.lid);
        } else {
            GameContext.sceneManager.push(new CombinationScene(combination.lid));
        }
    }
}
