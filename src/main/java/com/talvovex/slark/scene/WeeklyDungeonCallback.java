/*
 * Receives the server time for WeeklyDungeonListener. A timeout reenables weeklyDungeonTile and
 * shows an internet-required message, while a reply opens the weekly dungeon's campaign map.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.ServerTimeCallback;

class WeeklyDungeonCallback implements ServerTimeCallback {

	final WeeklyDungeonListener owner;

	WeeklyDungeonCallback(WeeklyDungeonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		owner.owner.weeklyDungeonTile.setDisabled(false);
		UiHelper.showMessage(
				GameContext.translations.weekly_dungeon_require_internet_title,
				GameContext.translations.weekly_dungeon_require_internet_description);
	}

	@Override
	public void onServerTime(long serverTime) {
		DeviceSpeed.openMap(GameContext.dynamicResources.weeklyDungeon.campaignMapName);
	}
}
