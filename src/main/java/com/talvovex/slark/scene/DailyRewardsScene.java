/*
 * Shows the current daily reward group as a grid of framed cells, five per row, and lets the
 * player claim the next one. The constructor takes a snapshot of the month, the reward group, the
 * received count and whether a claim is allowed now. create builds one Stack per reward and
 * attaches a listener chosen by its state: claimable, already received, or future with an optional
 * preview. claimReward grants the reward, updates the profile's count and time, and redraws that
 * cell as received. getFraction loads the reward item textures into a bag that create reads and
 * dispose releases.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.UiTheme;

public class DailyRewardsScene extends PanelScene {

	/**
	 * Thresholds that pick a pack icon in buildRewardCell, for gold and for gems respectively.
	 */
	private static final int[] rewardTiers = {100, 5000, 0, 0, 0, 20000};
	private static final int[] rewardTiersAlt = {5, 50, 0, 0, 0, 200};

	private ResourceBag assets;

	private final long time;
	private final int month;
	private final DynamicData.DailyRewards.DailyRewardGroup rewardGroup;
	/**
	 * Snapshot taken at construction and not updated after a claim, so later text adds one to it.
	 */
	private final int receivedCount;
	private final boolean claimable;

	private NinePatchDrawable frameDrawable;
	private TextureRegionDrawable checkDrawable;
	private TextureRegionDrawable dimDrawable;
	private Label titleLabel2;

	public DailyRewardsScene(long time) {
		super(
				GameConfig.SCREEN_WIDTH  * 0.9f,
				GameConfig.SCREEN_HEIGHT * 0.85f,
				true);

		this.time = time;
		this.month = DailyTimeUtil.month(time);
		this.rewardGroup = GameContext.dynamicResources.dailyRewards.getGroup(GameContext.profile.currentDailyRewardGroup);
		this.receivedCount = GameContext.profile.receivedDailyRewards.get();

		if (GameConfig.ALWAYS_CLAIM_DAILY_REWARD) {
			claimable = true;
		} else {
			// Claimable unless a previous receive time is recorded and its day of month equals
			// that of time.
			claimable = !(GameContext.profile.lastDailyRewardReceivedTime > 0 && DailyTimeUtil.dayOfMonth(time) == DailyTimeUtil.dayOfMonth(GameContext.profile.lastDailyRewardReceivedTime));
		}
	}

	/**
	 * Covers the cell with a 60% black dim layer inset from the frame, with a check mark in the
	 * bottom-right corner.
	 */
	private void decorateReceived(Actor child, Stack stack) {
		Image dim = new Image(dimDrawable);
		dim.setColor(0.0f, 0.0f, 0.0f, 0.6f);
		stack.add(new Container(dim).pad(5, 6, 6, 6).fill());

		stack.add(new Container(new Image(checkDrawable))
			.bottom().right().pad(62, 62, 10, 10));
	}

	final void claimReward(
			DynamicData.DailyRewards.DailyReward reward,
			Actor child,
			Stack stack,
			Actor btnClaim) {

		DynamicData data = GameContext.dynamicResources;
		DynamicData.CommonData previewReward = null;

		// The branches are exclusive and checked in this order; a hero or unit already owned skips
		// its branch, and the chain goes on to test the later fields.
		if (reward.chest != null) {
			DynamicData.Reward theReward = new DynamicData.Reward(reward.chest);
			// The chest's reward is applied through ProfileRewards before the popup showing it is
			// pushed.
			ProfileRewards.applyRewardsDefault(theReward);
			GameContext.sceneManager.push(new RewardPopupScene(
					GameContext.translations.reward,
					GameContext.translations.luckily_received,
					theReward,
					false
					));
		} else if (reward.hero != null && !ProfileRewards.hasHero(reward.hero)) {
			previewReward = data.getCampaign(reward.hero);
			ProfileRewards.addHero(reward.hero);
		} else if (reward.unit != null && !ProfileRewards.hasUnit(reward.unit)) {
			previewReward = data.getAttackDefend(reward.unit);
			for (int i=0; i<reward.unitCount; i++) {
				ProfileRewards.addUnit(reward.unit);
			}
		} else if (reward.equipment != null) {
			previewReward = data.getEquipment(reward.equipment);
			for (int i=0; i<reward.equipmentCount; i++) {
				ProfileRewards.addEquipment(reward.equipment);
			}
		} else if (reward.gold != null) {
			ResourceConsumer.addGold(reward.gold.get());
		} else if (reward.gems != null) {
			ResourceConsumer.addGoldGems(0, reward.gems.get());
			GameContext.profile.receivedGemsDailyRewards += reward.gems.get();
		} else if (reward.tickets != null) {
			ResourceConsumer.addGoldGemsTickets(0, 0, reward.tickets.get());
		}

		// Hero, unit and equipment rewards push an effect scene showing the item after it is
		// granted.
		if (previewReward != null) {
			GameContext.sceneManager.push(new RewardEffectScene(previewReward));
		}
		// Records this claim, so a scene built later with a time on the same day of month is not
		// claimable.
		GameContext.profile.lastDailyRewardReceivedTime = time;
		GameContext.profile.receivedDailyRewards.add(1);

		// btnClaim is the placeholder container that create added to the claimable cell.
		stack.removeActor(btnClaim);
		decorateReceived(child, stack);

		// receivedCount is the constructor snapshot, so one is added to reflect this claim.
		titleLabel2.setText(GameContext.translations.daily_rewards_title_btmp(month, receivedCount + 1));

		if (GameContext.platform.playGamesEnabled) {
			GameContext.platform.getSocialService().incrementEvent(GameContext.platform.linkN, 1);
		}
	}

	private Table buildRewardCell(boolean isGold, int count) {
		int[] tiers = isGold ? rewardTiers : rewardTiersAlt;
		ResourcePointer[] icons = isGold ?
				GameContext.gameAssets.cashShopGoldPacks :
				GameContext.gameAssets.cashShopGemsPacks;

		int tier = 0;
		// The tier is the index of the first threshold not below count, then clamped to the icon
		// array. For example, gold 3000 passes 100 and stops at 5000, giving tier 1; gems 30
		// passes 5 and stops at 50, giving tier 1; gold 50 stays at tier 0; gold 6000 passes 5000
		// and the three zeros and stops at 20000, giving tier 5.
		while (tier < tiers.length && count > tiers[tier]) {
			tier++;
		}
		// A count above every threshold ends at tiers.length, which the clamp brings down to the
		// last icon index.
		tier = MathUtils.clamp(tier, 0, icons.length-1);

		Image icon = new Image(resources.getResourceAs(icons[tier], TextureRegion.class));
		icon.setScaling(Scaling.fit);
		icon.setAlign(Align.center | Align.bottom);

		Label amountLabel = GameContext.uiTheme.createRegularLabel(StringFormat.groupedShared(count));
		amountLabel.setColor(UiTheme.highlightColor);

		Table builder = GameContext.uiTheme.createTable();
		builder.add(icon).expand().fill().padTop(-15);
		builder.row();
		builder.add(amountLabel).padBottom(-5);
		return builder;
	}

	private void loadTextures() {
		frameDrawable = new NinePatchDrawable(
			new NinePatch(resources.getResourceAs(GameContext.gameAssets.dailyRect, TextureRegion.class), 15, 15, 15, 15));
		checkDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.dailyCheck, TextureRegion.class));
		dimDrawable = GameContext.uiTheme.createSelectionDrawable();
	}

	@Override public Transition getTransition() { return new LoadingScene(); }

	@Override
	public void create() {
		super.create();
		panel.moveBy(0, -45);

		loadTextures();

		titleLabel2 = GameContext.uiTheme.createLabel(
				GameContext.translations.daily_rewards_title_btmp(month, receivedCount),
				1,
				true);
		Button btnInfo = GameContext.uiTheme.createPrimaryButton(GameContext.translations.rewards);
		focusNavigator.addFocusable(btnInfo);

		Table rewardTable = GameContext.uiTheme.createTable().top();

		Actor claimableCell = null;
		{
			ReceivedRewardListener receivedListener = new ReceivedRewardListener(this);
			FutureRewardListener futureListener = new FutureRewardListener(this);

			DynamicData data = GameContext.dynamicResources;
			for (int row = 0, count = rewardGroup.rewards.length; row < count; row++) {
				// Rows before receivedCount are already claimed.
				boolean received = row < receivedCount;

				DynamicData.CommonData previewReward = null;
				Actor rewardRoot = null;
				DynamicData.DailyRewards.DailyReward reward = rewardGroup.rewards[row];
				if (reward.chest != null) {
					Image chest = new Image(resources.getResourceAs(GameContext.gameAssets.dailyChest, TextureRegion.class));
					chest.setScaling(Scaling.fit);
					chest.setAlign(Align.center | Align.bottom);
					rewardRoot = chest;
				} else if (reward.hero != null && (received || !ProfileRewards.hasHero(reward.hero))) {
					previewReward = data.getCampaign(reward.hero);
					rewardRoot = GameContext.uiTheme.createSlotWithBadge(assets, previewReward, null);
				} else if (reward.unit != null && (received || !ProfileRewards.hasUnit(reward.unit))) {
					previewReward = data.getAttackDefend(reward.unit);
					rewardRoot = GameContext.uiTheme.createSlotWithBadge(assets, previewReward, reward.unitCount);
				} else if (reward.equipment != null) {
					previewReward = data.getEquipment(reward.equipment);
					rewardRoot = GameContext.uiTheme.createSlotWithBadge(assets, previewReward, reward.equipmentCount);
				} else if (reward.gold != null) {
					rewardRoot = buildRewardCell(true, reward.gold.get());
				} else if (reward.gems != null) {
					rewardRoot = buildRewardCell(false, reward.gems.get());
				} else {
					// Every reward must match one of the branches above for a cell to be built.
					throw new RuntimeException("Reward one without anything usable");
				}

				// Touches go to the Stack, whose listeners handle clicks, and not to the reward
				// content.
				rewardRoot.setTouchable(Touchable.disabled);
				Container root = new Container(rewardRoot).size(96).pad(20);

				Stack stack = new Stack();
				// FutureRewardListener reads this row index back for its message.
				stack.setUserObject(row);
				stack.add(new Image(frameDrawable));
				stack.add(root);

				// Only the first unclaimed row gets the claim listener, and only when a claim is
				// allowed. The blank label container is what claimReward removes after the claim.
				if (row == receivedCount && claimable) {
					Container container = new Container(GameContext.uiTheme.createRegularLabel(" "))
						.top().left().fill().pad(0, 0, 88, 88);
					stack.add(container);
					stack.addListener(new RewardClaimListener(this, stack, reward, rewardRoot, container));
					claimableCell = stack;
				} else {
					if (row < receivedCount) {
						// Already received
						decorateReceived(rewardRoot, stack);
						stack.addListener(receivedListener);
					} else {
						// Unavailable
						stack.addListener(futureListener);

						// If can preview ...
						if (previewReward != null) {
							stack.addListener(new RewardPreviewListener(this, previewReward));
						}
					}
				}

				rewardTable.add(stack).space(10);

				// Ends a table row after every fifth cell, i.e. after the cells at index 4, 9, 14
				// and so on.
				if ((row+1) % 5 == 0) {
					rewardTable.row();
				}

				focusNavigator.addFocusable(stack);
			}
		}

		Table infoTable = GameContext.uiTheme.createTable();
		infoTable.add(btnInfo);
		// The right padding equals the button width, offsetting the button on the left so the
		// title is centered across the row.
		infoTable.add(titleLabel2).expandX().fill().padRight(btnInfo.getWidth());

		ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, rewardTable);
		Container scrollPaneContainer = new Container(scrollPane);
		scrollPaneContainer.setBackground(
			new NinePatchDrawable(
				new NinePatch(resources.getResourceAs(
					GameContext.gameAssets.commonPanelGroup,
					TextureRegion.class), 30, 30, 30, 30)));
		scrollPaneContainer.pad(10);
		scrollPaneContainer.fill();

		infoTable.row().spaceTop(10);
		infoTable.add(scrollPaneContainer)
			.colspan(2).expand().fill().top().minHeight(100)
			.pad(0, 10, 0, 10);

		panel.add(infoTable).expand().fill();

		// Listeners
		btnInfo.addListener(new DailyRewardsHelpListener(this));

		// Scroll to the claimable reward
		scrollPane.validate();
		// The validate call above lays out the table so the cell's position is known. Scrolling to
		// its y plus its height, centered, brings the top of the claimable cell into view.
		if (claimableCell != null) {
			float centerX = 0;
			float centerY = claimableCell.getY();
			scrollPane.scrollTo(centerX, claimableCell.getHeight() + centerY, 1, 1, true, true);
		}
		focusNavigator.addFocusable(scrollPane);
		if (claimableCell != null) {
			focusNavigator.focusActor(claimableCell);
		}

		// Title at the top
		showCenteredTitle(GameContext.translations.home_daily_rewards, 0, 30);
	}

	@Override
	public void dispose() {
		super.dispose();

		// assets is set only by getFraction(true), so disposal relies on loading having run first.
		assets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call collects the assets of every reward in the group and starts loading them
		// into a new bag. Each call then advances loading and returns its progress.
		if (isFirstCall) {
			ResourceGroup load = new ResourceGroup();
			ResourceCollector.addRewardAssets(load, rewardGroup);
			this.assets = GameContext.assetLoader.loadGroupInNewBag(load);
		}
		this.assets.update();
		return this.assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag parent = super.createResources();

		ResourceGroup resources = new ResourceGroup();
		// Registers the textures that loadTextures, buildRewardCell and create later read through
		// resources.
		resources.addPointers(GameContext.gameAssets.cashShopGoldPacks);
		resources.addPointers(GameContext.gameAssets.cashShopGemsPacks);
		resources.addPointers(GameContext.gameAssets.dailyCheck, GameContext.gameAssets.dailyRect, GameContext.gameAssets.dailyChest);
		resources.add(GameContext.gameAssets.commonPanelGroup);

		return GameContext.assetResolver.loadGroup(parent, resources);
	}

	@Override
	public void onShow() {
		super.onShow();
		GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, true, null);
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("DAILY_REWARDS_SCENE");
	}
}
