package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;

/**
 * Fight button of the server boss. The boss status is fetched first; BossFightCallback starts the
 * battle only when the boss is alive and the player need not wait.
 */
class BossFightListener extends ChangeListener {

	private final Button 				bossButton;
	private final HttpCallback 			fightCallback;

	final ArenaLobbyScreen 			bossScreen;

	BossFightListener(ArenaLobbyScreen _bossScreen, Button _bossButton, HttpCallback _fightCallback) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		fightCallback = _fightCallback;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		HttpClient.fetchBossStatus(boss.id, fightCallback);
	}
}
