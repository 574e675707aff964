/*
 * Change listener on a column's choose button that returns the hero's lid as the popup result and
 * closes the scene.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;

class SelectHeroListener2 extends ChangeListener {

	final HeroChooseScene owner;
	private final DynamicData.CampaignEntry hero;

	SelectHeroListener2(HeroChooseScene scene, DynamicData.CampaignEntry hero) {
		this.owner = scene;
		this.hero = hero;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Only scenes that show the current hero switch the profile's active hero and log the
		// choice; otherwise the caller just receives the lid.
		if (owner.showCurrent) {
			ProfileRewards.setHero(hero.lid);
			AnalyticsEvents.logHeroSelectClick(hero.lid);
		}
		owner.result = hero.lid;
		owner.close();
	}
}
