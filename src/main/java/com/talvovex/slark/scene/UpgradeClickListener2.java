/*
 * Upgrade button listener that charges the shared price in gold and raises the hero one level. On
 * success it updates the level label, reprices the slot, adds a spark effect and a sound, and
 * reports the upgrade; on failure nothing changes.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceConsumer;

class UpgradeClickListener2 extends ChangeListener {

	final HeroChooseScene owner;
	private final EncryptedInt priceHolder;
	private final Profile profile;
	private final DynamicData.CampaignEntry hero;
	private final Label levelLabel;
	private final Runnable refresher;
	private final Stack stack;

	UpgradeClickListener2(HeroChooseScene scene,
			EncryptedInt priceHolder, Profile profile,
						DynamicData.CampaignEntry hero, Label levelLabel,
			Runnable refresher, Stack stack) {
		this.owner = scene;
		this.priceHolder = priceHolder;
		this.profile = profile;
		this.hero = hero;
		this.levelLabel = levelLabel;
		this.refresher = refresher;
		this.stack = stack;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The price comes from the holder last filled by the refresher, so the charge matches the
		// amount shown on the button.
		if (ResourceConsumer.tryConsumeGold(priceHolder.get())) {
			profile.upgradeData.upgradeOneLevel(hero.lid);
			// The label shows the new zero-based index plus one; for example an upgrade from index
			// 2 to 3 shows level 4.
			levelLabel.setText(GameContext.translations.level_btmp(profile.upgradeData.getLevelIndexOf(hero.lid) + 1));
			// Repricing after the level change may replace the upgrade button with the max button
			// when no further level has a cost.
			refresher.run();
			// The spark particle is added to the hero's model or slot stack so it plays over that
			// column.
			if (stack != null) {
				stack.add(new ParticleEffectActor(GameContext.uiTheme.sparkPool.obtain()));
			}
			GameContext.uiTheme.upgradeSound.play();
			AnalyticsEvents.logHeroUpgrade(
					hero.lid,
					profile.upgradeData.getLevelIndexOf(hero.lid)
				);
			
			// Each successful upgrade also increments a social event by one when the play services
			// integration is enabled.
			if (GameContext.platform.playGamesEnabled) {
				GameContext.platform.getSocialService().incrementEvent(GameContext.platform.linkS, 1);
			}
		}
	}
}
