/*
 * Handles taps on an open region, with checks in order. If GameFlow.isNormalPaymentHacked()
 * returns true, a banned message is shown. Otherwise the region's unlock condition is checked, and
 * GameConfig.UNLOCK_ALL_ATTACK_REGIONS bypasses it. When allowed, it pushes AdHouseScene for the
 * region and logs the region id; when not, it shows a locked message that lists the requirements.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.UiHelper;

class RegionClickListener extends ClickListener {
	final AdRegionChooseScene owner;
	private final AttackDefendData.AttackRegion region;

	RegionClickListener(AdRegionChooseScene owner, AttackDefendData.AttackRegion region) {
		this.owner = owner;
		this.region = region;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (GameFlow.isNormalPaymentHacked()) {
			UiHelper.showMessage(
					GameContext.translations.banned,
					GameContext.translations.banned_description
			);
		} else {
			// The config flag is checked first, so the condition is not evaluated when it is set.
			if (GameConfig.UNLOCK_ALL_ATTACK_REGIONS || ArrayHelper.isUnlockConditionMet(region.conditionToJoin)) {
				GameContext.sceneManager.push(new AdHouseScene(region));
				AnalyticsEvents.logAdRegion(region.id);
			} else {
				UiHelper.showMessage(
						GameContext.translations.locked,
						GameContext.translations.do_to_unlock_tmp(ArrayHelper.describeRequirements(region.conditionToJoin))
				);
			}
		}
	}
}
