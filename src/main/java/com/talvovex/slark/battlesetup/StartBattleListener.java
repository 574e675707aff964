/*
 * Starts the test battle when an attacker is chosen. It fills a house-to-attack record from the
 * screen's boost duration, the static tower level and the optional defender, then pushes a tower
 * attack scene in the first attack-defend region with the attacker and the shop's unit and
 * equipment ids. Without an attacker it only shows a toast.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.scene.TowerAttackScene;

class StartBattleListener extends ChangeListener {
	final BattleSetupScreen screen;
	
	StartBattleListener(BattleSetupScreen screen) {
		this.screen = screen;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (BattleSetupScreen.selectedAttacker == null) {
			UiHelper.showAutoToast("Missing attacker hero");
		} else {
			HousesToAttackHttp.HouseToAttackHttp houseToAttackHttp = new HousesToAttackHttp.HouseToAttackHttp();
			// Identity fields are fixed values, not taken from the profile.
			houseToAttackHttp.user_id = 0;
			houseToAttackHttp.user_name = "dev";
			houseToAttackHttp.boost_duration = screen.boostDuration;
			houseToAttackHttp.details = new HouseHttp.HouseDetailsHttp();
			houseToAttackHttp.details.tower_level = BattleSetupScreen.towerLevel;
			
			// With no defender, the hero, hero level and skill level fields are left unset.
			if (BattleSetupScreen.selectedDefender != null) {
				houseToAttackHttp.details.hero = BattleSetupScreen.selectedDefender;
				CampaignEntry defender = GameContext.dynamicResources.getCampaign(BattleSetupScreen.selectedDefender);
				UpgradeData upgrade = GameContext.profile.upgradeData;
				// Hero level is the upgrade index of the hero id itself plus one, while each skill
				// level uses that skill's lid; index 0 gives level 1.
				houseToAttackHttp.details.hero_level = upgrade.getLevelIndexOf(BattleSetupScreen.selectedDefender) + 1;
				BossLevelEntry[] bossLevels = defender.getStats().skills;
				// One entry per skill, in the same order and with the same numbers that
				// updateButtonText shows on the defender button.
				houseToAttackHttp.details.hero_skills_level = new Integer[bossLevels.length];
				for (int i = 0, n = bossLevels.length; i < n; i++) {
					houseToAttackHttp.details.hero_skills_level[i] = upgrade.getLevelIndexOf(bossLevels[i].lid) + 1;
				}
			}
			
			// Without a shop pick the battle gets empty unit and equipment arrays, never null.
			String[] unitIds = screen.shopSelection != null ? screen.shopSelection.getUnitIds() : new String[0];
			String[] equipmentIds = screen.shopSelection != null ? screen.shopSelection.getEquipmentIds() : new String[0];
			
			GameContext.sceneManager.push(
					new TowerAttackScene(
							GameContext.dynamicResources.attackDefend.regions[0],
							BattleSetupScreen.selectedAttacker,
							unitIds,
							equipmentIds,
							0,
							houseToAttackHttp));
		}
	}
}
