/*
 * Defers a call to the scene's refreshIsland behind the Runnable interface, for code that accepts
 * a task.
 */
package com.talvovex.slark.scene;

class RefreshIslandRunnable implements Runnable {
    final IslandFarmScene panel;
    
	RefreshIslandRunnable(IslandFarmScene panel) {
		super();
		this.panel = panel;
	}

	@Override
    public void run() {
        panel.refreshIsland();
    }
}
