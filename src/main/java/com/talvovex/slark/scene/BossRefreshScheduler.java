/*
 * Starts polling for the boss held in the button's user object, using two endless action loops on
 * the button. One fetches status every 10 seconds and the other fetches the top list every 30
 * seconds. Each loop runs its fetch before its delay, so both first requests go out as soon as the
 * button first acts. Because the loops live on the button, clearing its actions stops both.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.slark.http.model.ServerBossHttp;

class BossRefreshScheduler implements Runnable {

	private final HttpCallback 			statusCallback;
	private final HttpCallback 			topCallback;
	private final Button 				bossButton;
	
	final ArenaLobbyScreen 			bossScreen;

	BossRefreshScheduler(ArenaLobbyScreen _bossScreen, Button _bossButton, HttpCallback _statusCallback, HttpCallback _topCallback) {
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		statusCallback = _statusCallback;
		topCallback = _topCallback;
	}

	@Override
	public void run() {
		ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
		bossButton.addAction(Actions.forever(Actions.sequence(
				Actions.run(new BossStatusFetchTask(this, boss, statusCallback)),
				Actions.delay(10f)
				)));
		bossButton.addAction(Actions.forever(Actions.sequence(
				Actions.run(new BossTopFetchTask(this, boss, topCallback)),
				Actions.delay(30f)
				)));
	}
}
