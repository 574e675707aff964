/*
 * Builds a scrollable info panel listing the rewards for each attack win and the rewards for first
 * reaching rank brackets, all read from the shared attack/defend data. getFraction loads the item
 * textures for those rewards into a private bag. create then builds RewardTable widgets from that
 * bag, and dispose releases it. Showing the panel clears the currency panel's states, cancels any
 * ad and logs the screen.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.RewardTable;

public class AdAttackRewardsScene extends PanelScene {

	private ResourceBag assets;

	/**
	 * Read once at construction, so the panel shows the attack/defend data current when the scene
	 * was created.
	 */
	private final DynamicData.AttackDefendData region = GameContext.dynamicResources.attackDefend;

	public AdAttackRewardsScene() {
		super(
				GameConfig.SCREEN_WIDTH  * 0.5f,
				GameConfig.SCREEN_HEIGHT * 0.80f,
				true, true);
	}

	@Override
	public void create() {
		super.create();
		// Moves the panel, already built by super.create, down by 45 units.
		panel.moveBy(0, -45);
		Label label_title = GameContext.uiTheme.createRegularLabel(GameContext.translations.region_attack_reward);
		Label label_each_win = GameContext.uiTheme.createLabel(GameContext.translations.region_attack_reward_description, 9, true);
		RewardTable table_reward = new RewardTable(assets, region.attackWinReward, focusNavigator);
		table_reward.populate(RewardTable.RewardLayout.Conquer, false);
		Label label_firstTime = GameContext.uiTheme.createLabel(GameContext.translations.region_attack_reward_description2, 9, true);

		Table table_RankReward = GameContext.uiTheme.createTable();
		{
			table_RankReward.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank));
			table_RankReward.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reward)).spaceLeft(20);
			table_RankReward.row().spaceTop(10);
			// Adds one row per rank bracket, in the order of firstReachRewards; an empty array
			// leaves only the header row.
			for (int i = 0, count = region.firstReachRewards.length; i < count; i++) {
				DynamicData.RewardByRank rank = region.firstReachRewards[i];
				// A bracket with two or more bounds shows as a range and one with a single bound
				// as open-ended, e.g. {1, 10} gives 1-10 and {50} gives 50+.
				Label label_rank = GameContext.uiTheme.createRegularLabel(rank.rankRange.length >= 2 ?
						StringFormat.concatGrouped(rank.rankRange[0], "-", rank.rankRange[1]) : 
						StringFormat.concatGrouped(rank.rankRange[0], "+"));
				RewardTable table_rank_reward = new RewardTable(assets, rank.reward, focusNavigator);
				table_rank_reward.populate(RewardTable.RewardLayout.Conquer, false);
				table_RankReward.add(label_rank);
				table_RankReward.add(table_rank_reward).spaceLeft(20);
				table_RankReward.row().spaceTop(10);
			}
		}

		Label label_motivate = GameContext.uiTheme.createLabel(GameContext.translations.good_luck, 1, true);

		Table table_content = GameContext.uiTheme.createTable().top().left().pad(0, 10, 0, 10);
		table_content.add(label_each_win).expandX().fill();
		table_content.row().spaceTop(5);
		table_content.add(table_reward);
		table_content.row().spaceTop(10);
		table_content.add(label_firstTime).expandX().fill();
		table_content.row().spaceTop(5);
		table_content.add(table_RankReward);
		table_content.row().spaceTop(10);
		table_content.add(label_motivate).expandX().fill();

		panel.add(label_title);
		panel.row().spaceTop(10);
		// Only the title sits outside the scroll pane; all reward content scrolls beneath it and
		// fills the rest of the panel.
		panel.add(GameContext.uiTheme.createScrollPane(true, table_content)).expand().fill().top().left();
	}

	@Override
	public void dispose() {
		super.dispose();
		
		// assets is set only by getFraction(true), so disposal relies on loading having run first.
		assets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call gathers the inventory assets of every rank reward and of the win reward
		// into one group and starts loading it into a new bag. Every call then advances loading
		// and returns its progress fraction.
		if (isFirstCall) {
			ResourceGroup load = new ResourceGroup();
			for (int i = 0, count = region.firstReachRewards.length; i < count; i++) {
				DynamicData.RewardByRank rank = region.firstReachRewards[i];
				ResourceCollector.addInventoryAssets(load, rank.reward);
			}
			ResourceCollector.addInventoryAssets(load, region.attackWinReward);
			this.assets = GameContext.assetLoader.loadGroupInNewBag(load);
		}
		this.assets.update();
		return this.assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag parent = super.createResources();

		// The group is empty, so this scene adds no resources of its own to the parent's bag.
		ResourceGroup resources = new ResourceGroup();

		return GameContext.assetResolver.loadGroup(parent, resources);
	}

	@Override
	public boolean onBackPressed() {
		// Back closes the panel and returns true, so the press is consumed here.
		close();
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.setFiveStates(false, null, null, null, null);
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("AD_ATTACK_REWARDS_INFO_SCENE");
	}
}
