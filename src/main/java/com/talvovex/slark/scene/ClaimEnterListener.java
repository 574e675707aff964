package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;

/**
 * Reward button of a dead or gone boss. It fetches the top list, in which BossRewardCallback looks
 * for the player's rank.
 */
class ClaimEnterListener extends ChangeListener {

	private final Button 				bossButton;
	private final HttpCallback 			rewardCallback;

	final ArenaLobbyScreen 			bossScreen;

	ClaimEnterListener(ArenaLobbyScreen _bossScreen, Button _bossButton, BossRewardCallback _rewardCallback) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		rewardCallback = _rewardCallback;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Disabled until the answer; BossRewardCallback leaves it disabled once claimed.
		((Button) actor).setDisabled(true);
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		HttpClient.fetchBossTop(boss.id, boss.info.top_size, rewardCallback);
	}
}
