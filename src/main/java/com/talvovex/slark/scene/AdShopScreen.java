/*
 * Shows an ad-point shop of heroes, units and equipment, built from the shop section of the
 * dynamic catalog and the player's saved shop state. The first getFraction call creates the asset
 * bag for every catalog item, and later calls advance its loading. create then hands that bag to a
 * RandomShopPanel, along with the stage executor and an ItemSelectionListener that decides each
 * purchase. update ticks the executor so the panel's scheduled work runs. dispose releases both
 * the bag and the executor, so it needs getFraction to have run first.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdShopUserData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.RandomShopPanel;

public class AdShopScreen extends PanelScene {

	private ResourceBag assets;

	/**
	 * Executor given to the shop panel, ticked in update and disposed with the screen.
	 */
	private final TaskExecutor stage = new TaskExecutor();

	/**
	 * Catalog shop configuration, read once in the constructor: amount, price ratio, item name
	 * lists, refresh interval and refresh prices.
	 */
	private final AttackDefendData.AttackDefendShop dataCatalog;

	/**
	 * The player's persisted shop state: the items currently offered and the last auto-refresh
	 * time, passed into the panel.
	 */
	private final AdShopUserData adShopData;

	public AdShopScreen() {
		// The panel is 75% of the screen width and 90% of its height.
		super(GameConfig.SCREEN_WIDTH * 0.75f, GameConfig.SCREEN_HEIGHT * 0.9f, true);
		dataCatalog = GameContext.dynamicResources.attackDefend.shop;
		adShopData = GameContext.profile.adShopUserData;
	}

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}

	@Override
	public void create() {

		super.create();

		panel.moveBy(0, -45);

		Label description = GameContext.uiTheme.createLabelNoWidth(GameContext.translations.rooks_exchange_description, Align.center, true);

		ItemSelectionListener selectionListener = new ItemSelectionListener(this);

		// The panel is built from the catalog lists plus the saved current items. It reads item
		// images from the bag made in getFraction, and it asks selectionListener whether each
		// purchase goes through.
		final RandomShopPanel itemTable = new RandomShopPanel(2, dataCatalog.amount,
			RandomShopPanel.ShopMode.BuyWithAdPoint, false, true, true,
			dataCatalog.priceRatio, dataCatalog.heroes, dataCatalog.units,
			dataCatalog.equipments, dataCatalog.autoRefreshInterval,
			dataCatalog.refreshGemsPrices, adShopData.currentHeroes,
			adShopData.currentUnits, adShopData.currentEquipments,
			adShopData.lastAutoRefreshTime, assets, stage, selectionListener,
			focusNavigator, true, true, true);

		// The nine-patch keeps 30-pixel borders on every side. Its texture comes from
		// commonPanelGroup, which createResources adds to the resources bag.
		itemTable.setContainerBackground(
				new NinePatchDrawable(
						new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup,
								TextureRegion.class), 30, 30, 30, 30)), false);
		itemTable.setContentPadding(10, 10, 10, 10);

		panel.add(description).fill();
		panel.row().spaceTop(5);
		panel.add(itemTable).expand().fill();

		showCenteredTitle(GameContext.translations.rooks_exchange, 0, 30);

	}

	@Override
	public void dispose() {
		super.dispose();
		assets.dispose();
		stage.dispose();
	}

	/**
	 * The first call builds a group from the catalog's hero, unit and equipment names and starts
	 * loading it into a new bag. Every call then advances that loading and returns its progress.
	 */
	@Override
	public float getFraction(boolean isFirstTime) {
		if (isFirstTime) {
			ResourceGroup resourceGroup = new ResourceGroup();
			ResourceCollector.addNameListAssets(resourceGroup, dataCatalog.heroes, dataCatalog.units, dataCatalog.equipments);
			assets = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
		}
		assets.update();
		return assets.getLoadProgress();
	}

	@Override
	public ResourceBag createResources() {
		// Extends the parent's bag with the two common panel groups; create uses commonPanelGroup
		// for the item container background.
		ResourceBag parentResources = super.createResources();

		ResourceGroup resourceGroup = new ResourceGroup();
		resourceGroup.add(GameContext.gameAssets.commonPanelGroupSmall);
		resourceGroup.add(GameContext.gameAssets.commonPanelGroup);

		return GameContext.assetResolver.loadGroup(parentResources, resourceGroup);
	}

	@Override
	public boolean onBackPressed() {
		close();
		// Returning true marks the back press as handled after the screen closes.
		return true;
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		stage.update(dt);
	}

	@Override
	public void onShow() {
		super.onShow();
		// Sets the shared currency panel's five flags for this screen; RegionTopScreen makes the
		// same call with the third flag false.
		GameContext.gameStage.currencyPanel.setFiveStates(false, false, true, false, true);
		AdManager.cancelAd();
		AnalyticsEvents.logScreen("AD_SHOP_SCENE");
	}
}
