/*
 * Drives a panel scene for one advertising house, where the player sees the house's rank, income
 * and stored points, upgrades and boosts its tower, and picks and upgrades the hero that guards
 * it. On the first visit the scene asks the server to create the house; after that it fetches the
 * house and its attack history. When the server replies, applyHouse reconciles the stored tower
 * level with the server's, fills the labels and buttons, and chains into applyHouseDetails and
 * updateHero. When the scene closes, onExit sends the current tower level and hero back with
 * requestHouseDetails. The `assets` bag is created in getFraction and is used by create and the
 * detail updates, so loading must come before create.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackRegion;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.dynamic.DynamicData.SkillDetails;
import com.talvovex.slark.dynamic.DynamicData.TowerDetails;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HouseHistoryHttp.HouseHistoryTrackHttp;
import com.talvovex.slark.http.model.HouseHttp;
import com.talvovex.slark.http.model.HouseHttp.HouseDetailsHttp;
import com.talvovex.slark.ingame.UpgradeCalculator;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UiTheme;
import com.talvovex.slark.ui.UpgradeStatsPanel;

import java.util.HashMap;

/**
 * Scene for a single region's house. The widget fields are assigned in create and refilled by the
 * server callbacks, so the apply and update methods only work after create has run.
 */
public class AdHouseScene extends PanelScene {
	/**
	 * Scene-owned executor, passed to the house and history callbacks, advanced in update and
	 * disposed in dispose.
	 */
	final TaskExecutor updater = new TaskExecutor();

	final AttackRegion houseData;
	final AttackDefendData gameModel;
	final AdHouseUserData adHouseUserData;

	private NinePatchDrawable panelBackground;
	ParticleEffectPool particleEffectPool;
	SoundPlayer clickSound;
	private LabeledActor incomeLabel;
	LabeledActor currentPointsLabel;
	private LabeledActor maxClaimLabel;

	/**
	 * Set when applyHouseDetails finds a next tower price. update clears it and enables the tower
	 * upgrade button once HttpClient reports idle, so the button stays locked while a request is
	 * still in flight.
	 */
	private boolean upgradePending;

	/**
	 * Holds 0 until server details are applied. onExit treats a value above 0 as the signal that
	 * there is a house state to send back.
	 */
	EncryptedInt towerLevel;
	String selectedHeroId;
	int pointGainPerHour;
	private Table historyTable;
	TripleStatButton boostButton;
	private Table statsTable;
	private Label rankLabel;
	Button claimButton;
	private Stack towerStack;
	TripleStatButton towerUpgradeButton;
	private TripleStatButton heroUpgradeButton;
	private Container<Actor> heroIconContainer;
	private TextButton heroButton;
	private UpgradeStatsPanel heroSkillPanel;
	private SlotTable<BossLevelEntry> heroSkillList;
	private Button attackButton;
	BoostPanel boostPanel;
	private ResourceBag assets;

	/**
	 * Only captures the region, the shared attack/defend model and this region's user data. All
	 * widgets are built later, in create.
	 */
	public AdHouseScene(AttackRegion regionData) {
		super(GameConfig.SCREEN_WIDTH * 0.95f, GameConfig.SCREEN_HEIGHT * 0.9f, true);
		this.upgradePending = false;
		this.houseData = regionData;
		this.gameModel = GameContext.dynamicResources.attackDefend;
		this.adHouseUserData = GameContext.profile.getAdHouseUserData(regionData.id);
		this.towerLevel = new EncryptedInt(0);
		this.selectedHeroId = null;
		this.pointGainPerHour = 0;
	}

	/**
	 * Builds the house detail payload and posts it for this region. The price is handed to the
	 * HouseDetailsRequest handler along with this scene and the shared executor.
	 */
	void requestHouseDetails(int towerLevel, String heroId, final Price price) {
		UpgradeData upgradeData = GameContext.profile.upgradeData;
		HouseDetailsHttp detailsHttp = new HouseDetailsHttp();

		detailsHttp.tower_level = towerLevel;
		detailsHttp.hero = heroId;

		// Hero and skill levels are sent only when a hero is set. Each level is the local level
		// index plus one, so index 0 goes out as 1. There is one skill entry per skill in the
		// hero's campaign stats, in the same order.
		if (detailsHttp.hero != null) {
			detailsHttp.hero_level = upgradeData.getLevelIndexOf(heroId) + 1;
			CampaignEntry heroData = GameContext.dynamicResources.getCampaign(detailsHttp.hero);
			BossLevelEntry[] skillData = heroData.getStats().skills;
			detailsHttp.hero_skills_level = new Integer[skillData.length];
			for (int i = 0, il = skillData.length; i < il; i++) {
				detailsHttp.hero_skills_level[i] = upgradeData.getLevelIndexOf(skillData[i].lid) + 1;
			}
		}

		String json = HttpClient.toJson(detailsHttp);
		HttpClient.updateHouseDetails(houseData.id, json, new HouseDetailsRequest(this, GameContext.taskExecutor, price));
	}

	/**
	 * Applies server details to the tower half of the panel and then hands the hero id to
	 * updateHero.
	 */
	private void applyHouseDetails(HouseDetailsHttp res) {
		towerLevel.set(res.tower_level);
		selectedHeroId = res.hero;

		// The icon for this tower level is loaded synchronously with finishLoading, because the
		// Image built below reads it from the bag straight away.
		GameContext.assetLoader.loadPointer(assets, gameModel.tower.getIcon(res.tower_level));
		assets.finishLoading();

		// The price is looked up at index level minus one, so level 1 reads entry 0. A null price
		// means there is no further upgrade, and the button shows max and stays disabled.
		// Otherwise the button stays disabled until update sees upgradePending and an idle client.
		Price price = ArrayHelper.getBoostPrice(gameModel.tower, res.tower_level - 1);
		if (price != null) {
			towerUpgradeButton.setText(GameContext.translations.upgrade);
			towerUpgradeButton.setStats(price);
			upgradePending = true;
		} else {
			towerUpgradeButton.setText(GameContext.translations.max_UP);
			towerUpgradeButton.setValues(0, 0, 0);
			towerUpgradeButton.setDisabled(true);
		}

		// The stack is cleared and refilled with the level's icon and a level label pinned to the
		// bottom left. The wrapper created in create holds this stack, so the listeners that
		// received the wrapper keep a valid actor.
		towerStack.clear();
		towerStack.add(new Image(assets.getResourceAs(gameModel.tower.getIcon(res.tower_level), TextureRegion.class)));
		Label label = GameContext.uiTheme.createAltDefaultLabel(StringFormat.buildShared(res.tower_level));
		label.setColor(UiTheme.lightColor);
		towerStack.add(new Container<Label>(label).bottom().left().padLeft(8));

		updateHero(res.hero);
	}

	/**
	 * Entry point for a fetched house. It reconciles the tower level, then fills rank, income,
	 * points, boost and hero data.
	 */
	void applyHouse(HouseHttp houseHttp) {
		// A stored level of 0 or less means this is the first sync, so the server level is adopted
		// and the profile is saved. Otherwise the lower of the two levels wins. For example, local
		// 3 and server 5 rewrites the server details to 3, while local 5 and server 3 lowers the
		// local level to 3.
		if (adHouseUserData.towerLevel.get() <= 0) {
			adHouseUserData.towerLevel.set(houseHttp.details.tower_level);
			GameContext.profile.increaseSaveCount(100000);
			GameContext.profileStorage.save();
			HttpClient.setDirty(true);
		} else if (adHouseUserData.towerLevel.get() < houseHttp.details.tower_level) {
			houseHttp.details.tower_level = adHouseUserData.towerLevel.get();
		} else if (adHouseUserData.towerLevel.get() > houseHttp.details.tower_level) {
			adHouseUserData.towerLevel.set(houseHttp.details.tower_level);
		}

		this.pointGainPerHour = houseHttp.point_gain_per_hour;

		rankLabel.setText(StringFormat.groupedShared(houseHttp.place));
		incomeLabel.setText(StringFormat.groupedShared(houseHttp.point_gain_per_hour));

		// The cap is the base capacity plus the per-level increment at index level minus one. With
		// a base of 1000 and an increment of 500, a current value of 1800 is shown as 1500, and
		// the max label reads 1500.
		int maxCanHold = gameModel.tower.getDetails().maxAdPointCanHold.get()
				+ UpgradeCalculator.getLevelValueInt(gameModel.tower.getDetails().incLevels, houseHttp.details.tower_level - 1, "max_ad_point_can_hold");
		currentPointsLabel.setText(StringFormat.groupedShared(Math.min(houseHttp.point_current, maxCanHold)));
		maxClaimLabel.setText(StringFormat.groupedShared(maxCanHold));
		// Claim is enabled by the raw server value, not the capped one, so any positive stored
		// amount allows a claim.
		claimButton.setDisabled(houseHttp.point_current <= 0);

		boostPanel.setBoost(houseHttp.details.tower_level, houseHttp.boost_duration);
		if (houseHttp.boost_duration < gameModel.maxBoostDuration.get()) {
			// Boosting stays possible while the remaining boost is below the model's maximum. The
			// third value shows the ticket price for the current level.
			int boostTicketsCost = UpgradeCalculator.getLevelValueInt(gameModel.tower.getDetails().incLevels, houseHttp.details.tower_level - 1,
					"boost_tickets_price");
			boostButton.setThirdValue(boostTicketsCost);
			boostButton.setDisabled(false);
		} else {
			boostButton.setThirdValue(0);
			boostButton.setDisabled(true);
		}

		saveHero(houseHttp.details.hero);
		// The hero is recorded locally first. If the server's hero or skill levels differ from the
		// local ones, fresh details are pushed without a price. The server details are still
		// applied right after, whatever the outcome of that check.
		if (isHeroDataStale(houseHttp.details)) {
			requestHouseDetails(houseHttp.details.tower_level, houseHttp.details.hero, null);
		}
		applyHouseDetails(houseHttp.details);
	}

	/**
	 * Rebuilds the history list from scratch. Each kept entry adds a faint divider and a row with
	 * the place change arrow, the change amount, a type text and the time underneath.
	 */
	void applyHistory(HouseHistoryTrackHttp[] track) {
		historyTable.clear();
		historyTable.top();

		for (HouseHistoryTrackHttp item : track) {
			// skip own attacks that left the place unchanged
			if (item.type != 1 || item.place_offset != 0) {
				Table row = GameContext.uiTheme.createTable();

				// A negative offset means the place improved and uses the up arrow with green
				// text. Zero or positive uses the down arrow with red text.
				TextureRegion rankTriangle = resources.getResourceAs(item.place_offset < 0 ? GameContext.gameAssets.attackLvUp
						: GameContext.gameAssets.attackLvDown, TextureRegion.class);
				Image rankImage = new Image(rankTriangle);
				// The absolute offset is grouped with '.' as the separator, so 1200 shows as
				// 1.200.
				Label rankLabel = GameContext.uiTheme.createRegularLabel(StringFormat.formatGrouped(Math.abs(item.place_offset), '.'));
				if (item.place_offset < 0)
					rankLabel.setColor(Color.GREEN);
				else
					rankLabel.setColor(Color.RED);
				row.add(rankImage).size(25);
				row.add(rankLabel).spaceLeft(0).spaceRight(10);

				CharSequence typeStr;
				// Type 1 shows the defender's name and type 2 the attacker's name, each cut to 8
				// characters. Any other type gets an empty label.
				if (item.type == 1)
					typeStr = GameContext.translations.attack_space_x(StringFormat.ellipsizeShared(item.defender_user_name, 8));
				else if (item.type == 2)
					typeStr = GameContext.translations.attacked_by_space_x(StringFormat.ellipsizeShared(item.attacker_user_name, 8));
				else
					typeStr = "";

				row.add(GameContext.uiTheme.createRegularLabel(typeStr)).expandX().fill();

				row.row();

				Label lbTime = GameContext.uiTheme.createRegularLabel(DailyTimeUtil.formatSqlDayMonthTime(item.time));
				lbTime.setFontScale(0.8f);
				row.add(lbTime).right().colspan(3).padRight(10);

				historyTable.row();
				historyTable.add(createDivider(255, 255, 255, 0.1f)).pad(2).height(1).expandX().fill(0.6f, 1f);
				historyTable.row();
				historyTable.add(row).expandX().fill();

				// Each row is registered with the focus navigator so the list can be walked
				// without touch.
				focusNavigator.addFocusable(row);
			}
		}
	}

	/**
	 * Returns true when the server's hero data no longer matches local progress: the hero level
	 * differs, the server has fewer skill levels than the hero has skills, or any skill level
	 * differs. Extra server skill entries beyond the local skill count are ignored. It returns
	 * false when no hero is set.
	 */
	private boolean isHeroDataStale(HouseDetailsHttp res) {
		if (res.hero == null) {
			return false;
		}
		UpgradeData upgradeData = GameContext.profile.upgradeData;

		// local hero level differs from the server's
		int localHeroLevel = upgradeData.getLevelIndexOf(res.hero) + 1;
		// Local levels are index plus one, matching what requestHouseDetails sends.
		if (localHeroLevel != res.hero_level) {
			return true;
		}

		// check skills data
		CampaignEntry heroData = GameContext.dynamicResources.getCampaign(res.hero);
		BossLevelEntry[] skillData = heroData.getStats().skills;
		for (int i = 0, il = skillData.length; i < il; i++) {
			// A shorter server array counts as stale instead of being read past its end.
			if (i >= res.hero_skills_level.length) {
				return true;
			}
			int localSkillLevel = upgradeData.getLevelIndexOf(skillData[i].lid) + 1;
			if (localSkillLevel != res.hero_skills_level[i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Records locally which region the hero is placed at, through ArrayHelper.
	 */
	final void saveHero(String heroId) {
		// update local hero
		ArrayHelper.updateHeroAdRegion(heroId, houseData.id);
	}

	/**
	 * Refreshes the hero half of the panel. A non-null id loads the hero's card assets and fills
	 * the name, badge, skills and upgrade price. A null id resets to the choose state with upgrade
	 * and attack disabled. The choose button is enabled in both branches.
	 */
	final void updateHero(String heroId) {
		this.selectedHeroId = heroId;
		if (heroId != null) {
			UpgradeData upgradeData = GameContext.profile.upgradeData;

			final CampaignEntry heroData = GameContext.dynamicResources.getCampaign(heroId);

			// The card assets are loaded synchronously into the scene bag before the badge and
			// skill slots read them.
			ResourceGroup resources = new ResourceGroup();
			ResourceCollector.addCardAssetsBasic(resources, heroData);
			GameContext.assetLoader.loadGroup(assets, resources);
			assets.finishLoading();

			heroButton.setText(heroData.name);
			heroButton.setDisabled(false);
			heroIconContainer.setActor(GameContext.uiTheme.createSlotWithBadge(assets, heroData,
					upgradeData.getLevelIndexOf(heroId) + 1));

			BossLevelEntry[] skills = heroData.getStats().skills;

			heroSkillList.setUnitsWithData(assets, skills, upgradeData,
					UiHelper.createSkillCallback(skills, upgradeData.getLevelIndexOf(heroData.lid), upgradeData, null, true));

			heroSkillPanel.setUpgradeData(upgradeData);
			heroSkillPanel.showHeroUpgrade(heroData, true);

			// A negative cost marks the hero as fully upgraded, so the button shows max and is
			// disabled.
			int price = ArrayHelper.calcHeroCostAtLevel(heroData, upgradeData);
			if (price >= 0) {
				heroUpgradeButton.setText(GameContext.translations.upgrade);
				heroUpgradeButton.setFirstValue(price);
				heroUpgradeButton.setDisabled(false);
			} else {
				heroUpgradeButton.setText(GameContext.translations.max_UP);
				heroUpgradeButton.setFirstValue(0);
				heroUpgradeButton.setDisabled(true);
			}

			attackButton.setDisabled(false);

		} else {
			heroButton.setText(GameContext.translations.choose);
			heroButton.setDisabled(false);
			heroIconContainer.setActor(GameContext.uiTheme.createSlotWithBadge(null, 1, null));
			heroSkillList.clear();
			heroSkillPanel.hide();

			heroUpgradeButton.setText(GameContext.translations.upgrade);
			heroUpgradeButton.setFirstValue(0);
			heroUpgradeButton.setDisabled(true);

			attackButton.setDisabled(true);
		}
	}

	/**
	 * Thin tinted line built from the theme's selection drawable, used as a horizontal or vertical
	 * separator.
	 */
	private static Image createDivider(float r, float g, float b, float a) {
		Image image = new Image(GameContext.uiTheme.createSelectionDrawable());
		image.setColor(r, g, b, a);
		return image;
	}

	private void loadResources() {
		// Caches the particle pool, the boost sound and the small panel background. create calls
		// this before building widgets, because the main and sub tables use panelBackground.
		particleEffectPool = resources.getResourceAs(GameContext.gameAssets.buttonNoelEffect, ParticleEffectPool.class);
		clickSound = new SoundPlayer(resources.getResourceAs(GameContext.gameAssets.soundBoost, Sound.class));
		panelBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 50, 50, 50,
				50));
	}

	/**
	 * A stored tower level of 0 or less means the house does not exist yet, so it is created
	 * first. Otherwise the house and its history are fetched directly.
	 */
	private void initHouse() {
		if (adHouseUserData.towerLevel.get() <= 0) {
			HttpClient.createHouse(new RefreshRunnable(this));
		} else {
			loadHouseInfo();
		}
	}

	/**
	 * Fires two independent requests. Their callbacks run through the scene's updater, so they are
	 * processed when update advances it.
	 */
	final void loadHouseInfo() {
		HttpClient.getHouse(houseData.id, new HouseInfoCallback(this, updater));
		HttpClient.getHouseHistory(houseData.id, new HouseHistoryHandler(this, updater));
	}

	@Override
	public void onExit() {
		// Nothing is sent unless server details were applied at least once. The hero mapping is
		// written to the profile before the save, so the saved profile includes it.
		if (this.towerLevel.get() > 0) {
			if (selectedHeroId != null) {
				GameContext.profile.heroAtAdRegionMap.put(selectedHeroId, houseData.id);
			}
			requestHouseDetails(towerLevel.get(), selectedHeroId, null);
			GameContext.profileStorage.save();
		}
	}

	@Override
	public void create() {
		super.create();

		// The panel is shifted down, and its own background and padding are removed, because the
		// two inner tables draw their own backgrounds.
		panel.moveBy(0, -45);
		panel.setBackground((Drawable) null);
		panel.pad(0);

		loadResources();

		// Top sub panel, house graphic

		Table houseDetailTable = GameContext.uiTheme.createTable();
		Table incomeAndClaimTable = GameContext.uiTheme.createTable();

		// The house icon comes from the bag filled in getFraction, not from the shared resources.
		Image houseImage = new Image(assets.getResourceAs(houseData.icon, TextureRegion.class));

		ImageLabelTable nameLabel = new ImageLabelTable(houseData.name, new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.commonTitlePackage,
				TextureRegion.class)));
		nameLabel.getImage().setColor(0, 0, 0, 0.75f);
		nameLabel.getLabel().setColor(Color.YELLOW);

		rankLabel = GameContext.uiTheme.createAltDefaultLabel(null);
		rankLabel.setColor(Color.GREEN);

		final TextButton rankInfoButton = GameContext.uiTheme.createSecondaryButton("");
		Image rankInfoIcon = new Image(resources.getResourceAs(GameContext.gameAssets.commonTooltip, TextureRegion.class));
		rankInfoIcon.setScaling(Scaling.fillY);
		rankInfoButton.clearChildren();
		rankInfoButton.add(rankInfoIcon).size(25);
		rankInfoButton.addListener(new OpenOfferDialogListener(this));
		focusNavigator.addFocusable(rankInfoButton);

		Table rankTable = GameContext.uiTheme.createTable();
		Table rankTable2 = GameContext.uiTheme.createTable();
		rankTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank_colon_space)).left().row();
		rankTable.add(rankLabel).left().fill().expand().padLeft(10).row();
		rankTable.add(rankInfoButton).width(100).left();

		rankTable2.add(houseImage).size(100).row();

		houseDetailTable.add(nameLabel).center().expand().fill().colspan(3).row();
		houseDetailTable.add(rankTable2).spaceRight(5).top().left();
		houseDetailTable.add(createDivider(255, 255, 255, 0.1f)).width(1).fillY().spaceRight(5);
		houseDetailTable.add(rankTable).left().expand().fill();

		// Middle sub panel, income and claim

		incomeLabel = GameContext.uiTheme.createCyanLabel(null);

		Table incomeLabelAns = GameContext.uiTheme.createTable();
		incomeLabelAns.add(incomeLabel);
		incomeLabelAns.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.per_hour));

		currentPointsLabel = GameContext.uiTheme.cyanLabelForNumber(0);
		maxClaimLabel = GameContext.uiTheme.createCyanLabel(null);
		claimButton = GameContext.uiTheme.createSecondaryButton(GameContext.translations.claim);
		claimButton.setDisabled(true);

		incomeAndClaimTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank_income)).left();
		incomeAndClaimTable.add(incomeLabelAns).left().row();
		incomeAndClaimTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.current_rooks)).left();
		incomeAndClaimTable.add(currentPointsLabel).left().row();
		incomeAndClaimTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.max_claim_rooks)).left();
		incomeAndClaimTable.add(maxClaimLabel).left().row();
		incomeAndClaimTable.add(claimButton).expand().minWidth(140).colspan(2);

		// Stats + income + claim

		statsTable = GameContext.uiTheme.createTable();
		statsTable.add(houseDetailTable).expandX().fillX().spaceBottom(10).row();
		statsTable.add(incomeAndClaimTable).expandX().fillX();

		// Attack history panel

		historyTable = GameContext.uiTheme.createTable();
		AutoScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, historyTable);
		focusNavigator.addFocusable(scrollPane);

		// Top buttons panel

		towerStack = new Stack();
		// The wrapper is what the tower and boost listeners receive, because applyHouseDetails
		// clears and refills the inner stack.
		Stack towerStackWrapper = new Stack();
		towerStackWrapper.add(towerStack);

		towerUpgradeButton = new TripleStatButton(GameContext.translations.upgrade, 0, 0);
		towerUpgradeButton.setDisabled(true);

		Table towerTable = GameContext.uiTheme.createTable().top();
		ImageLabelTable towerNameLabel = new ImageLabelTable(gameModel.tower.name, new TextureRegionDrawable(resources.getResourceAs(
				GameContext.gameAssets.commonTitlePackage, TextureRegion.class)));
		towerNameLabel.getLabel().setColor(Color.YELLOW);
		towerNameLabel.getImage().setColor(0, 0, 0, 0.75f);
		towerTable.add(towerNameLabel).expandX().fill();
		towerTable.row().spaceTop(5);
		towerTable.add(towerStackWrapper).size(96);
		towerTable.row().spaceTop(5);
		towerTable.add(towerUpgradeButton).expandX().fill();
		towerTable.add();

		boostPanel = new BoostPanel();
		boostPanel.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallAlt, TextureRegion.class), 30,
				30, 30, 30)));
		boostPanel.pad(10);

		// The leading newline pushes the boost text below the icon that is stacked over the
		// button.
		boostButton = new TripleStatButton(StringFormat.concatShared("\n", GameContext.translations.boost), 0, 0, 0);
		boostButton.setDisabled(true);
		Image boostIcon = new Image(resources.getResourceAs(GameContext.gameAssets.attackBoostIcon, TextureRegion.class));
		Container<Image> boostIconContainer = new Container<Image>(boostIcon).prefSize(40).top().padTop(10);
		// The icon ignores touches so that taps on it reach the boost button underneath.
		boostIconContainer.setTouchable(Touchable.disabled);
		Stack boostStack = new Stack();
		boostStack.add(boostButton);
		boostStack.add(boostIconContainer);

		Table topPanelTable = GameContext.uiTheme.createTable();
		topPanelTable.add(towerTable).fill().width(140);
		topPanelTable.add(boostPanel).spaceLeft(5).expand().fill();
		topPanelTable.add(boostStack).minWidth(100).height(120).spaceLeft(5);

		// Bottom panel

		heroButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.choose);
		heroButton.setDisabled(true);
		heroIconContainer = new Container<Actor>().size(96);
		Stack heroStack = new Stack();
		heroStack.add(heroIconContainer);

		heroUpgradeButton = new TripleStatButton(GameContext.translations.upgrade, 0, 0);
		heroUpgradeButton.setDisabled(true);

		Table bottomTable1 = GameContext.uiTheme.createTable();
		bottomTable1.add(heroButton);
		bottomTable1.row().spaceTop(5);
		bottomTable1.add(heroStack);
		bottomTable1.row().spaceTop(5);
		bottomTable1.add(heroUpgradeButton).expandX().fill();

		heroSkillPanel = new UpgradeStatsPanel(focusNavigator);
		heroSkillList = new SlotTable<BossLevelEntry>(false, focusNavigator).setCellSpacing(9);
		heroSkillList.setCellSize(48);

		Table bottomTable2 = GameContext.uiTheme.createTable();
		bottomTable2.add(heroSkillPanel).fill();
		bottomTable2.row().spaceTop(5);
		bottomTable2.add(heroSkillList).fill().height(64);

		bottomTable2.setBackground(new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallAlt, TextureRegion.class), 30,
				30, 30, 30)));
		bottomTable2.pad(10);

		Table bottomPanelTable = GameContext.uiTheme.createTable();
		bottomPanelTable.add(bottomTable1).fill().width(140);
		bottomPanelTable.add(bottomTable2).expandX().fill().spaceLeft(5);

		attackButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.attack);
		attackButton.setDisabled(true);

		// main table

		Table mainTable = GameContext.uiTheme.createTable();
		mainTable.add(statsTable).colspan(3).expandX().fill();
		mainTable.row();
		mainTable.add(createDivider(255, 255, 255, 0.4f)).height(1).expandX().fill().pad(5);
		mainTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.history));
		mainTable.add(createDivider(255, 255, 255, 0.4f)).height(1).expandX().fill().pad(5);

		mainTable.row().spaceTop(0);
		mainTable.add(scrollPane).colspan(3).expand().fill();

		// sub main table

		Table subMainTable = GameContext.uiTheme.createTable();
		topPanelTable.top();
		subMainTable.add(topPanelTable).colspan(2).expand().fill().top();
		subMainTable.row();
		subMainTable.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).height(10).expandX().fillX().colspan(2);
		subMainTable.row();
		bottomPanelTable.bottom();
		subMainTable.add(bottomPanelTable).expandX().fill();
		subMainTable.add(attackButton).spaceLeft(5).minWidth(100).height(100);

		mainTable.setBackground(panelBackground);
		mainTable.pad(40);

		subMainTable.setBackground(panelBackground);
		subMainTable.pad(40);

		// ///////////////////////// END - INIT WIDGETS /////////////////////////

		panel.add(mainTable).expandY().fill();
		// The stats/history table and the tower/hero table sit side by side in the panel's single
		// row.
		panel.add(subMainTable).expand().fill().padTop(2).padBottom(2);

		// Add listeners

		claimButton.addListener(new AdPointClaimListener(this));
		// Listeners are attached only after every widget exists, since they hold references to
		// this scene and to wrappers built above.
		focusNavigator.addFocusable(claimButton);

		towerUpgradeButton.addListener(new TowerUpgradeListener(this, towerStackWrapper));
		focusNavigator.addFocusable(towerUpgradeButton);

		boostButton.addListener(new BoostHouseListener(this, towerStackWrapper));
		focusNavigator.addFocusable(boostButton);
		focusNavigator.linkNeighbors(boostButton, towerUpgradeButton, null, null, null);

		heroButton.addListener(new HeroPickListener(this));
		focusNavigator.addFocusable(heroButton);

		heroUpgradeButton.addListener(new UpgradeTowerListener(this, heroStack));
		focusNavigator.addFocusable(heroUpgradeButton);

		attackButton.addListener(new DemolishTowerListener(this));
		focusNavigator.addFocusable(attackButton);
		// The attack button gets the initial focus even though it starts disabled until a hero is
		// applied.
		focusNavigator.focusActor(attackButton);

		// init
		initHouse();

		// initHouse is started last because its callbacks fill the widgets built above. The close
		// button is raised so it draws over the panels just added.
		closeButton.toFront();
	}

	@Override
	public void dispose() {
		super.dispose();
		assets.dispose();
		updater.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The bag holding the house icon is created only when isFirstCall is true. A call without it
		// before that would find assets unset.
		if (isFirstCall) {
			ResourceGroup res = new ResourceGroup();
			res.add(houseData.icon);
			// The bag is replaced on each first call, and later calls only advance it and report
			// its progress from 0 to 1.
			assets = GameContext.assetLoader.loadGroupInNewBag(res);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag assets = super.createResources();

		ResourceGroup res = new ResourceGroup();
		res.add(GameContext.gameAssets.backgroundTexture);
		res.add(GameContext.gameAssets.commonHeroBorder);
		res.add(GameContext.gameAssets.commonHighlighter);
		res.addPointers(GameContext.gameAssets.attackLvUp, GameContext.gameAssets.attackLvDown);
		res.add(GameContext.gameAssets.commonPanelGroup);
		res.add(GameContext.gameAssets.commonTooltip);
		res.add(GameContext.gameAssets.attackBoostIcon);
		res.addPointers(GameContext.gameAssets.buttonNoelEffect, GameContext.gameAssets.soundBoost);
		res.add(GameContext.gameAssets.commonPanelGroupSmallAlt);
		res.addPointers(GameContext.gameAssets.commonPanelGroupSmall, GameContext.gameAssets.commonTitlePackage);

		assets = GameContext.assetResolver.loadGroup(assets, res);

		return assets;
	}

	@Override
	public boolean onBackPressed() {
		close();
		return true;
	}

	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		updater.update(deltaTime);

		// The upgrade button is released only when both a new price was applied and the client has
		// no request in flight.
		if (upgradePending && HttpClient.isIdle()) {
			towerUpgradeButton.setDisabled(false);
			upgradePending = false;
		}
	}

	@Override
	public void onShow() {
		super.onShow();

		GameContext.gameStage.currencyPanel.setFiveStates(false, true, true, true, true);

		if (selectedHeroId != null) {
			updateHero(selectedHeroId);
		}

		AdManager.cancelAd();
		AnalyticsEvents.logScreen("AD_HOUSE_SCENE");
	}

	/**
	 * Scrollable summary of the tower's stats at a given level and boost time. setBoost rebuilds
	 * the summary each time it is called.
	 */
	static class BoostPanel extends Table {
		private final TowerDetails houseState;
		private Table statsTable;

		public BoostPanel() {
			houseState = GameContext.dynamicResources.attackDefend.tower.getDetails();
			statsTable = GameContext.uiTheme.createTable();

			add(GameContext.uiTheme.createRegularLabel(GameContext.translations.boost)).right().expandX();
			row();
			add(GameContext.uiTheme.createScrollPane(true, statsTable)).expand().fill();
		}

		/**
		 * Rebuilds the summary. Each stat is the base value plus the increment at index level
		 * minus one. Boost bonuses are scaled by the share of the maximum boost time still left.
		 */
		public void setBoost(int towerLevel, int boostDuration) {
			statsTable.clear();
			statsTable.top();

			HashMap<String, SimpleEncryptedFloat>[] inc = houseState.incLevels;
			SkillDetails skillDetails = houseState.getSkills(towerLevel)[0].details;
			int iTowerLevel = towerLevel - 1;
			// For example, 1800 seconds left out of a 3600 maximum gives 0.5. The float multiply
			// avoids integer division, which would give 0.
			float tmpBnsBoostDuration = (boostDuration * 1.0f) / GameContext.dynamicResources.attackDefend.maxBoostDuration.get();

			final long health = houseState.health.get() + UpgradeCalculator.getLevelValueInt(inc, iTowerLevel, "health");
			final int armor = houseState.armor.get() + UpgradeCalculator.getLevelValueInt(inc, iTowerLevel, "armor");
			// Boost armor is rounded up after scaling. A base of 10 plus an increment of 4 at half
			// duration gives ceil(7.0) = 7, and 15 at half gives 8. Boost damage is computed the
			// same way.
			final int boostArmor = MathUtils.ceil((houseState.boostArmor.get() + UpgradeCalculator.getLevelValueInt(inc, iTowerLevel,
					"boost_armor"))
					* tmpBnsBoostDuration);

			final int damage = skillDetails.damage.get() + UpgradeCalculator.getLevelValueInt(skillDetails.incLevels, iTowerLevel, "damage");
			final int boostDamage = MathUtils.ceil((houseState.boostDamage.get() + UpgradeCalculator.getLevelValueInt(inc, iTowerLevel,
					"boost_damage"))
					* tmpBnsBoostDuration);

			final float bonusHealthRatio = houseState.reflectDamageRatio.get();
			final float bonusHealthRatioNew = bonusHealthRatio
					+ UpgradeCalculator.getLevelValue(inc, iTowerLevel, "reflect_damage_ratio");

			String tmpDuration;
			if (boostDuration > 0) {
				// The time is split into hours, minutes and seconds, and zero parts are left out.
				// For example, 3725 seconds becomes 1 hour, 2 minutes and 5 seconds, while 3600
				// shows only the hour.
				final int hour = boostDuration / 3600;
				final int min = MathUtils.floor((boostDuration - hour * 3600) / 60.0f);
				final int sec = boostDuration - hour * 3600 - min * 60;
				com.badlogic.gdx.utils.StringBuilder builder = StringFormat.buildShared(GameContext.translations.boost_duration_colon_space);
				if (hour > 0)
					builder.append(hour).append(GameContext.translations.hour_space);
				if (min > 0)
					builder.append(min).append(GameContext.translations.minute_space);
				if (sec > 0)
					builder.append(sec).append(GameContext.translations.second_space);
				tmpDuration = builder.toString();

			} else {
				tmpDuration = GameContext.translations.boost_duration_none;
			}

			int nextMax;
			// The next level's cap is shown only while a further increment row exists. With 5 rows
			// and tower level 5, the index is 4, which is not below 4, so the cap is -1 and no row
			// is added.
			if (iTowerLevel < inc.length - 1) {
				nextMax = houseState.maxAdPointCanHold.get() + UpgradeCalculator.getLevelValueInt(inc, iTowerLevel + 1, "max_ad_point_can_hold");
			} else {
				nextMax = -1;
			}

			Label healthDesc = GameContext.uiTheme.createRegularLabel(StringFormat.groupedShared(health));
			healthDesc.setColor(UiTheme.lightColor);
			Label healthOp = GameContext.uiTheme.createRegularLabel("-");
			healthOp.setColor(UiTheme.yellowColor);

			Label armorDesc = GameContext.uiTheme.createRegularLabel(StringFormat.groupedShared(armor));
			armorDesc.setColor(UiTheme.lightColor);
			Label armorOp2 = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared('+', StringFormat.groupedShared(boostArmor)));
			armorOp2.setColor(UiTheme.yellowColor);

			Label damageDesc = GameContext.uiTheme.createRegularLabel(StringFormat.groupedShared(damage));
			damageDesc.setColor(UiTheme.lightColor);
			Label damageOp2 = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared('+', StringFormat.groupedShared(boostDamage)));
			damageOp2.setColor(UiTheme.yellowColor);

			Label bonusHealthRatioDesc;
			Label bonusHealthRatioOp;
			// The reflect ratio is shown only when positive. It is scaled by 100 before rounding
			// and the percent sign is added. The row below is added under the same test, so the
			// null labels are never added.
			if (bonusHealthRatioNew > 0) {
				bonusHealthRatioDesc = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared(StringFormat.round2(100.0f * bonusHealthRatioNew), '%'));
				bonusHealthRatioDesc.setColor(UiTheme.lightColor);
				bonusHealthRatioOp = GameContext.uiTheme.createRegularLabel("-");
				bonusHealthRatioOp.setColor(UiTheme.yellowColor);
			} else {
				bonusHealthRatioDesc = null;
				bonusHealthRatioOp = null;
			}
			Label durationDesc = GameContext.uiTheme.createRegularLabel(tmpDuration);

			LabeledActor maxNextDesc;
			// The cyan next-max line is built only for a non-negative cap and is appended last,
			// after the duration row.
			if (nextMax >= 0) {
				maxNextDesc = GameContext.uiTheme.createCyanLabel(StringFormat.buildShared(GameContext.translations.next_max_colon_space, nextMax));
			} else {
				maxNextDesc = null;
			}

			statsTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.health)).left().expandX();
			statsTable.add(healthDesc).left().spaceLeft(10).expandX();
			statsTable.add(healthOp).right().spaceLeft(10).expandX();

			statsTable.row().spaceTop(5);
			statsTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.armor)).left().expandX();
			statsTable.add(armorDesc).left().spaceLeft(10).expandX();
			statsTable.add(armorOp2).right().spaceLeft(10).expandX();

			statsTable.row().spaceTop(5);
			statsTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.damage)).left().expandX();
			statsTable.add(damageDesc).left().spaceLeft(10).expandX();
			statsTable.add(damageOp2).right().spaceLeft(10).expandX();

			if (bonusHealthRatioNew > 0) {
				statsTable.row().spaceTop(5);
				statsTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reflect)).left().expandX();
				statsTable.add(bonusHealthRatioDesc).left().spaceLeft(10).expandX();
				statsTable.add(bonusHealthRatioOp).right().spaceLeft(10).expandX();
			}

			statsTable.row().spaceTop(5);
			statsTable.add(durationDesc).colspan(3);

			if (maxNextDesc != null) {
				statsTable.row().spaceTop(5);
				statsTable.add(maxNextDesc).colspan(3);
			}

		}
	}
}
