/*
 * Builds a panel for a test attack-defend battle, with buttons for defender, tower level, tower
 * boost, attacker, the attack shop with its item slot table, and a start button, each wired to its
 * own listener in this package. Those listeners and their callbacks write choices back into this
 * screen's instance fields or its static fields, and StartBattleListener reads them all to launch
 * the battle. create and dispose both use screenBag, which exists only after getFraction has been
 * called with isFirstCall true.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.scene.SelectionState;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;

/**
 * Panel for setting up and starting a test attack/defend battle. The defender, attacker and tower
 * level are static, so they survive reopening the screen. boostDuration and shopSelection start
 * fresh with each instance.
 */
public class BattleSetupScreen extends PanelScene {
	/**
	 * Null until the first shop pick; StartBattleListener then substitutes empty id arrays.
	 */
	SelectionState shopSelection;
	ResourceBag screenBag;
	/**
	 * Increased by each BoostListener click and sent as the battle's boost duration.
	 */
	int boostDuration = 0;
	static String selectedDefender = null;
	/**
	 * Kept between 1 and the number of tower incLevels by UpgradeLevelListener; BoostListener
	 * reads the boost table at towerLevel - 1.
	 */
	static int towerLevel = 1;
	
	static String selectedAttacker = null;
	
	/**********************************************
	 * Constant
	 **********************************************/
	final AttackDefendData gameData = GameContext.dynamicResources.attackDefend;

	public BattleSetupScreen() {
		// Panel is 40% of the screen width and 85% of its height.
		super(GameConfig.SCREEN_WIDTH * 0.40f, GameConfig.SCREEN_HEIGHT  * 0.85f, true);
	}
	
	/**
	 * Labels the button with the role, the hero's campaign name and one number per skill, each
	 * number being that skill's level index in the profile's upgrade data plus one. For example, a
	 * hero with two skills at indices 0 and 2 gives "Attacker: Name [ 1, 3 ]".
	 */
	void updateButtonText(TextButton button, String role, String heroId) {
		CampaignEntry campaign = GameContext.dynamicResources.getCampaign(heroId);
		BossLevelEntry[] levels = campaign.getStats().skills;
		UpgradeData upgrade = GameContext.profile.upgradeData;
		StringBuilder sb = StringFormat.buildNew(role, ": ", campaign.name, " [ ");
		for (int i = 0, n = levels.length; i < n; i++) {
			sb.append(upgrade.getLevelIndexOf(levels[i].lid) + 1);
			// Separator only between entries, so the last number is followed directly by the
			// closing bracket.
			if (i < n - 1) sb.append(", ");
		}
		sb.append(" ]");
		button.setText(StringFormat.concatShared(sb.toString()));
	}

	@Override
	public void create() {
		super.create();

		TextButton defendButton = GameContext.uiTheme.createPrimaryButton("Choose Defender");
		TextButton upgradeButton = GameContext.uiTheme.createPrimaryButton(StringFormat
				.concatShared("Upgrade Tower (level: ", towerLevel, ")"));
		// Starts at 0% because boostDuration is 0 in every new instance.
		TextButton boostTowerButton = GameContext.uiTheme.createPrimaryButton("Boost Tower (percent: " + 0 + "%)");

		TextButton attackerButton = GameContext.uiTheme.createPrimaryButton("Choose Attacker");

		Button shopButton = GameContext.uiTheme.createPrimaryButton("Attack Shop");
		SlotTable slotTable = new SlotTable(true, focusNavigator);
		slotTable.setCellSize(48);
		// The table starts with no items; AttackShopCallback fills it after a shop pick using the
		// same screenBag.
		slotTable.setItems(screenBag, new ArrayList<String>(), null);

		Button startButton = GameContext.uiTheme.createPrimaryButton("START");

		// Rows run top to bottom: title, defender section, attacker section, shop, items, start.
		panel.add(GameContext.uiTheme.createRegularLabel("Setup to test AD battle"));
		
		panel.row().spaceTop(10);
		panel.add(GameContext.uiTheme.createRegularLabel("Defender"));
		panel.row().spaceTop(5);
		panel.add(defendButton).expand().fill();
		panel.row().spaceTop(5);
		panel.add(upgradeButton).expand().fill();
		panel.row().spaceTop(5);
		panel.add(boostTowerButton).expand().fill();

		panel.row().spaceTop(10);
		panel.add(GameContext.uiTheme.createRegularLabel("Attacker"));
		panel.row().spaceTop(5);
		panel.add(attackerButton).expand().fill();
		
		panel.row().spaceTop(5);
		panel.add(shopButton).expand().fill();
		
		panel.row().spaceTop(5);
		panel.add(GameContext.uiTheme.createRegularLabel("Items"));
		panel.row().spaceTop(5);
		panel.add(slotTable).expand();
		
		panel.row().spaceTop(10);
		panel.add(startButton).expand().fill().minHeight(60);
		

		defendButton
				.addListener(new DefenderButtonListener(this, defendButton));
		
		upgradeButton
		.addListener(new UpgradeLevelListener(this, upgradeButton));

		boostTowerButton.addListener(new BoostListener(this, boostTowerButton));

		attackerButton.addListener(new AttackerButtonListener(this, attackerButton));
		
		shopButton.addListener(new AttackShopListener(this, slotTable));
		
		startButton.addListener(new StartBattleListener(this));
		
		// Static picks survive reopening, so their buttons are relabelled here; the tower level is
		// already in its button's text.
		if (selectedDefender != null) {
			updateButtonText(defendButton, "Defender", selectedDefender);
		}
		
		if (selectedAttacker != null) {
			updateButtonText(attackerButton, "Attacker", selectedAttacker);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// screenBag belongs to this screen and also holds the unit textures loaded by
		// AttackShopCallback, so releasing it here frees those too.
		screenBag.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call starts loading an empty group into a new bag; later calls only
		// advance that bag.
		if (isFirstCall) {
			ResourceGroup staticGroup = new ResourceGroup();
			// A new bag is made for this screen; the shop's unit textures are added to it later.
			screenBag = GameContext.assetLoader.loadGroupInNewBag(staticGroup);
		}
		screenBag.update();
		return screenBag.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// The group is empty, so no assets are requested here beyond those of
		// super.createResources.
		ResourceBag resources = super.createResources();
		ResourceGroup group = new ResourceGroup();
		return GameContext.assetResolver.loadGroup(resources, group);
	}

	@Override
	public boolean onBackPressed() {
		// Back closes the panel and returns true to mark the press as handled.
		close();
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();
		// While the panel is shown, the currency panel is hidden and any pending ad is cancelled.
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();
	}
}
