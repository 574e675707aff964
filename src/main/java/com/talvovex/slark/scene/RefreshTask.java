/*
 * Runnable that reloads the server list by calling loadServerList on the scene it holds.
 */
package com.talvovex.slark.scene;

class RefreshTask implements Runnable {
    final ServerChooseScene serverChooseScene;

    RefreshTask(final ServerChooseScene serverChooseScene) {
        this.serverChooseScene = serverChooseScene;
    }

    @Override
    public void run() {
        serverChooseScene.loadServerList();
    }
}
