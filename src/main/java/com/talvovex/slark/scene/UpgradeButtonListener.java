/*
 * Buys one upgrade level with gold, then refreshes the upgrade button, the slot icon, the particle
 * effect and the hero's level display. costCounter holds the current price and is recomputed after
 * each purchase. slotIndex 0 prices heroCard as a CampaignEntry and any other index prices it as a
 * BossLevelEntry, so heroCard must match that type or the cast fails.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.ui.TripleStatButton;

class UpgradeButtonListener extends ChangeListener {

	final CampaignLevelScreen owner;
	private final EncryptedInt costCounter;
	private final UpgradeData upgradeData;
	private final CommonData heroCard;
	private final int slotIndex;
	private final TripleStatButton upgradeButton;
	private final Container slotContainer;
	private final BossLevelEntry[] slots;
	private final Stack effectStack;
	private final CampaignEntry selectedCard;

	UpgradeButtonListener(CampaignLevelScreen owner,
			EncryptedInt costCounter,
			UpgradeData upgradeData, CommonData heroCard,
			int slotIndex,
			TripleStatButton upgradeButton, Container slotContainer,
			BossLevelEntry[] slots, Stack effectStack,
			CampaignEntry selectedCard) {
		this.owner = owner;
		this.costCounter = costCounter;
		this.upgradeData = upgradeData;
		this.heroCard = heroCard;
		this.slotIndex = slotIndex;
		this.upgradeButton = upgradeButton;
		this.slotContainer = slotContainer;
		this.slots = slots;
		this.effectStack = effectStack;
		this.selectedCard = selectedCard;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// If the gold cannot be paid, nothing is upgraded and nothing on screen changes.
		boolean consumed = ResourceConsumer.tryConsumeGold(costCounter.get());
		if (consumed) {
			upgradeData.upgradeOneLevel(heroCard.lid);
			if (slotIndex == 0) {
				// The price is recomputed after upgradeOneLevel, so it reflects the level just
				// bought.
				costCounter.set(ArrayHelper.calcHeroCostAtLevel((CampaignEntry) heroCard, upgradeData));
			} else {
				costCounter.set(ArrayHelper.getNextUpgradeGoldOf(
						(BossLevelEntry) heroCard,
						upgradeData));
			}
			// A next price of zero or less marks the top level. The button then shows the max text
			// with a zero value and is disabled, so later clicks cannot charge again.
			if (costCounter.get() > 0) {
				upgradeButton.setFirstValue(costCounter.get());
			} else {
				upgradeButton.setText(GameContext.translations.max_UP);
				upgradeButton.setFirstValue(0);
				upgradeButton.setDisabled(true);
			}

			// Update visual
			Actor slotIcon = GameContext.uiTheme
					.createSlotWithBadge(
							owner.assets,
							slots[slotIndex],
							upgradeData.getLevelIndexOf(slots[slotIndex].lid) + 1);
			slotContainer.setActor(slotIcon);

			// Each purchase adds a spark particle, taken from the theme's pool, onto the effect
			// stack.
			effectStack.add(new ParticleEffectActor(GameContext.uiTheme.sparkPool.obtain()));

			owner.heroGrid.showHeroUpgrade(selectedCard, true);

			// The label reads " - ", the level word, a space and selectedCard's one-based level.
			owner.heroLevelLabel
					.setText(StringFormat.concat(" - ",
							GameContext.translations.level,
							" ",
							upgradeData
									.getLevelIndexOf(selectedCard.lid) + 1));
		}
	}

}
