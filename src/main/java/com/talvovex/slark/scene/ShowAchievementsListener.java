/*
 * On change, replaces the current scene with a new CombinationScene through goTo, then logs the
 * academy click to analytics.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;

class ShowAchievementsListener extends ChangeListener {

	final HomeScreen owner;

	ShowAchievementsListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameContext.sceneManager.goTo(new CombinationScene());
		AnalyticsEvents.logAcademyClick();
	}
}
