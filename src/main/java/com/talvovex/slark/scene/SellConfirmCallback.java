/*
 * Confirmation callback for selling a hero. On a true answer it pays out the sale price, removes
 * the hero from the profile and rebuilds the hero list through the owning scene.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.scene.Callback;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;

class SellConfirmCallback implements Callback<Boolean> {

	final SellHeroListener listener;
	private final DynamicData.CampaignEntry hero;
	private final EncryptedInt priceHolder;

	SellConfirmCallback(SellHeroListener listener, DynamicData.CampaignEntry hero,
			EncryptedInt priceHolder) {
		this.listener = listener;
		this.hero = hero;
		this.priceHolder = priceHolder;
	}

	@Override
	public void accept(Object source, Boolean result) {
		if (result) {
			// The level is read before the hero is removed, so the analytics event reports the
			// level the hero was sold at.
			int level = GameContext.profile.upgradeData.getLevelIndexOf(hero.lid);
			ResourceConsumer.addGold(priceHolder.get());
			ProfileRewards.removeHero(hero.lid);
			// Rebuilding the list removes the sold hero's column and recomputes every column's
			// buttons.
			listener.owner.refresh();
			AnalyticsEvents.logHeroSell(hero.lid, level);
		}
	}
}
