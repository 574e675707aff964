/*
 * Guild shop dialog that shows a random stock of heroes, units, equipment and cosmetics bought
 * with guild points. getFraction() first loads a separate bag with the assets for every item name
 * the shop config lists. create() then hands that bag, the shop config, the profile's current
 * stock and a purchase listener to a RandomShopPanel. requestQueue is advanced in update() and
 * given to the panel for its queued work. dispose() releases both.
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
import com.talvovex.slark.common.model.GuildShopUserData;
import com.talvovex.slark.dynamic.DynamicData.Guild;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.RandomShopPanel;

public class GuildShopScene extends PanelScene {

    /**
     * Filled in getFraction(), which must finish before create() passes it to the shop panel.
     */
    private ResourceBag shopAtlas;
    private final TaskExecutor requestQueue = new TaskExecutor();

    /**
     * Left package-visible so the purchase listener can look up cosmetic records.
     */
    final Guild.GuildShop gameData = GameContext.dynamicResources.guild.shop;
    private final GuildShopUserData shopUserData = GameContext.profile.guildShopUserData;

    public GuildShopScene() {
        super(GameConfig.SCREEN_WIDTH * 0.80f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
    }

    @Override
    public Transition getTransition() {
        // Uses the loading scene as the transition while getFraction() loads shop assets.
        return new LoadingScene();
    }

    @Override
    public void create() {
        super.create();

        panel.moveBy(0f, -45f);

        Label descriptionLabel = GameContext.uiTheme.createLabelNoWidth(GameContext.translations.guild_shop_description, Align.center, true);
        GuildShopPurchaseListener listener = new GuildShopPurchaseListener(this);
        // Static item lists and prices come from the config, and the current stock and last
        // auto-refresh time come from the profile. setData() adds the cosmetic config and the
        // current cosmetic stock after construction.
        RandomShopPanel shopPanel = new RandomShopPanel(
                2,
                gameData.amount,
                RandomShopPanel.ShopMode.BuyWithGuildPoint,
                false,
                true,
                true,
                gameData.priceRatio,
                gameData.heroes,
                gameData.units,
                gameData.equipments,
                gameData.autoRefreshInterval,
                gameData.refreshGemsPrices,
                shopUserData.currentHeroes,
                shopUserData.currentUnits,
                shopUserData.currentEquipments,
                shopUserData.lastAutoRefreshTime,
                shopAtlas,
                requestQueue,
                listener, focusNavigator,
                true, true, false
        ).setData(gameData.cosmeticItems, shopUserData.currentCosmetics);

        // Panel background is a nine-patch cut with 30-pixel borders from the small panel texture
        // that createResources() loads.
        NinePatch solid = new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 30, 30, 30, 30);

        shopPanel.setContainerBackground(new NinePatchDrawable(solid), false);
        shopPanel.setContentPadding(10f, 10f, 10f, 10f);

        panel.row().spaceTop(0f);
        panel.add(descriptionLabel).fill();
        panel.row().spaceTop(5f);
        panel.add(shopPanel).expand().fill();
        showCenteredTitle(GameContext.translations.guild_shop, 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        shopAtlas.dispose();
        requestQueue.dispose();
    }

    @Override
    public float getFraction(boolean firstUpdate) {
        if (firstUpdate) {
            ResourceGroup shopResourceGroup = new ResourceGroup();
            // Cosmetic item names are the map keys, copied into an array the size of the map, and
            // loaded with the hero, unit and equipment names.
            ResourceCollector.addNameListAssetsWithExtra(shopResourceGroup, gameData.heroes, gameData.units, gameData.equipments, gameData.cosmeticItems.keySet().toArray(new String[gameData.cosmeticItems.size()]));
            shopAtlas = GameContext.assetLoader.loadGroupInNewBag(shopResourceGroup);
        }
        shopAtlas.update();
        return shopAtlas.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();
        ResourceGroup group = new ResourceGroup();
        // Adds the guild shop asset and the small panel texture to the base scene resources;
        // create() needs the panel texture for its background.
        group.add(GameContext.gameAssets.guildShop);
        group.add(GameContext.gameAssets.commonPanelGroupSmall);
        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {
        close();
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        requestQueue.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Sets the currency panel for the guild shop, cancels any pending ad and logs the screen
        // name for analytics.
        GameContext.gameStage.currencyPanel.setStates(false, false, true, false, false, true, 0f);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("GUILD_SHOP_SCENE");
    }


}
