/*
 * Popup that lists the current hero and the profile's owned heroes side by side in a scroll pane,
 * one column per hero, so the player can choose, sell or upgrade a hero. Loading happens in two
 * parts: createResources loads the shared avatar, border and shadow images, while getFraction
 * loads per-hero card assets into the separate heroAssets bag. create builds the list once and
 * keeps its cell so refresh can swap in a freshly built list after a sale. The listener classes
 * hold a reference back to this scene; SelectHeroListener2 writes result and closes it. Flags come
 * from the constructors or from the fluent setters, which must be called before create to affect
 * the first build.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.PopupScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UpgradeStatsPanel;

import java.util.List;

@SuppressWarnings("unchecked")
public class HeroChooseScene extends PopupScene<String> {

	private String selectedLid;

	private ResourceBag heroAssets;
	private List<String> excludedLids;
	private Cell<?> heroTableCell;
	private Actor focusedActor;

	private final boolean showUpgrade;
	private final boolean showModel;
	private final boolean allowCurrentSelect;
	private final String highlightLid;
	private final boolean ignoreRequirements;
	private final boolean canPurchase;
	/**
	 * Unboxed when compared with each hero's index, so it must not be null; 0 keeps every hero
	 * whose index is at least 0.
	 */
	private final Integer minLevel;
	final boolean showCurrent;
	private boolean forceSelectable;

	public HeroChooseScene() {
		this(null);
	}

	/**
	 * Upgrades hidden, current hero shown and selectable, models shown, requirements enforced, no
	 * level floor.
	 */
	public HeroChooseScene(String highlightLid) {
		this(false, true, true, highlightLid, true, false, 0);
	}

	public HeroChooseScene(boolean showUpgrade, boolean showCurrent,
			boolean allowCurrentSelect, boolean showModel) {
		this(showUpgrade, showCurrent, allowCurrentSelect, null, showModel,
				false, 0);
	}

	public HeroChooseScene(boolean showUpgrade, boolean showCurrent,
			boolean allowCurrentSelect, boolean showModel, Integer minLevel) {
		this(showUpgrade, showCurrent, allowCurrentSelect, null, showModel,
				false, minLevel);
	}

	public HeroChooseScene(boolean showUpgrade, boolean showCurrent,
			boolean allowCurrentSelect, boolean showModel,
			boolean ignoreRequirements, Integer minLevel) {
		this(showUpgrade, showCurrent, allowCurrentSelect, null, showModel,
				ignoreRequirements, minLevel);
	}

	public HeroChooseScene(boolean showUpgrade, boolean showCurrent,
			boolean allowCurrentSelect, String highlightLid, boolean showModel,
			boolean ignoreRequirements, Integer minLevel) {
		// The popup takes 80% of the view width and 90% of the view height.
		super(GameConfig.VIEW_WIDTH * 0.8f, GameConfig.VIEW_HEIGHT * 0.9f,
				true);
		this.showUpgrade = showUpgrade;
		this.showCurrent = showCurrent;
		this.allowCurrentSelect = allowCurrentSelect;
		this.highlightLid = highlightLid;
		this.showModel = showModel;
		this.ignoreRequirements = ignoreRequirements;
		this.minLevel = minLevel;
		// Fixed for the life of the scene: selling is offered when matchmaking is enabled or the
		// dynamic constants allow hero selling.
		this.canPurchase = GameConfig.ENABLE_MATCHMAKING
				|| GameContext.dynamicResources.constants.allowToSellHero;
	}

	private void clearNewHeroFlag() {
		GameContext.profile.hasNewHero = false;
	}

	/**
	 * Needs heroAssets from getFraction. Rebuilt from scratch on every refresh, which also resets
	 * focusedActor.
	 */
	private ScrollPane buildHeroList() {
		Profile profile = GameContext.profile;

		Table heroesTable = GameContext.uiTheme.createTable();
		DynamicData.CampaignEntry[] heroEntries = ArrayHelper
				.heroesFromIds(GameContext.profile.heroes);
		// One more than the owned list because slot 0 is always the profile's current hero.
		int heroesCount = heroEntries.length + 1;

		for (int i = 0; i < heroesCount; ++i) {
			DynamicData.CampaignEntry hero;
			if (i == 0) {
				// The current hero comes first.
				hero = GameContext.dynamicResources
						.getCampaign(GameContext.profile.hero);
			} else {
				hero = heroEntries[i - 1];
			}
			// Heroes below the floor are dropped entirely, with no column or divider; for example
			// minLevel 3 skips a hero with index 2, and if that is the current hero focusedActor
			// is not set in this pass.
			if (hero.getIndex() < minLevel) {
				continue;
			}
			boolean excluded = (excludedLids != null)
					&& (excludedLids.contains(hero.lid));
			// Exclusion always wins over forceSelectable; forceSelectable only bypasses the
			// availability check.
			boolean selectable = (!excluded)
					&& (forceSelectable || ProfileRewards.isHeroAvailable(
							hero.lid, ignoreRequirements));
			boolean selected = (selectedLid != null)
					&& (selectedLid.equals(hero.lid));
			DynamicData.HeroStats heroStats = hero.getStats();

			Table entryTable = GameContext.uiTheme.createTable().top().left();

			// Name + level
			int level = GameContext.profile.upgradeData.getLevelIndexOf(hero.lid);
			Label heroLevelLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.level_btmp(level + 1));
			heroLevelLabel.setColor(Color.YELLOW);
			// The avatar frame comes from the scene's own resources (createResources), not from
			// heroAssets.
			ImageLabelTable panel = new ImageLabelTable(hero.name,
					new TextureRegionDrawable(resources.getResourceAs(
							GameContext.gameAssets.avatarHero,
							TextureRegion.class)));
			panel.getLabel().setColor(Color.YELLOW);
			panel.row();
			panel.add(heroLevelLabel);
			panel.getImage().setColor(0.0f, 0.0f, 0.0f, 0.75f);
			entryTable.add(panel).fillX();
			entryTable.row();

			// Model
			Stack stack;
			if (showModel) {
				// Needs the model assets that getFraction collects for the same showModel flag.
				ReflectiveEntityPrototype proto = heroAssets
						.getResourceAs(hero.variantEntity,
								ReflectiveEntityPrototype.class);
				Image pedestal = new Image(resources.getResourceAs(
						GameContext.gameAssets.inBattleShadow, TextureRegion.class));
				Image plane = new Image(resources.getResourceAs(
						GameContext.gameAssets.shopHeroBorder, TextureRegion.class));
				Container<?> planeContainer = new Container<Actor>(plane);
				// Equal and opposite padding shifts the border image 90 units down inside the
				// stack.
				planeContainer.padBottom(-90).padTop(90);
				pedestal.setScaling(Scaling.none);
				plane.setScaling(Scaling.none);
				HeroModelActor model = new HeroModelActor(proto);
				stack = new Stack();
				stack.add(pedestal);
				stack.add(planeContainer);
				stack.add(model);
				// The model stack spans one column per skill and is 150 tall.
				entryTable.add(stack).expand().fill().colspan(hero.getStats().skills.length).height(150);
				stack.toBack();
				entryTable.row();
			} else {
				ButtonActorStack heroButton = GameContext.uiTheme.createSlotWithBadge(
						heroAssets, hero, null);
				stack = new Stack();
				stack.add(heroButton);
				entryTable.add(stack).expand().fill().colspan(hero.getStats().skills.length).size(150);
				entryTable.row();
			}

			// Exactly one action row is chosen: sell when selling is allowed, at least one owned
			// hero exists and this hero is selectable; otherwise upgrade when showUpgrade is set;
			// otherwise a disabled placeholder.
			if (canPurchase && heroesCount > 1 && selectable) {
				// Sell.
				EncryptedInt totalCost = new EncryptedInt(ArrayHelper.calcHeroTotalCost(hero, profile.upgradeData));
				TripleStatButton upgradeButton = new TripleStatButton(GameContext.translations.sell, totalCost.get(), 0, TripleStatButton.Mode.Upgrade);
				upgradeButton.addListener(new SellHeroListener(this, hero, totalCost));
				focusNavigator.addFocusable(upgradeButton);
				entryTable.add(upgradeButton);
				entryTable.row();
			} else if (showUpgrade) {
				// Upgrade
				TripleStatButton upgradeButton = new TripleStatButton(GameContext.translations.upgrade, 0, 0, TripleStatButton.Mode.Upgrade);
				Button maxButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.max_UP);
				maxButton.setDisabled(true);
				Container<Actor> slot = new Container<Actor>().fill();
				EncryptedInt price = new EncryptedInt(0);
				// The refresher and the upgrade listener share the same price holder, so a click
				// always charges the price currently shown; it runs once now to fill the slot and
				// again after each upgrade.
				Runnable pr = new PriceRefresher(this, price, hero, profile, upgradeButton, slot, maxButton);
				pr.run();
				upgradeButton.addListener(new UpgradeClickListener2(this, price, profile, hero, heroLevelLabel, pr, stack));
				focusNavigator.addFocusable(upgradeButton);
				entryTable.add(slot).minWidth(150);
				entryTable.row();
			} else if (canPurchase || showUpgrade) {
				// Add placeholder button.
				Button maxButton = GameContext.uiTheme.createPrimaryButton("");
				maxButton.setDisabled(true);
				entryTable.add(maxButton).width(150);
				entryTable.row();
			}

			// Stats
			UpgradeStatsPanel statsPanel = new UpgradeStatsPanel(false);
			statsPanel.setTouchEnabled(true);
			statsPanel.setUpgradeData(GameContext.profile.upgradeData);
			statsPanel.setPreview(false);
			statsPanel.showHeroUpgrade(hero, false);
			entryTable.add(statsPanel).height(100).expandX().fill();
			entryTable.row();

			// Skills
			SlotTable slotTable = new SlotTable(false,
					this.focusNavigator).setCellSpacing(1);
			slotTable.setCellSize(48f);
			slotTable
					.setUnitsWithData(
							heroAssets,
							heroStats.skills,
							GameContext.profile.upgradeData,
							UiHelper.createSkillCallback(heroStats.skills,
									level, GameContext.profile.upgradeData,
									null, true));
			entryTable.add(slotTable);			

			// 'Choose' button
			TextButton bottomButton;
			// A ClickListener is used here because a disabled button fires no change event but
			// still receives clicks, so tapping explains why the hero cannot be chosen.
			if (!selectable && !selected) {
				bottomButton = GameContext.uiTheme.createPrimaryButton(excluded ? GameContext.translations.select
						: GameContext.translations.unavailable);
				bottomButton.setDisabled(true);
				bottomButton
						.addListener(new HeroClickListener(this, excluded, hero));
				focusNavigator.addFocusable(bottomButton);
			} else {
				// Label priority: unselect for the already-selected hero, then current for slot 0
				// when showCurrent is set, otherwise select.
				bottomButton = GameContext.uiTheme.createPrimaryButton(selected ? GameContext.translations.unselect
						: (((i == 0) && showCurrent) ? GameContext.translations.current
								: GameContext.translations.select));
				// Slot 0 is forced to a disabled current button when it may not be reselected; the
				// change listener is still attached but a disabled button does not fire it.
				if ((i == 0) && (!this.allowCurrentSelect)) {
					bottomButton.setText(GameContext.translations.current);
					bottomButton.setDisabled(true);
				}
				bottomButton.addListener(new SelectHeroListener2(this, hero));
			}
			entryTable.row().spaceTop(10);
			entryTable.add(bottomButton).fill(0.8f, 1f);
			focusNavigator.addFocusable(bottomButton);

			if (i == 0) {
				// Only the first column's choose button is remembered; create gives it focus.
				focusedActor = bottomButton;
			}

			heroesTable.add(entryTable).top().left().fill().spaceLeft(10);
			// A divider follows every column except the last; for example two owned heroes give
			// three columns and two dividers.
			if (i < heroEntries.length) {
				heroesTable
						.add(new Image(GameContext.uiTheme.getFramePatchDrawable()))
						.fillY().padBottom(50).spaceLeft(10);
			}

			// Every hero in the same family as highlightLid gets its own focus popup, so several
			// columns can be highlighted.
			if (highlightLid != null
					&& ArrayHelper.isSameHeroFamily(hero.lid, highlightLid)) {
				new FocusPopup(stage, entryTable, false);
			}
		}

		ScrollPane scroller = GameContext.uiTheme.createScrollPane(true, heroesTable);
		// Scrolling stays enabled on both axes.
		scroller.setScrollingDisabled(false, false);
		return scroller;
	}

	final void refresh() {
		// heroTableCell is set in create, so refresh must not run before create.
		heroTableCell.setActor(buildHeroList());
	}

	public HeroChooseScene setForceSelectable(boolean selectable) {
		forceSelectable = selectable;
		return this;
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}

	/**
	 * The list is kept as given and queried with contains on each build; it may be null for no
	 * exclusions.
	 */
	public HeroChooseScene setExcludedLids(List<String> lids) {
		this.excludedLids = lids;
		return this;
	}

	/**
	 * Takes effect on the next build, from create or refresh.
	 */
	public HeroChooseScene setSelectedLid(String selectedLid) {
		this.selectedLid = selectedLid;
		return this;
	}

	@Override
	public void create() {
		super.create();

		// The panel is shifted 45 units down.
		panel.moveBy(0, -45);

		// The cell is kept so refresh can replace its actor later.
		heroTableCell = panel.add(buildHeroList()).expand().fill();
		panel.row().spaceTop(15);
		// Null when the current hero was filtered out by minLevel.
		if (focusedActor != null) {
			focusNavigator.focusActor(focusedActor);
		}

		// Opening the list clears the profile's new-hero flag.
		clearNewHeroFlag();

		this.showCenteredTitle(GameContext.translations.heroes, -130, 30);
	}

	@Override
	public void dispose() {
		super.dispose();
		// heroAssets comes from getFraction, not from createResources, so it is disposed here
		// separately.
		heroAssets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call must pass true, or heroAssets is still null when update() runs.
		if (isFirstCall) {
			ResourceGroup group = new ResourceGroup();
			DynamicData.CampaignEntry[] heroes = ArrayHelper
					.heroesFromIds(GameContext.profile.heroes);
			for (DynamicData.CampaignEntry hero : heroes) {
				ResourceCollector.addCardAssetsOptional(group, hero, showModel);
			}
			// The current hero is added only when the profile has one.
			if (GameContext.profile.hero != null) {
				DynamicData.CampaignEntry hero = GameContext.dynamicResources
						.getCampaign(GameContext.profile.hero);
				ResourceCollector.addCardAssetsOptional(group, hero, showModel);
			}

			heroAssets = GameContext.assetLoader.loadGroupInNewBag(group);
		}
		heroAssets.update();

		return heroAssets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// The parent's resources are extended with the avatar frame, hero border and shadow images
		// used in every column.
		final ResourceBag parentAssetLoader = super.createResources();
		ResourceGroup group = new ResourceGroup();
		group.add(GameContext.gameAssets.avatarHero);
		group.addPointers(GameContext.gameAssets.shopHeroBorder,
				GameContext.gameAssets.inBattleShadow);
		return GameContext.assetResolver.loadGroup(parentAssetLoader, group);
	}

	@Override
	public boolean onBackPressed() {
		// Returning true consumes the back press after closing the popup.
		this.close();
		return true;
	}

	@Override
	public void onShow() {
		super.onShow();

		// While the list is shown the currency panel is hidden and any pending ad is cancelled.
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("HERO_CHOOSE_SCENE");
	}
}
