/*
 * Runnable that stores a SkillDetails with an index and a flag, then on run passes all three
 * unchanged to the owner's showSkillStats method.
 */
package com.talvovex.slark.ui;

import com.talvovex.slark.dynamic.DynamicData.SkillDetails;

class DeferredBnCall implements Runnable {
	final UpgradeStatsPanel owner;
	private final SkillDetails target;
	private final int index;
	private final boolean flag;

	DeferredBnCall(UpgradeStatsPanel owner, SkillDetails target, int index, boolean flag) {
		this.owner = owner;
		this.target = target;
		this.index = index;
		this.flag = flag;
	}

	@Override
	public void run() {
		owner.showSkillStats(target, index, flag);
	}
}
