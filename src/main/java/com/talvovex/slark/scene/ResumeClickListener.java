/*
 * Click handler that submits a ResumeTask through HomeScreen.submitRequest with its session; the
 * task then opens the leaderboard identified by GameContext.platform.linkA.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;

class ResumeClickListener extends ClickListener {
    final HomeScreen scene;

    /**
     * Session passed to submitRequest on each click.
     */
    private final Session connection;

    ResumeClickListener(HomeScreen scene, Session connection) {
        this.scene = scene;
        this.connection = connection;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The task is built for every click and runs on GameContext.taskExecutor.
        scene.submitRequest(this.connection, new ResumeTask(this, GameContext.taskExecutor));
    }
}
