package com.talvovex.slark.scene;

import com.talvovex.slark.http.ServerTimeCallback;

/**
 * Shared by every request of the quest screen: the server time redraws its state, a timeout
 * offers a retry.
 */
class GlobalQuestTimeCallback implements ServerTimeCallback {
	final GlobalQuestScreen owner;

	GlobalQuestTimeCallback(GlobalQuestScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeout() {
		owner.showReload();
	}

	@Override
	public void onServerTime(long timeMillis) {
		owner.showState(timeMillis);
	}
}
