/*
 * Runnable that stores a UnitDetails with an index and a flag, then on run hands all three to the
 * owner's showUnitStats unchanged.
 */
package com.talvovex.slark.ui;

import com.talvovex.slark.dynamic.DynamicData.UnitDetails;

class DeferredBvCall implements Runnable {
	final UpgradeStatsPanel owner;
	private final UnitDetails target;
	private final int index;
	private final boolean flag;

	DeferredBvCall(UpgradeStatsPanel owner, UnitDetails target, int index, boolean flag) {
		this.owner = owner;
		this.target = target;
		this.index = index;
		this.flag = flag;
	}

	@Override
	public void run() {
		owner.showUnitStats(target, index, flag);
	}
}
