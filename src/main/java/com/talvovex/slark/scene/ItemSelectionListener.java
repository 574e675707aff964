/*
 * Purchase predicate for the ad shop panel. It tries to pay the price, grants the item by its
 * concrete type and pushes a RewardEffectScene. It returns true only when the payment succeeded.
 */
package com.talvovex.slark.scene;

import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ui.RandomShopPanel;

class ItemSelectionListener implements RandomShopPanel.ItemPredicate {
	final AdShopScreen owner;

	ItemSelectionListener(AdShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(CommonData dataItem, int price) {
		boolean wasConsumed = false;

		// The first three amounts are zero, so only the fourth currency is charged. A failed
		// charge grants nothing and returns false.
		if (ResourceConsumer.tryConsumeBasic(0, 0, 0, price)) {

			if (dataItem instanceof Equipment)
				ProfileRewards.addEquipment(dataItem.lid);
			else if (dataItem instanceof CampaignEntry)
				ProfileRewards.addHero(dataItem.lid);
			else if (dataItem instanceof AttackDefendEntry)
				ProfileRewards.addUnit(dataItem.lid);

			GameContext.sceneManager.push(new RewardEffectScene(dataItem));
			wasConsumed = true;
		}

		return wasConsumed;
	}
}
