/*
 * Runnable that reaches the scene through the listener's owner and fetches the house whose id
 * equals the region id. It passes the region group along so the reply can make it touchable again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;

class CloseRegionTask implements Runnable {
	final AdRegionClickListener owner;
	private final AttackDefendData.AttackRegion region;
	private final Group regionGroup;

	CloseRegionTask(AdRegionClickListener owner, AttackDefendData.AttackRegion region, Group regionGroup) {
		this.owner = owner;
		this.region = region;
		this.regionGroup = regionGroup;
	}

	@Override
	public void run() {
		owner.owner.requestHouseDetails(this.region.id, regionGroup);
	}
}
