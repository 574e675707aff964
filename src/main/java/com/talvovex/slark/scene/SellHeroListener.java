/*
 * Sell button listener that opens a yes/no confirmation dialog. It hands the answer to
 * SellConfirmCallback, which carries the same hero and price holder.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dialog.ConfirmDialog;

class SellHeroListener extends ChangeListener {

	final HeroChooseScene owner;
	private final DynamicData.CampaignEntry hero;
	private final EncryptedInt priceHolder;

	SellHeroListener(HeroChooseScene scene,
						DynamicData.CampaignEntry hero,
			EncryptedInt priceHolder) {
		this.owner = scene;
		this.hero = hero;
		this.priceHolder = priceHolder;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Nothing changes until the dialog answers, so cancelling leaves the gold and the hero
		// list untouched.
		GameContext.sceneManager.pushScene(new ConfirmDialog(
				GameContext.translations.sell_hero,
				GameContext.translations.are_you_sure_question),
				new SellConfirmCallback(this, hero, priceHolder));
	}
}
