/*
 * Opens the boss party ranking scene with the current info and any pending state, then removes the
 * first tagged actor from the rank button and logs the click.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;

class CollectListener extends ChangeListener {

	final BossPartyScene scene;

	CollectListener(BossPartyScene scene) {
		this.scene = scene;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (scene.isInfoMissing()) {
			return;
		}
		GameContext.sceneManager.push(new BossPartyRankingScene(scene.info,
				scene.pendingState));
		UiHelper.removeFirstTaggedActor(scene.rankButton);
		// The pending state is handed over once; later clicks pass null.
		scene.pendingState = null;
		AnalyticsEvents.logBossPartyRankingClick();
	}
}
