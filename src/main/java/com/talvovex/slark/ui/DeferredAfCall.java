/*
 * Runnable that holds an UpgradeStatsPanel and an Equipment and, when run, passes the Equipment to
 * showAttributeStats.
 */
package com.talvovex.slark.ui;

import com.talvovex.slark.dynamic.DynamicData.Equipment;

class DeferredAfCall implements Runnable {
	final UpgradeStatsPanel owner;
	private final Equipment target;

	DeferredAfCall(UpgradeStatsPanel owner, Equipment target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void run() {
		this.owner.showAttributeStats(this.target);
	}
}
