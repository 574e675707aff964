/*
 * Click handler that submits a SignInTask through HomeScreen.submitRequest with its session; the
 * task then asks the social service to show achievements.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.jarvis.platform.shared.Session;
import com.talvovex.slark.common.GameContext;

class SignInClickListener extends ClickListener {
    final HomeScreen scene;

    /**
     * Session passed to submitRequest on each click.
     */
    private final Session connection;

    SignInClickListener(HomeScreen scene, Session connection) {
        this.scene = scene;
        this.connection = connection;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The task is built for every click and runs on GameContext.taskExecutor.
        scene.submitRequest(this.connection, new SignInTask(this, GameContext.taskExecutor));
    }
}
