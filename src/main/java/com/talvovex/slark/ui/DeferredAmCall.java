/*
 * Runnable that stores a HeroStats with an index and a flag, then on run hands all three to the
 * owner's showHeroStats unchanged.
 */
package com.talvovex.slark.ui;

import com.talvovex.slark.dynamic.DynamicData.HeroStats;

class DeferredAmCall implements Runnable {
	final UpgradeStatsPanel owner;
	private final HeroStats target;
	private final int index;
	private final boolean flag;

	DeferredAmCall(UpgradeStatsPanel owner, HeroStats target, int index, boolean flag) {
		this.owner = owner;
		this.target = target;
		this.index = index;
		this.flag = flag;
	}

	@Override
	public void run() {
		owner.showHeroStats(target, index, flag);
	}
}
