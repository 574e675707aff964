/*
 * Handles taps on a closed region. If the profile records a hero in this region, the region is
 * made untouchable and CloseRegionTask is handed to a toast to remove the hero; otherwise the
 * region's closed reason is shown.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.helper.UiHelper;

class AdRegionClickListener extends ClickListener {
	final AdRegionChooseScene owner;
	private final AttackDefendData.AttackRegion region;
	private final Group regionGroup;

	AdRegionClickListener(AdRegionChooseScene owner, AttackDefendData.AttackRegion region, Group regionGroup) {
		this.owner = owner;
		this.region = region;
		this.regionGroup = regionGroup;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// containsValue checks the map's values against the region id, so it finds any hero whose
		// stored region is this one.
		if (GameContext.profile.heroAtAdRegionMap.containsValue(region.id)) {
			// Blocks repeated taps while the removal runs; the HTTP callbacks enable the region
			// again.
			this.regionGroup.setTouchable(Touchable.disabled);

			UiHelper.showToastThen(
					GameContext.translations.closed,
					GameContext.translations.ad_region_closed_press_ok_to_get_hero_out,
					new CloseRegionTask(this, region, regionGroup)
			);
		} else {
			UiHelper.showMessage(GameContext.translations.closed, region.closedReason);
		}
	}
}
