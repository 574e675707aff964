/*
 * Replaces the current scene with a new HomeScreen through sceneManager.goTo. LogoutListener
 * passes it to the login/register scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;

class ShowLoggedOutDialogRunnable implements Runnable {

    final LogoutListener parentListener;

    ShowLoggedOutDialogRunnable(LogoutListener parent) {
        parentListener = parent;
    }

    @Override
    public void run() {
        GameContext.sceneManager.goTo(new HomeScreen());
    }
}
