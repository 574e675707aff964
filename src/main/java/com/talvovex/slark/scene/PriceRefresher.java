/*
 * Recomputes a hero's next upgrade price into the shared price holder and puts either the priced
 * upgrade button or the disabled max button into the column's slot. HeroChooseScene runs it once
 * when a column is built, and UpgradeClickListener2 runs it after each upgrade.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.ui.TripleStatButton;

class PriceRefresher implements Runnable {

	final HeroChooseScene owner;
	private final EncryptedInt priceHolder;
	private final DynamicData.CampaignEntry hero;
	private final Profile profile;
	private final TripleStatButton upgradeButton;
	private final Container slot;
	private final Button maxButton;

	PriceRefresher(HeroChooseScene scene,
			EncryptedInt priceHolder,
						DynamicData.CampaignEntry hero, Profile profile,
			TripleStatButton upgradeButton, Container slot, Button maxButton) {
		this.owner = scene;
		this.priceHolder = priceHolder;
		this.hero = hero;
		this.profile = profile;
		this.upgradeButton = upgradeButton;
		this.slot = slot;
		this.maxButton = maxButton;
	}

	@Override
	public void run() {
		// Writing here is what keeps the charged price equal to the displayed one, since the
		// upgrade listener reads the same holder.
		priceHolder.set(ArrayHelper.calcHeroCostAtLevel(hero, profile.upgradeData));
		// A negative cost shows the max button; zero or more shows the upgrade button priced at
		// that cost.
		if (priceHolder.get() >= 0) {
			upgradeButton.setFirstValue(priceHolder.get());
			slot.setActor(upgradeButton);
		} else {
			slot.setActor(maxButton);
		}
	}
}
