/*
 * On change, opens the weekly dungeon once the server time is known, using the cached
 * HttpClient.serverTime when present and requesting it otherwise.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;

class WeeklyDungeonListener extends ChangeListener {

	final HomeScreen owner;

	WeeklyDungeonListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ServerTimeCallback callback = new WeeklyDungeonCallback(this);
		if (HttpClient.hasServerTime()) {
			// With a cached time the callback runs at once within this call, so the tile is never
			// disabled on this path.
			callback.onServerTime(HttpClient.serverTime);
		} else {
			// The tile is disabled only on the request path, and WeeklyDungeonCallback reenables
			// it on timeout.
			owner.weeklyDungeonTile.setDisabled(true);
			HttpClient.requestServerTime(GameContext.taskExecutor, callback);
		}
	}
}
