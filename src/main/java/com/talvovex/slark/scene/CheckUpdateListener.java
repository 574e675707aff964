/*
 * Reacts to a change by turning off debugOverlay and then taking the first branch its config flags
 * allow: push BattleSetupScreen, go to AdRegionChooseScene, log that online is disabled, or start
 * an online version check.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.slark.battlesetup.BattleSetupScreen;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;

class CheckUpdateListener extends ChangeListener {

	final HomeScreen owner;

	CheckUpdateListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.CommonState.debugOverlay = false;
		// With ENABLE_FULLSCREEN set, holding left Control skips the push and falls through to the
		// later branches.
		if (GameConfig.ENABLE_FULLSCREEN && !Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
			GameContext.sceneManager.push(new BattleSetupScreen());
		} else if (GameConfig.ENABLE_VSYNC) {
			GameContext.sceneManager.goTo(new AdRegionChooseScene());
		} else if (GameConfig.DISABLE_ONLINE) {
			Log2.debug("online feature is disabled");
		} else {
			// attackDefTile stays disabled until a method of UpdateCheckCallback reenables it.
			owner.attackDefTile.setDisabled(true);
			HttpClient.checkVersion(null, GameContext.taskExecutor, new UpdateCheckCallback(this));
		}
	}
}
