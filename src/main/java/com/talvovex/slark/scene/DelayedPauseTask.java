/*
 * Once its delay passes, presses back on its battle scene, but only if that scene is still on top
 * of the scene stack, which pauses the stage.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.scheduler.Task;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;

class DelayedPauseTask extends Task {
    final BattleScene owner;

    DelayedPauseTask(BattleScene battleScene, TaskExecutor executor, float delay) {
        super(executor, delay);
        this.owner = battleScene;
    }

    @Override
    protected void run() {
        if (GameContext.sceneManager.isTop(owner)) {
            owner.onBackPressed();
        }
    }
}
