/*
 * Runs after the bottom splash image has faded. It sets noSplashImages so that SplashScene.update
 * may leave the splash, then shows the loading label.
 */
package com.talvovex.slark.scene;

class ShowMenuRunnable implements Runnable {

    final SplashScene splash;

    ShowMenuRunnable(SplashScene splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.noSplashImages = true;
        splash.showLoadingLabel();
    }
}
