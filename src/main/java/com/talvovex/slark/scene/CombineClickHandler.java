/*
 * Change listener for a combine button. When the source price can be afforded, it tries the
 * combination. On success it pushes a reward scene in Combine mode, removes the combination from
 * the profile's favourites and logs analytics. On failure it shows a toast. Either way, the parent
 * panel's scene then refreshes the given container.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.Combiner;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;

class CombineClickHandler extends ChangeListener {
	final CombinationListTask parentPanel;
	private final DynamicData.Price sourceItem;
	private final DynamicData.CombinationItem combination;
	private final DynamicData.CommonData combineSpec;
	private final Table container;

	CombineClickHandler(CombinationListTask parentPanel, DynamicData.Price sourceItem, DynamicData.CombinationItem combination, DynamicData.CommonData combineSpec, Table container) {
		this.parentPanel = parentPanel;
		this.sourceItem = sourceItem;
		this.combination = combination;
		this.combineSpec = combineSpec;
		this.container = container;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// If the price cannot be afforded, the handler ends here with no combine attempt, message
		// or refresh.
		if (ResourceConsumer.canAfford(sourceItem)) {
			boolean success = Combiner.combine(combination);
			if (success) {
				// The reward scene is built from combineSpec and switched to Combine mode before
				// it is pushed.
				GameContext.sceneManager.push(new RewardEffectScene(combineSpec).setMode(RewardEffectScene.RewardMode.Combine));
				GameContext.profile.favoriteCombinations.remove(combination.lid);
				AnalyticsEvents.logAcademyCombineItem(combination.lid, combination.getDetails().result);
				if (GameContext.platform.playGamesEnabled) {
					// Try to submit pending data
					GameContext.platform.getSocialService().incrementEvent(GameContext.platform.linkT, 1);
				}
			} else {
				// A false result from Combiner.combine shows only this toast; favourites and
				// analytics are left alone.
				UiHelper.showAutoToast(GameContext.translations.error_combining);
			}
			// This runs after both outcomes, so the container is refreshed even when the combine
			// failed.
			parentPanel.scene.refresh(container);
		}
	}
}
