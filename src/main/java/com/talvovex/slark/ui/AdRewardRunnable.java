/*
 * Runs after the toast from AdRewardListener and reactivates the panel that the listener disabled.
 */
package com.talvovex.slark.ui;

class AdRewardRunnable implements Runnable {

	final AdRewardListener owner;

	AdRewardRunnable(AdRewardListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.panel.activate();
	}
}
