/*
 * Shows a panel scene with tabs for combos, heroes, an optional heroes package and cosmetics, plus
 * a vertical button rail. getFraction loads the scene's own asset bag (entity prototypes, card and
 * combo contents), and createResources loads the page images read through resources. create builds
 * every tab from both bags, so getFraction(true) must have run before it. The heroes package tab
 * shares heroGrid and refreshAction: HeroGridRefresher redraws the slot row, and purchase checks
 * the selection count before starting a platform purchase. onShow rebuilds the combos and creates
 * a controller listener, which onHide removes; dispose frees the loaded bag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedFloat;
import com.talvovex.jarvis.platform.shared.PurchaseCallback.PurchaseResult;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AcademyEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CosmeticShop;
import com.talvovex.slark.dynamic.DynamicData.CosmeticShop.CosmeticShopItem;
import com.talvovex.slark.dynamic.DynamicData.ShopData.ShopCombo;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.PriceFormatter;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ShopCombos;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.HeroPackageList;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.ItemGridTable;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;

public class ShopScene extends PanelScene {

    /**
     * Chooses which tab create selects at the end; each constant is mapped to a translated tab
     * name passed to tabs.select.
     */
    public static enum Tab {
        Heroes,
        Units,
        Equipments,
        HeroesPackage,
        Cosmetics
    }

    /**
     * A null value skips the whole selection switch in create, leaving the button bar's own
     * default tab.
     */
    private final Tab initialTab;
    /**
     * Not used for tab selection; it is passed to the heroes ItemGridTable's setFocus.
     */
    private final String initialTabName;

    /**
     * Created by the first getFraction call and freed in dispose. It is separate from the
     * inherited resources bag that createResources fills.
     */
    private ResourceBag assets;

    private Table comboTable;
    private ButtonBar tabs;
    private Drawable cardBackground, frameBackground;
    private Drawable coinIcon;
    private Drawable panelBackground;
    private ControllerListener controllerListener;

    /**
     * Both shop fields are captured once at construction from the dynamic resources, so later
     * changes to dynamicResources.shop are not seen through them.
     */
    private DynamicData.ShopData shopData;
    private DynamicData.ShopData.HeroesPackage shopConfig;

    /**
     * Stays null until buildHeroesPackagesTab runs, which only happens when create decides to add
     * the heroes package tab.
     */
    HeroPackageList heroGrid = null;
    private Container<Actor> cosmeticContainer;
    /**
     * Holds the HeroGridRefresher bound to the slot container. It is also handed to heroGrid
     * through setRunnable, and refreshHeroes treats null as "package tab not built".
     */
    private Runnable refreshAction = null;

    public ShopScene() {
        this(null, null);
    }

    public ShopScene(Tab initialTab) {
        this(initialTab, null);
    }

    public ShopScene(Tab initialTab, String initialTabName) {
        // The panel takes 80% of the view width and 84% of the view height.
        super(GameConfig.VIEW_WIDTH * .80f, GameConfig.VIEW_HEIGHT * .84f, false);
        this.initialTab = initialTab;
        this.initialTabName = initialTabName;
        this.shopData = GameContext.dynamicResources.shop;
        this.shopConfig = GameContext.dynamicResources.shop.heroesPackage;
    }

    /**
     * Builds one cosmetic card: a name plate, a portrait border with the hero model overlaid, a
     * roof image, a price row (use count with coin), a details slot and a buy button. Images come
     * from resources, while prototypes and slot art come from assets, so both bags must be loaded.
     */
    private Actor createCosmeticCard(final CosmeticShopItem item) {
        Table root = new Table();
        Table frame = new Table();
        // When this returns non-null, its first string replaces the locally formatted cash price
        // on the buy button.
        ArrayList<String> aliases = GameContext.platform.findInstalledPackages(new String[]{item.lid});
        // The profile's current hero supplies the base model prototype; getFraction adds that
        // hero's card assets to the bag.
        CampaignEntry campaignEntry = GameContext.dynamicResources.campaignsById.get(GameContext.profile.hero);
        final AcademyEntry academyEntry = GameContext.dynamicResources.cosmeticsById.get(item.cosmetic);
        HeroModelActor model = new HeroModelActor();

        Image darkOverlay = new Image(resources.getResourceAs(GameContext.gameAssets.avatarHeroAlt, TextureRegion.class));
        darkOverlay.setFillParent(true);
        // Black at 75% alpha, used as a darkened backing for the yellow name label.
        darkOverlay.setColor(0, 0, 0, .75f);

        Table nameHolder = new Table();
        // The overlay is added with addActor rather than as a cell, so it is not laid out in the
        // table; setFillParent makes it cover the whole name holder.
        nameHolder.addActor(darkOverlay);
        nameHolder.add(GameContext.uiTheme.createLabel(academyEntry.name, Color.YELLOW));

        frame.add(nameHolder).expandX().fill().row();

        Image portrait = new Image(resources.getResourceAs(GameContext.gameAssets.shopHeroBorderSmall, TextureRegion.class));
        // The negative bottom padding pulls the next row up by 170 pixels, so the 150-pixel model
        // sits inside the 200-pixel border instead of below it.
        frame.add(portrait).size(200).padBottom(-170).row();
        frame.add(model).expand().fill().size(150).row();

        nameHolder.toFront();

        Image top = new Image(resources.getResourceAs(GameContext.gameAssets.shopRoof, TextureRegion.class));
        // The 30-pixel negative padding on both sides makes the roof overlap its neighbouring
        // rows.
        frame.add(top).padTop(-30).padBottom(-30).row();

        // Child order before these calls is portrait, model, name plate, roof. Afterwards it is
        // portrait, roof, model, name plate, so the border and roof are drawn first and the model
        // and name stay on top.
        top.toBack();
        portrait.toBack();

        frame.setBackground(frameBackground);
        frame.pad(40);

        root.add(frame).expand().fill().row();

        Table buyButtonHolder = new Table();
        Table priceHolder = new Table();
        priceHolder.add(GameContext.uiTheme.createLabel(StringFormat.grouped(item.useCount.get()), Color.WHITE)).spaceRight(5);

        priceHolder.add(new Image(coinIcon));

        Container<?> priceHolderContainer = new Container<Actor>(priceHolder).fill();
        priceHolderContainer.setBackground(cardBackground);

        buyButtonHolder.add(priceHolderContainer).expand().fill().height(45).spaceRight(5);
        // The slot button opens the details dialog, and it is registered with focusNavigator so
        // controller navigation can reach it.
        ButtonActorStack cardButton = GameContext.uiTheme.createSlotWithCounts(assets, academyEntry, null, null);
        cardButton.addListener(new CardSelectListener(this, academyEntry, item));

        focusNavigator.addFocusable(cardButton);

        buyButtonHolder.add(cardButton).size(44).fill().row();

        Button buyButton;
        // Items with a cash value get a real-money button; any other item is priced with its
        // in-game price on a TripleStatButton.
        if (item.cash != null) {
            String price = aliases != null ? aliases.get(0) : GameContext.platform.language.formatPrice(item.cash.get());
            buyButton = GameContext.uiTheme.createPrimaryButton(price);
        } else {
            buyButton = new TripleStatButton(null, item.price);
        }

        buyButtonHolder.add(buyButton).expand().fill().colspan(2).spaceTop(5);

        root.add(buyButtonHolder).expandX().fill().padLeft(10).padRight(10);

        // Both prototypes are read from the bag that getFraction filled: the current hero's
        // variant entity as the base, and the cosmetic's entity applied on top of it.
        model.setPrototype(assets.getResourceAs(campaignEntry.variantEntity, ReflectiveEntityPrototype.class));
        model.setAcademyModel(academyEntry, assets.getResourceAs(academyEntry.entity, ReflectiveEntityPrototype.class));

        // Each card gets its own callback carrying its item, so a result grants the item that was
        // bought.
        CosmeticPurchaseCallback callback = new CosmeticPurchaseCallback(this, GameContext.taskExecutor, item);
        buyButton.addListener(new BuyListener(this, item, callback));
        focusNavigator.addFocusable(buyButton);

        return root;
    }

    /**
     * Starts the heroes package purchase only when enough heroes are picked. For example, if
     * numHeroesToChoose is 3 and 2 are selected, a toast asks for 3, the selection is cleared and
     * nothing is bought or logged. Past that check, the analytics click is logged on both paths.
     */
    void purchase(String sku, SimpleEncryptedFloat _usd, PurchaseResult callback) {
        if (heroGrid.getSelectedEntries().length < shopConfig.numHeroesToChoose.get()) {
            UiHelper.showAutoToast(GameContext.translations.please_select_num_heroes(shopConfig.numHeroesToChoose.get()));
            clearHeroSelection();
            return;
        }

        // Simulate succes
        if (GameConfig.ENABLE_SHADOWS) {
            // On this path the callback is marked successful and scheduled directly, with no
            // platform call and without storeBoughtHeroes.
            callback.success = true;
            callback.schedule();
        } else {
            // The selected hero lids are written to the profile before the platform purchase
            // starts, so they are already recorded while the purchase is pending.
            storeBoughtHeroes(heroGrid.getSelectedEntries());
            GameContext.platform.purchase(sku, _usd.get(), callback);
        }
        AnalyticsEvents.logBuyHeroesPackageClick();
    }

    /**
     * Replaces the profile list's contents with each hero's lid, in selection order; an empty
     * array leaves the list empty.
     */
    private void storeBoughtHeroes(
            CampaignEntry[] heroes) {
        GameContext.profile.boughtHeroesInHeroesPackageFailed.clear();
        for (int i = 0; i < heroes.length; i++) {
            GameContext.profile.boughtHeroesInHeroesPackageFailed.add(heroes[i].lid);
        }
    }

    /**
     * Does nothing until the heroes package tab exists. Otherwise it refreshes the grid (auto
     * refresh is forced off in timed mode) and then rebuilds the slot row.
     */
    final void refreshHeroes(boolean autoRefresh) {
        if (heroGrid != null && refreshAction != null) {
            heroGrid.refresh(autoRefresh && !GameConfig.ENABLE_TIMED_MODE);
            refreshAction.run();
        }
    }

    /**
     * Lays out a header with the selected count (0 for null), spanning one column per required
     * hero, then one 70-pixel slot per required hero. For example, with 3 required and 1 selected,
     * it shows one hero slot followed by two empty badge slots. Selections beyond the required
     * count get no slot.
     */
    final Table buildHeroSlots(CampaignEntry[] selectedHeroes) {
        DynamicData.ShopData.HeroesPackage config = GameContext.dynamicResources.shop.heroesPackage;
        Table table = GameContext.uiTheme.createTable();
        Label selectedLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.heroes_package_num_heroes_selected(selectedHeroes != null ? selectedHeroes.length : 0));
        selectedLabel.setColor(Color.WHITE);
        table.add(selectedLabel).colspan(config.numHeroesToChoose.get()).row();

        CampaignEntry entry;
        for (int i = 0; i < config.numHeroesToChoose.get(); i++) {
            Actor btn;

            // Both checks are needed: the initial call passes null, and a selection can be shorter
            // than the required count.
            if (selectedHeroes != null && i < selectedHeroes.length) {
                entry = selectedHeroes[i];
                btn = GameContext.uiTheme.createSlotWithCounts(assets, entry, null, null);
            } else {
                btn = GameContext.uiTheme.createSlotWithBadge(assets, null, null);
            }

            table.add(btn).size(70).top().expand();

        }

        return table;
    }

    /**
     * Counts the offered heroes the profile does not own yet; for example, 5 offered with 2 owned
     * gives 3.
     */
    private int countFreeSlots() {
        int result = shopConfig.heroesToChoose.length;
        for (int i = 0; i < shopConfig.heroesToChoose.length; i++) {
            if (ProfileRewards.hasHero(shopConfig.heroesToChoose[i])) {
                --result;
            }
        }
        return result;
    }

    /**
     * Rebuilds the combo tab on each onShow. Every combo that can be shown gets a padded panel in
     * a vertical scroll pane; if none can be shown, an unavailable message appears instead. It
     * relies on create having assigned comboTable.
     */
    private void refreshCombos() {
        Table tbl = new Table();
        int count = 0;

        for (ShopCombo combo : GameContext.dynamicResources.shop.combos) {
            if (ShopCombos.canShowCombo(combo)) {
                Container<?> container = new Container<Actor>(ShopCombos.createPackActor(focusNavigator, resources, this.assets, combo.lid));
                container.setBackground(panelBackground);
                container.pad(20).fill();
                tbl.add(container).padTop(30).expandX().fill().row();
                ++count;
            }
        }

        // Old content is cleared first, so repeated onShow calls replace the combo list rather
        // than stacking copies of it.
        comboTable.clearChildren();

        if (count > 0) {
            AutoScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, tbl);
            comboTable.add(scrollPane).expand().fill();
        } else {
            Label label = GameContext.uiTheme.createLabel(GameContext.translations.shop_combo_is_not_available, 1, true);
            // The message fills 80% of the width and none of the height.
            comboTable.add(label).expand().fill(0.8f, 0);
        }
    }

    /**
     * The heroes category grid is sized to the panel's content width and is given initialTabName
     * for its initial focus.
     */
    private ScrollPane buildHeroesTab() {
        ItemGridTable table1 = new ItemGridTable(shopData, ItemGridTable.Category.Hero, this.contentWidth, focusNavigator)
                .setResources(assets, this.resources).setFocus(stage, initialTabName).build();
        return GameContext.uiTheme.createScrollPane(true, table1);
    }

    /**
     * Lays out the package tab on two columns: the scrollable hero grid spans both columns, then a
     * divider, then the slot row (panel width / 2.5 wide, 150 high) beside the price and buy
     * panel. The result is wrapped in a Stack.
     */
    private Actor buildHeroesPackagesTab() {
        Table tbl = new Table();
        tbl.top();

        DynamicData.ShopData.HeroesPackage config = GameContext.dynamicResources.shop.heroesPackage;

        heroGrid = new HeroPackageList(config.heroesToChoose, 200, this.shopConfig.numHeroesToChoose, focusNavigator)
                .withAssets(this.assets, this.resources);

        // Starts with no selection, so every slot is an empty badge and the header counts 0.
        Container<?> heroSlots = new Container<Actor>(buildHeroSlots(null));
        heroSlots.fill();
        heroSlots.setBackground(panelBackground);
        heroSlots.pad(15);
        // The refresher keeps heroSlots, so each run swaps in a freshly built table as the
        // container's actor.
        refreshAction = new HeroGridRefresher(this, heroSlots);

        heroGrid.setRunnable(refreshAction);

        AutoScrollPane grid = GameContext.uiTheme.createScrollPane(true, heroGrid);

        Container<?> container1 = new Container<Actor>(grid);
        container1.setBackground(cardBackground);
        container1.pad(0, 10, 0, 10);

        tbl.add(container1).expand().fill().top().colspan(2).row();

        tbl.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).colspan(2).expandX().fill().row();

        tbl.add(heroSlots).expandX().fill().width(panel.getWidth() / 2.5f).height(150).padLeft(30);

        tbl.add(buildComboPanel()).fill();

        Stack all = new Stack();
        all.add(tbl);

        return all;
    }

    /**
     * Places one 300-wide card per cosmetic item on a single row, since no row break is added. A
     * null cosmetic shop yields an empty scroll pane.
     */
    private Actor buildCosmeticsTab() {
        Table table = new Table();

        CosmeticShop shop = GameContext.dynamicResources.cosmeticShop;
        if (shop != null) {
            for (CosmeticShopItem item : shop.items) {
                Container<?> container = new Container<Actor>(createCosmeticCard(item)).fill().padTop(10).padBottom(10);
                table.add(container).width(300).expand().fill();
            }
        }

        return GameContext.uiTheme.createScrollPane(true, table);
    }

    /**
     * Does nothing when the package tab was never built. Otherwise it creates a FocusPopup on the
     * stage for each checked button, walking the list from last to first.
     */
    private void clearHeroSelection() {
        if (heroGrid != null) {
            ArrayList<Button> buttons = heroGrid.getCheckedButtons();
            for (int i = buttons.size() - 1; i >= 0; i--) {
                new FocusPopup(stage, buttons.get(i), false);
            }
        }
    }

    /**
     * Prices the heroes package. The shown price is the formatted normal price, or the first
     * string from findInstalledPackages when that is non-null. That string is parsed back to a
     * number, with the normal price as fallback, to derive the old price in the same currency.
     */
    private Table buildComboPanel() {
        DynamicData.ShopData.HeroesPackage config = GameContext.dynamicResources.shop.heroesPackage;
        ArrayList<String> aliases = GameContext.platform.findInstalledPackages(new String[]{config.lid});
        String localPrice = GameContext.platform.language.formatPrice(config.normalPrice.get());
        if (aliases != null) localPrice = aliases.get(0);

        float convertedUsd = PriceFormatter.parseLocalPrice(localPrice, config.normalPrice.get());

        TextButton buyBtn = GameContext.uiTheme.createPrimaryButton(localPrice);
        buyBtn.getLabel().setColor(Color.YELLOW);

        LoadHeroesTask task2 = new LoadHeroesTask(this, GameContext.taskExecutor);
        buyBtn.addListener(new CallbackListener(this, config, task2));
        focusNavigator.addFocusable(buyBtn);

        Image coinImage = new Image(GameContext.uiTheme.getCoinDrawable());

        // The old price is scaled by the inverse of normal/old. For example, normal 5 and old 10
        // give a ratio of 0.5, so the parsed local amount is doubled.
        float selfConvertRatio = config.normalPrice.get() / config.oldPrice.get();
        String price = PriceFormatter.formatLocalPrice(convertedUsd / selfConvertRatio, localPrice, GameContext.platform.language.formatPrice(config.oldPrice.get()));

        Label oldPriceLabel = GameContext.uiTheme.createRegularLabel(price);
        oldPriceLabel.setColor(Color.WHITE);

        Stack stack = new Stack();
        stack.add(oldPriceLabel);
        stack.add(coinImage);

        Container<?> container = new Container<Actor>(stack);
        container.setBackground(cardBackground);
        container.pad(10);

        Table root = GameContext.uiTheme.createTable();
        root.add(container).height(50).expandX().fill().pad(0, 30, 0, 30).row();
        root.add(buyBtn).expand().fillX().top();

        // Lays out the table now, so the stack has a real width and height before the coin's
        // origin is set from them.
        root.validate();

        // The coin is squashed to 5% of its height around the stack's centre and tinted red, and
        // then the whole old-price stack is hidden, leaving only the buy button visible.
        coinImage.setOrigin(stack.getWidth() / 2, stack.getHeight() / 2);
        coinImage.setScaleY(0.05f);
        coinImage.setColor(Color.RED);
        stack.setVisible(false);

        return root;
    }

    /**
     * True once the profile records at least one hero bought through the package.
     */
    final boolean hasBoughtHeroesPackage() {
        return GameContext.profile.boughtHeroesInHeroesPackage.size() > 0;
    }

    /**
     * Runs the base panel's hide step and reports no exit delay.
     */
    @Override
    public float getExitDelay() {
        super.onHide();
        return 0f;
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    /**
     * Saves profile storage on exit, which persists values such as the hero lids stored by
     * purchase.
     */
    @Override
    public void onExit() {
        GameContext.profileStorage.save();
    }

    @Override
    public float getInitDelay() {
        return 0;
    }

    /**
     * Builds the whole panel from loaded resources and assets. The tab order is combos, heroes,
     * the optional heroes package, then cosmetics. The button table is then moved into a side
     * scroll rail, and the decorations and title are added.
     */
    @Override
    public void create() {
        super.create();

        this.panel.pad(30).padLeft(40).padRight(40);

        // The card background uses a 20-pixel nine-patch border and the frame and panel
        // backgrounds use 50 pixels; frame and panel are separate drawables cut from the same
        // region.
        this.cardBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallAlt, TextureRegion.class), 20, 20, 20, 20));
        this.coinIcon = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.commonTien48, TextureRegion.class));
        this.frameBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 50, 50, 50, 50));
        this.panelBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 50, 50, 50, 50));

        // The cached target image fills the stage behind everything else as the scene backdrop.
        Image background = new Image(resources.getResourceAs(UiHelper.takeCachedTarget(), TextureRegion.class));
        background.setFillParent(true);
        background.setScaling(Scaling.fill);
        stage.addActor(background);
        background.toBack();

        panel.moveBy(-30, -45);
        panel.top();

        tabs = new ButtonBar(ButtonBar.Mode.Shop, focusNavigator, 8);
        tabs.padTop(10);
        // comboTable is created empty here and filled by refreshCombos on each onShow.
        tabs.addPlainButton(GameContext.translations.comboes, comboTable = GameContext.uiTheme.createTable());

        tabs.addPlainButton(GameContext.translations.heroes, buildHeroesTab());

        // The package tab is added only if no package was bought and enough unowned heroes remain,
        // or if timed mode is on. For example, with 3 required and only 2 unowned, the tab is
        // skipped and heroGrid stays null.
        if (
        // Has not bought a "select N heroes for X$" package yet, or
        (hasBoughtHeroesPackage() == false && countFreeSlots() >= shopConfig.numHeroesToChoose.get())
                || GameConfig.ENABLE_TIMED_MODE

        ) {
            // show the panel to allow user buy it
            Actor actor = buildHeroesPackagesTab();
            tabs.addPlainButton(GameContext.translations.heroes_packages, actor);
        }

        this.cosmeticContainer = new Container<Actor>(buildCosmeticsTab()).fill();
        tabs.addPlainButton(GameContext.translations.cosmetic_shop, cosmeticContainer);

        // Registers the listener that refreshes the package grid whenever its tab is switched to.
        tabs.addKeyListener(new HeroesPackageTabListener(this));

        panel.add(tabs).top().left().expand().fill();

        // Each case selects a tab by its translated name, so the name must match the one used when
        // the tab was added.
        if (initialTab != null)
            switch (initialTab) {
                case Heroes:
                    tabs.select(GameContext.translations.heroes);
                    break;
                case Units:
                    tabs.select(GameContext.translations.units);
                    break;
                case Equipments:
                    tabs.select(GameContext.translations.equipments);
                    break;
                case HeroesPackage:
                    tabs.select(GameContext.translations.heroes_packages);
                    break;
                case Cosmetics:
                    tabs.select(GameContext.translations.cosmetic_shop);
                    break;
                default:
                    if (ShopCombos.countAvailableCombos() == 0) {
                        // auto select Heroes tab if the combo tab is empty
                        tabs.select(GameContext.translations.heroes);
                    }
                    break;
            }

        // Focus on the first tab button
        focusNavigator.focusActor(tabs.getButtonTable().getChildren().first());

        // ---------------------------------------------------------------------------------

        // Vertical tabs: move the button table to the panel
        panel.addActor(tabs.getButtonTable());
        // Pack the button table and make sure the generated size still correct
        // after moving the table
        tabs.getButtonTable().pack();

        // The rail's scroll pane is as wide as the packed button table and takes 86% of the panel
        // height; the offset of minus its own width plus 5 positions it against the panel's right
        // side.
        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(false, tabs.getButtonTable());
        scrollPane.setSize(tabs.getButtonTable().getWidth(), panel.getHeight() * .86f);

        panel.addActor(scrollPane);
        ActorLayouts.alignRightCenterYOther(scrollPane, panel, -scrollPane.getWidth() + 5);

        // ---------------------------------------------------------------------------------

        // Decorate the side rail
        Image topDecor = new Image(resources.getResourceAs(GameContext.gameAssets.shopRoof, TextureRegion.class));
        Image bottomDecor = new Image(resources.getResourceAs(GameContext.gameAssets.shopDecor, TextureRegion.class));
        // The decorations ignore touch, so they never block the tab buttons drawn under them.
        topDecor.setTouchable(Touchable.disabled);
        bottomDecor.setTouchable(Touchable.disabled);
        panel.addActor(topDecor);
        panel.addActor(bottomDecor);
        ActorLayouts.alignCenterXTop(topDecor, panel, 0);
        // The bottom decoration is placed at offset -20, -70 relative to the panel.
        ActorLayouts.placeAt(bottomDecor, panel, -20, -70);

        // ---------------------------------------------------------------------------------

        showCenteredTitle(GameContext.translations.home_shop, 0, 30);
    }

    @Override
    public void dispose() {
        // Frees the asset bag loaded by getFraction after the base scene is disposed.
        super.dispose();
        assets.dispose();
    }

    /**
     * The first call, with isFirstCall true, collects the scene assets and starts loading them; every
     * call then advances loading and returns its progress. Calling with false first fails, because
     * assets is still null.
     */
    @Override
    public float getFraction(boolean isFirstCall) {

        if (isFirstCall) {

            ResourceGroup group = new ResourceGroup();

            // Drop assets for everything listed in the shop data.
            ResourceCollector.addDropAssets(group, shopData);
            // Card assets for the profile's current hero, which createCosmeticCard uses as the
            // model prototype.
            ResourceCollector.addCardAssetsOptional(group, GameContext.dynamicResources.campaignsById.get(GameContext.profile.hero), true);

            if (GameContext.dynamicResources.cosmeticShop != null) {
                // Player assets for every cosmetic item, matching the prototypes createCosmeticCard
                // reads.
                for (CosmeticShopItem item : GameContext.dynamicResources.cosmeticShop.items) {
                    ResourceCollector.addPlayerAssetsOptional(group, GameContext.dynamicResources.cosmeticsById.get(item.cosmetic), false);
                }
            }
            // Adds the contents of the combos that are available at load time.
            group.addGroup(ShopCombos.buildAvailableComboContents());

            // Starts loading in a new bag; each later call advances it through update.
            this.assets = GameContext.assetLoader.loadGroupInNewBag(group);
        }

        this.assets.update();

        return this.assets.getLoadProgress();
    }

    /**
     * Every page resource that create and createCosmeticCard fetch through resources must be listed
     * here.
     */
    @Override
    public ResourceBag createResources() {
        // The base bag comes first, and this scene's page images are loaded into that same bag.
        ResourceBag result = super.createResources();

        ResourceGroup assets = new ResourceGroup();
        assets.add(UiHelper.takeCachedTarget());
        assets.add(GameContext.gameAssets.commonHeroBorder);
        assets.add(GameContext.gameAssets.commonPanelGroup);

        assets.add(GameContext.gameAssets.shopDecor);

        assets.add(GameContext.gameAssets.avatarHeroAlt);

        assets.add(GameContext.gameAssets.shopKhungToHeroesPackage);
        assets.add(GameContext.gameAssets.shopCombosBoard);

        assets.add(GameContext.gameAssets.shopBtnDetailOff);
        assets.add(GameContext.gameAssets.shopDecor);

        assets.addPointers(GameContext.gameAssets.packageLeft, GameContext.gameAssets.packageRight);

        assets.add(GameContext.gameAssets.commonTabLine);

        assets.add(GameContext.gameAssets.commonTien48);
        assets.add(GameContext.gameAssets.commonUiSplitPatternVertical);

        assets.add(GameContext.gameAssets.shopRoof);
        assets.add(GameContext.gameAssets.commonPanelGroup);
        assets.add(GameContext.gameAssets.commonPanelGroupSmallAlt);
        // The name plate and card of the heroes package list.
        assets.addPointers(GameContext.gameAssets.commonTitlePackage, GameContext.gameAssets.commonPanelGroupSmall);

        assets.addPointers(GameContext.gameAssets.shopRoof, GameContext.gameAssets.shopDecor);

        // Adds icons only for combos that are available when the resources are created.
        assets.addGroup(ShopCombos.buildAvailableComboIcons());

        assets.add(GameContext.gameAssets.shopHeroBorderSmall);
        // The frames, stars and price marks that the heroes tab's ItemGridTable reads from here.
        assets.addPointers(GameContext.gameAssets.commonMissionBorder, GameContext.gameAssets.commonPanelInk,
                GameContext.gameAssets.campaignStarsBarFull, GameContext.gameAssets.campaignStarsBarEmpty,
                GameContext.gameAssets.shopXLine, GameContext.gameAssets.shopOldPrice);

        GameContext.assetResolver.loadGroup(result, assets);

        return result;
    }

    @Override
    public boolean onBackPressed() {

        // Back always leads to the home screen and reports the press as handled.
        GameContext.sceneManager.goTo(new HomeScreen());

        return true;
    }

    /**
     * Shows the currency panel, rebuilds the combos so their availability is current, cancels ads,
     * logs the screen view, and creates the controller listener bound to the tabs that onHide
     * later removes.
     */
    @Override
    public void onShow() {
        super.onShow();

        GameContext.gameStage.currencyPanel.show();
        refreshCombos();

        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SHOP_SCENE");

        this.controllerListener = GameFlow.createControllerListener(tabs, focusNavigator);

    }

    /**
     * Removes the controller listener and clears it, so a second hide without a show in between
     * does nothing more.
     */
    @Override
    public void onHide() {
        super.onHide();

        if (this.controllerListener != null) {
            GameContext.controllerManager.removeListener(controllerListener);
            this.controllerListener = null;

        }
    }
}
