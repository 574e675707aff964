/*
 * Shows the details of one hero, unit, equipment or skill in a panel, with arrows to walk through
 * the list the entry came from. A caller creates the dialog with newInstance, then calls the
 * setter for its kind. That setter stores the list, finds the entry's index and builds a fresh
 * DetailPanel. getFraction loads icons into itemAssets, and create then lays out the view, which
 * reads those assets, and adds the arrows. Later setter calls from ArrowChangeListener replace the
 * view, and refresh puts the new view in the cell.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.TripleStatButton;

public class ItemDetailsDialog extends PanelScene {

	/**
	 * These fields are package-private so ArrowChangeListener can pass the current state back into
	 * the setters when an arrow is clicked.
	 */
	DynamicData.BossLevelEntry[] skills;
	private DynamicData.BossLevelEntry skill;
	private DynamicData.CampaignEntry hero;
	int skillLevel;

	DynamicData.AttackDefendEntry[] units;
	DynamicData.Equipment[] equipment;
	private ResourceBag itemAssets;
	private DetailPanel view;
	private Cell<?> viewCell;

	private DynamicData.AttackDefendEntry unit;
	private DynamicData.Equipment equip;
	DynamicData.Equipment[] equipList;
	int[] equipLevels;
	boolean hasUpgrades;
	boolean locked;
	int level;

	private Button prevButton;
	Button nextButton;
	/**
	 * Position of the shown entry in the list for the current kind, or -1 when indexOf does not
	 * find it.
	 */
	int currentIndex;

	UpgradeData upgradeData;
	/**
	 * Fixed at construction. It selects which list the arrows, asset loading and
	 * ArrowChangeListener work with.
	 */
	DetailPanel.Kind kind;

	private ItemDetailsDialog(DetailPanel.Kind kind) {
		super(GameConfig.VIEW_WIDTH * 0.5f,
				GameConfig.VIEW_HEIGHT * 0.8f,
				true, true);
		this.kind = kind;
	}

	/**
	 * Compares by reference, not equals, so the entry must be the same object held in the array. A
	 * null array or a miss gives -1.
	 */
	private static <T> int indexOf(T[] array, T object) {
		if (array == null) {
			return -1;
		}
		for (int i = 0, n = array.length; i < n; i++) {
			if (array[i] == object) {
				return i;
			}
		}
		return -1;
	}

	public static ItemDetailsDialog newInstance(DetailPanel.Kind kind) {
		return new ItemDetailsDialog(kind);
	}

	/**
	 * Hides both arrows, then shows prev only past the first entry and next only before the last.
	 * For example, index 0 of 3 entries shows only next. For kinds with no list, such as Hero,
	 * both arrows stay hidden.
	 */
	private void updateArrows() {
		prevButton.setVisible(false);
		nextButton.setVisible(false);
		DynamicData.CommonData[] source = null;
		switch(kind) {
		case Unit: source = units; break;
		case Equip: source = equipList; break;
		case Skill: source = skills; break;
		}
		if (source != null) {
			if (currentIndex > 0) {
				prevButton.setVisible(true);
			}
			if (currentIndex < source.length - 1) {
				nextButton.setVisible(true);
			}
		}
	}

	/**
	 * Reads view and itemAssets, so a setter and getFraction(true) must have run before create
	 * calls this. viewCell is kept so refresh can swap the actor in place.
	 */
	private void buildLayout() {
		panel.top().left();
		viewCell = panel.add(view).top().left().expand().fill();
		view.setFocusNavigator(focusNavigator);
		view.setAssets(itemAssets).setUiAssets(resources).showDefault();
	}

	/**
	 * Runs after a setter has replaced the view. The new view's buttons must be registered with
	 * the focus navigator again, and the arrows recomputed for the new index.
	 */
	final void refresh() {
		viewCell.setActor(view);
		view.setAssets(itemAssets).build(DetailPanel.ViewMode.Normal);
		registerParts();
		updateArrows();
	}

	/**
	 * Adds whichever of the upgrade, sell and equip buttons the current view provides. Any of them
	 * may be null, and a null button is skipped.
	 */
	private void registerParts() {
		TripleStatButton upgradeButton = view.getUpgradeButton();
		if (upgradeButton != null) {
			focusNavigator.addFocusable(upgradeButton);
		}
		TripleStatButton sellButton = view.getSellButton();
		if (sellButton != null) {
			focusNavigator.addFocusable(sellButton);
		}
		TextButton equipButton = view.getEquipButton();
		if (equipButton != null) {
			focusNavigator.addFocusable(equipButton);
		}
	}

	/**
	 * Hero kind keeps no list, so updateArrows finds no source and both arrows stay hidden.
	 */
	public ItemDetailsDialog setHero(DynamicData.CampaignEntry e, UpgradeData upgradeData,
			DynamicData.Equipment[] equipments, boolean hasUpgrades, boolean locked, int level) {
		this.hero = e;
		this.upgradeData = upgradeData;
		this.equipment = equipments;
		this.hasUpgrades = hasUpgrades;
		this.locked = locked;
		this.level = level;
		this.view = DetailPanel.create(kind, focusNavigator);
		this.view.setItem(hero, upgradeData, equipment, hasUpgrades, locked, level);
		this.view.setHostScene(this);
		return this;
	}

	/**
	 * Short form for an unlocked item with no per-item levels, so style becomes the level.
	 */
	public ItemDetailsDialog setEquipment(DynamicData.Equipment[] equipList, DynamicData.Equipment e, int style) {
		return setEquipment(equipList, e, false, style, null);
	}

	/**
	 * With equipLevels, the level comes from the entry's slot, so equipLevels must be indexed like
	 * equipList. For example, the entry at index 2 with levels {1, 4, 7} gets level 7. Without
	 * equipLevels, style is used; ArrowChangeListener passes 0 as style.
	 */
	public ItemDetailsDialog setEquipment(DynamicData.Equipment[] equipList, DynamicData.Equipment e, boolean locked, int style, int[] equipLevels) {
		this.equipList = equipList;
		this.equip = e;
		this.currentIndex = indexOf(this.equipList, this.equip);
		this.locked = locked;
		this.equipLevels = equipLevels;
		if (this.equipLevels != null) {
			this.level = this.equipLevels[this.currentIndex];
		} else {
			this.level = style;
		}
		this.view = DetailPanel.create(kind, focusNavigator);
		this.view.setEquip(equip, locked, level);
		this.view.setHostScene(this);
		return this;
	}

	/**
	 * level is reset to 0 and the skill level is carried in skillLevel instead.
	 * ArrowChangeListener passes the same skillLevel on, so it carries over when the arrows move
	 * to another skill.
	 */
	public ItemDetailsDialog setBossLevel(DynamicData.BossLevelEntry[] skills, DynamicData.BossLevelEntry e, int skillLevel, UpgradeData upgradeData, 
			DynamicData.Equipment[] equipments, boolean hasUpgrades) {
		this.skills = skills;
		this.skill = e;
		this.currentIndex = indexOf(this.skills, this.skill);
		this.skillLevel = skillLevel;
		this.upgradeData = upgradeData;
		this.equipment = equipments;
		this.hasUpgrades = hasUpgrades;
		this.level = 0;
		this.view = DetailPanel.create(kind, focusNavigator);
		this.view.setSkill(skill, skillLevel, upgradeData, equipments, hasUpgrades);
		this.view.setHostScene(this);
		return this;
	}

	/**
	 * Delegates with locked set to false.
	 */
	public ItemDetailsDialog setUnit(DynamicData.AttackDefendEntry[] units, DynamicData.AttackDefendEntry e, 
			UpgradeData upgradeData,
			DynamicData.Equipment[] equipments,
			boolean hasUpgrades,
			int level) {
		return setUnit(units, e, upgradeData, equipments, hasUpgrades, false, level);
	}

	public ItemDetailsDialog setUnit(DynamicData.AttackDefendEntry[] units, DynamicData.AttackDefendEntry e, 
			UpgradeData upgradeData,
			DynamicData.Equipment[] equipments,
			boolean hasUpgrades,
			boolean locked,
			int level) {
		this.units = units;
		this.unit = e;
		this.currentIndex = indexOf(this.units, this.unit);
		this.upgradeData = upgradeData;
		this.equipment = equipments;
		this.hasUpgrades = hasUpgrades;
		this.locked = locked;
		this.level = level;
		// Each setter builds a new DetailPanel rather than reusing the old one. The new panel is
		// not displayed until create or refresh places it in viewCell.
		this.view = DetailPanel.create(kind, focusNavigator);
		this.view.setUnit(unit, upgradeData, equipment, hasUpgrades, locked, level);
		this.view.setHostScene(this);
		return this;
	}

	@Override
	public void create() {
		super.create();
		panel.moveBy(0, -45);
		buildLayout();
		prevButton = GameContext.uiTheme.createButtonFromStyle(GameContext.uiTheme.getArrowButtonStyle());
		prevButton.setSize(60, 71);
		panel.addActor(prevButton);
		nextButton = GameContext.uiTheme.createButtonFromStyle(GameContext.uiTheme.getArrowButtonStyle());
		// Transform must be on for the scale below to be drawn. The origin at half the width makes
		// the -1 X scale flip the arrow about its own centre, so it keeps its bounds.
		nextButton.setTransform(true);
		nextButton.setSize(60, 71);
		nextButton.setOrigin(nextButton.getWidth() / 2, 0);
		// mirrored copy of the previous arrow
		nextButton.setScaleX(-1);
		panel.addActor(nextButton);
		// Each offset is the arrow's width plus 10, which is -70 for the 60-wide buttons.
		ActorLayouts.alignLeftToCenterY(prevButton, panel, -prevButton.getWidth() - 10);
		ActorLayouts.alignRightCenterYOther(nextButton, panel, -nextButton.getWidth() - 10);

		// One listener serves both arrows and tells them apart by the event's listener actor.
		ChangeListener listener = new ArrowChangeListener(this);

		prevButton.addListener(listener);
		nextButton.addListener(listener);

		// Registers the view's buttons before the arrows and close button join the focus order.
		registerParts();

		focusNavigator.addFocusable(nextButton);
		focusNavigator.addFocusable(prevButton);
		focusNavigator.addFocusable(closeButton);
		// Runs last, so both buttons exist and the currentIndex set by the setter decides their
		// visibility.
		updateArrows();
	}

	@Override
	public void dispose() {
		super.dispose();
		itemAssets.dispose();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		if (isFirstCall) {
			ResourceGroup assets = new ResourceGroup();
			switch(kind) {
			case Hero:
				assets.add(hero.icon);
				break;
			case Unit:
				if (units != null) {
					ResourceCollector.addSpriteArrayAssets(assets, units);
				} else {
					assets.add(unit.icon);
				}
				break;
			case Equip:
				if (equipList != null) {
					ResourceCollector.addSpriteArrayAssets(assets, equipList);
				} else {
					assets.add(equip.icon);
				}
				break;
			case Skill:
				if (skills != null) {
					ResourceCollector.addSpriteArrayAssets(assets, (DynamicData.CommonData[]) skills);
				} else {
					assets.add(skill.icon);
				}
				break;
			}

			itemAssets = GameContext.assetLoader.loadGroupInNewBag(assets);
		} else {
			itemAssets.update();
		}
		return itemAssets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		ResourceBag bag = super.createResources();
		ResourceGroup assets = new ResourceGroup();
		assets.add(GameContext.gameAssets.objectiveNone);
		assets.add(GameContext.gameAssets.objectiveWin);
		return GameContext.assetResolver.loadGroup(bag, assets);
	}

	@Override
	public boolean onBackPressed() {
		// If a CombinationScene is on the scene stack, its content is refreshed before this dialog
		// closes.
		CombinationScene combination = (CombinationScene) GameContext.sceneManager.findScene(CombinationScene.class);
		if (combination != null) {
			combination.refreshContent();
		}
		return super.onBackPressed();
	}

	@Override
	public void onShow() {
		// Runs each time the dialog appears. It hides the currency panel, cancels any pending ad
		// and logs the screen name.
		super.onShow();
		GameContext.gameStage.currencyPanel.hide();
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("DETAILS_VIEW_SCENE");
	}
}
