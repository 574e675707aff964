package com.talvovex.slark.scene;

/**
 * Runs checkKeys on the owner of the given listener when scheduled.
 */
class ShopHideTask implements Runnable {

	final ConvertKeysListener cl;

	ShopHideTask(ConvertKeysListener cl) {
		this.cl = cl;
	}

	@Override
	public void run() {
		cl.scene.checkKeys();
	}
}
