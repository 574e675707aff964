/*
 * Runnable for the like-Facebook card's button; when run it calls GameFlow.promptLikeFacebook
 * without using its scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.helper.GameFlow;

class LikeFacebookAction implements Runnable {

    final FreeGemsScene scene;

    LikeFacebookAction(FreeGemsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameFlow.promptLikeFacebook();
    }

}
