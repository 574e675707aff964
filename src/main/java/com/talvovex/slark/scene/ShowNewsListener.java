/*
 * On change, tries to show the news popup and logs the news click whether or not it was shown.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.NewsManager;
import com.talvovex.slark.helper.UiHelper;

class ShowNewsListener extends ChangeListener {

	final HomeScreen owner;

	ShowNewsListener(HomeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// When showNewsPopup returns false, an auto toast with the no_news_to_show text is shown
		// in its place.
		if (!NewsManager.showNewsPopup()) {
			UiHelper.showAutoToast(GameContext.translations.no_news_to_show);
		}
		AnalyticsEvents.logNewsClick();
	}
}
