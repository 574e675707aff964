/*
 * Runnable that reruns the key check on the scene of the given ConvertKeysListener.
 */
package com.talvovex.slark.scene;

class ShopHideTask implements Runnable {

	final ConvertKeysListener listener;

	ShopHideTask(ConvertKeysListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.scene.checkKeys();
	}
}
