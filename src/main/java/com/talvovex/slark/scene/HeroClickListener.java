/*
 * Click handler on a disabled choose button that explains why the hero cannot be picked. Excluded
 * heroes get an "already selected" toast; other heroes open ProfileRewards.showHeroLocation for
 * their lid.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;

class HeroClickListener extends ClickListener {

	final HeroChooseScene owner;
	private final boolean excluded;
	private final DynamicData.CampaignEntry hero;


	HeroClickListener(HeroChooseScene scene, boolean excluded,
			DynamicData.CampaignEntry hero) {
		this.owner = scene;
		this.excluded = excluded;
		this.hero = hero;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// This flag is set when the list is built; it is the same flag that labels the button
		// "select" instead of "unavailable".
		if (excluded) {
			UiHelper.showAutoToast(GameContext.translations.heroes_already_selected);
		} else {
			ProfileRewards.showHeroLocation(hero.lid);
		}
	}
}
