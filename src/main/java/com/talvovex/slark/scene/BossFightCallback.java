/*
 * Handles the status reply sent when the player tries to fight a boss. On a 200 reply it parses
 * the status and works out remaining health. If the boss is alive and has no wait left, its fight
 * time is stored and saved in the profile before the battle scene is pushed. If it is alive but
 * still waiting, a toast is shown and the same reply is passed to the status callback so the panel
 * refreshes. If it is dead, the dead handler runs, and failed or non-200 replies are ignored.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.http.model.ServerBossStatusHttp;
import com.talvovex.slark.ingame.model.Side;

class BossFightCallback extends HttpCallback {

	private final HttpCallback 			statusCallback;
	private final Button 				bossButton;
	private final Runnable 				onDead;
	
	final ArenaLobbyScreen 			bossScreen;

	BossFightCallback(ArenaLobbyScreen _bossScreen, TaskExecutor _te, Button _bossButton, HttpCallback _statusCallback, Runnable _onDead) {
		super(_te);
		bossScreen = _bossScreen;
		bossButton = _bossButton;
		statusCallback = _statusCallback;
		onDead = _onDead;
	}

	@Override
	protected void run() {
		if (! success) {
			return;
		}
		if (responseCode == 200) {
			try {
				ServerBossHttp boss = (ServerBossHttp) bossButton.getUserObject();
				ServerBossStatusHttp status = HttpClient.fromJson(ServerBossStatusHttp.class, response);
				// Damage past full health floors at zero, e.g. health 1000 and damaged 1200 gives
				// 0, so an overkilled boss counts as dead.
				long currentHealth = Math.max(0, status.health - status.damaged);
				if (currentHealth > 0) {
					long waitTime = bossScreen.getBossWaitSeconds(boss, status);
					if (waitTime == 0) {
						ServerBossUserData bossUserData = GameContext.profile.serverBossUserDataMap.get(boss.id);
						if (bossUserData == null) {
							bossUserData = new ServerBossUserData();
							GameContext.profile.serverBossUserDataMap.put(boss.id, bossUserData);
						}
						// The server's current time is recorded, not the device clock, and it is
						// saved before the battle scene is pushed.
						bossUserData.lastFightTime = status.current_time;
						GameContext.profileStorage.save();
						ServerBossBattleScene scene = new ServerBossBattleScene(GameContext.dynamicResources.randomLevel().lid, Side.Left, DeviceSpeed.buildPickData(), GameContext.profile.upgradeData, boss, status);
						GameContext.sceneManager.push(scene);
						AnalyticsEvents.logFightServerBoss(boss.id);
					} else {
						UiHelper.showAutoToast(GameContext.translations.can_not_fight_right_now);
						statusCallback.onResponse(success, responseCode, response);
						statusCallback.schedule();
					}
				} else {
					UiHelper.showAutoToast(GameContext.translations.boss_is_dead);
					onDead.run();
				}
			} catch (Exception e) {
				Log2.error("error while reading server boss status to fight", e);
			}
		}
	}
}
