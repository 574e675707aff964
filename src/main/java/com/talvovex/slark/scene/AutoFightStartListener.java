/*
 * Starts a fight for the owner screen's campaign level when the start control changes. It first
 * records whether this fight is automatic and charges the per-fight point cost. It then takes one
 * of three paths: it pushes the auto-fight scene, or it opens the attack shop with a
 * CombinationResultCallback that finishes or refunds the fight, or it starts a quick battle at
 * once.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ResourceConsumer;

class AutoFightStartListener extends ChangeListener {

	final CampaignLevelScreen owner;
	private final Button toggleButton;

	AutoFightStartListener(CampaignLevelScreen owner, Button toggleButton) {
		this.owner = owner;
		this.toggleButton = toggleButton;
	}

	@Override
	public void changed(ChangeEvent event,
			Actor actor) {
		// Auto-fight needs both the screen's permission and a checked toggle. The flag is stored
		// in user data before the cost check, so it is saved even when payment then fails.
		boolean currentAutoFight = owner.canAutoFight
				&& toggleButton.isChecked();
		owner.userData.currentAutoFight = currentAutoFight;

		// Consume cost
		int baseCost = owner.levelState.adPointEachFight.get();
		// With guides enabled the fight is free, which matches CombinationResultCallback refunding
		// nothing in that mode.
		int finalCost = GameConfig.ENABLE_GUIDES ? 0 : baseCost;

		if (finalCost > 0) {
			boolean consumed = ResourceConsumer.tryConsumeBasic(0, 0, 0,
					finalCost);
			// An unpaid cost ends the handler before any scene is pushed or any battle starts.
			if (!consumed) {
				return;
			}
		}

		// Start battle
		if (currentAutoFight) {
			GameContext.sceneManager.push(new CampaignAutoFightScene(
					owner.levelDef,
					owner.bossParty.allowPassAutoFight,
					owner.bossParty.autoFightPassStoneKind,
					owner.bossParty.autoFightRequirePassStones));

			AnalyticsEvents.logCampaignAutoFightLevelClick(owner.levelId);

			if (GameContext.platform.playGamesEnabled) {
				GameContext.platform.getSocialService().incrementEvent(
						GameContext.platform.linkO, 1);
			}
		} else {
			// The shop path has already charged the cost; the callback returns it when the shop
			// hands back a null selection.
			if (owner.levelState.attackShopUnits != null
					&& owner.levelState.attackShopSlots > 0) {
				GameContext.sceneManager
						.pushScene(CampaignAttackShopScene.fromCampaign(owner.levelDef),
								new CombinationResultCallback(this));
			} else {
				DeviceSpeed.startQuickBattle(owner.levelId);
				AnalyticsEvents.logCampaignFightLevelClick(owner.levelId);
			}
		}
	}

}
