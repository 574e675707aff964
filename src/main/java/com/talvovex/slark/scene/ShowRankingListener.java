/*
 * On change, pushes a new ConquerScene over the current scene and then logs the conquer click to
 * analytics.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ShowRankingListener extends ChangeListener {

	final HomeScreen owner;

	ShowRankingListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.push(new ConquerScene());
		AnalyticsEvents.logConquerClick();
	}
}
