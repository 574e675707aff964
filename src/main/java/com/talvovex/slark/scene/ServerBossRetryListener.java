package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.http.HttpClient;

/**
 * Retry button of the server boss panel: asks the server for its boss again, and BossPanelUpdater
 * picks the panel from the reply. The lobby checks the button once when the panel is built, so
 * the first request goes out through here too.
 */
class ServerBossRetryListener extends ChangeListener {

	private final BossPanelUpdater 		panelUpdater;

	final ArenaLobbyScreen 			bossScreen;

	ServerBossRetryListener(ArenaLobbyScreen _bossScreen, BossPanelUpdater _panelUpdater) {
		bossScreen = _bossScreen;
		panelUpdater = _panelUpdater;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		HttpClient.fetchServerBoss(panelUpdater);
	}
}
