/*
 * Completes a heroes package purchase for the shop scene. On success it grants the heroes
 * currently selected in the scene's hero grid, shows them on a reward screen and refreshes the
 * grid. On failure it passes the step to GameFlow.onPurchaseFailed.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PurchaseGranter;

import java.util.ArrayList;

class LoadHeroesTask extends PurchaseResult {

	final ShopScene owner;

	LoadHeroesTask(ShopScene shopScene, TaskExecutor session) {
		super(session);
		this.owner = shopScene;
	}

	@Override
	protected void run() {
		if (success) {
			// grant reward
			CampaignEntry[] selectedHeroes = owner.heroGrid.getSelectedEntries();
			String[] heroIds = new String[selectedHeroes.length];
			for (int i = 0; i < heroIds.length; i++)
				heroIds[i] = selectedHeroes[i].lid;
			// productId is inherited from PurchaseResult and sent along with the hero ids.
			PurchaseGranter.grantHeroesPackagePurchase(heroIds, productId);

			// show reward screen
			ArrayList<CommonData> rewards = new ArrayList<>();
			for (CampaignEntry hero : selectedHeroes)
				rewards.add(hero);
			GameContext.sceneManager.push(new RewardEffectScene(rewards));

			// Ownership is checked after the grant above, so the refresh sees the new state.
			owner.refreshHeroes(owner.hasBoughtHeroesPackage());
		} else {
			GameFlow.onPurchaseFailed(step);
		}
	}
}
