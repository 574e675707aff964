/*
 * Runnable that asks the libGDX application to exit when it runs.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;

class ExitRunnable implements Runnable {

	final HomeScreen owner;

	ExitRunnable(HomeScreen scene) {
		this.owner = scene;
	}

	@Override
	public void run() {
		Gdx.app.exit();
	}
}
