/*
 * Runnable bound to a FreeGemsScene, set by buildShareFacebookItem as the share card's button
 * action.
 */
package com.talvovex.slark.scene;

class ShareFacebookAction implements Runnable {

    final FreeGemsScene scene;

    ShareFacebookAction(FreeGemsScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
    }

}
