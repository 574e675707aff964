/*
 * Cash shop panel scene that builds tabbed, horizontally scrolling rows of purchase cards for
 * gold, gems and boss-party key packs, and turns card clicks into store purchases. create loads
 * drawables and sums past spending into boughtTotal. It then picks the regular or mobile-card id
 * tables by mobileCardMode and calls loadItems, which adds tabs through ShopRefreshTask and,
 * directly or after a BossPartyKeyCheck reply, the key tab. Each card button runs a select task
 * that calls back into purchaseItem or purchaseBundle. The static flags checkToServer and
 * bossPartyKeysEnabled are shared by every shop instance.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.platform.shared.PurchaseCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.common.GameConfig2.MobileCardMode;
import com.talvovex.slark.common.GameConfig2.PaymentType;
import com.talvovex.slark.common.GameConfig2.Platform;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.LoginUtils;
import com.talvovex.slark.http.AfterEvent;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonBar;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class CashShopScene extends PanelScene {

    /**
     * Tab selected when the scene opens; loadItems selects nothing for null.
     */
    public static enum ShopType {
        Gold, Gems, Tickets, BossPartyKeys
    }

    /**
     * Only matters in mobile-card mode: true makes create use the fallback id tables. With
     * MobileCard_CheckToServer it also makes purchaseItem require login, and false buys without
     * login.
     */
    public static boolean checkToServer = false;
    /**
     * Three states: null means not yet known, true and false are set by BossPartyKeyCheck and read
     * by loadItems.
     */
    public static Boolean bossPartyKeysEnabled = null;

    // =========================================================
    // Components
    // =========================================================

    ButtonBar shopPanel;
    /**
     * These four backgrounds stay null until loadDrawables runs in create, and every card builder
     * reads them, so no card may be built earlier.
     */
    private NinePatchDrawable cardBackground;
    private NinePatchDrawable imageBackground;
    private Drawable bonusBackground;
    private Drawable titleBackground;
    /**
     * Created in onShow and removed from the controller manager in onHide, then cleared so a
     * second hide does nothing.
     */
    private ControllerListener inputListener;

    /**
     * Shop item ids: gold items in the first row, gems items in the second
     */
    private final String[][] itemIds = new String[][] {
    // Gold
    { "sgold007", "sgold008"
            , "sgold001", "sgold002", "sgold003", "sgold004"
            , "sgold005", "sgold006"
    },
            // Gems
            {
            "sgems007", "sgems008"
                    , "sgems001", "sgems002", "sgems003", "sgems004", "sgems005", "sgems006"
            } };

    /**
     * Image index for each shop item
     */
    private final int[][] itemLevels = new int[][] {
    // Gold
    { 5, 6, 0, 1, 3, 4, 5, 6 },
            // Gems
            { 5, 6, 0, 1, 3, 4, 5, 6 } };

    /**
     * Item ids used in mobile card mode
     */
    private final String[][] fallbackItemIds = new String[][] {
    // Gold
    { "sgoldfa001", "sgoldfa002", "sgoldfa003", "sgoldfa004"
            , "sgoldfa005", "sgoldfa006", "sgoldfa007"
    },
            // Gems
            {
            "sgemsfa001", "sgemsfa002", "sgemsfa003", "sgemsfa004"
                    , "sgemsfa005", "sgemsfa006", "sgemsfa007"
            } };

    /**
     * Same layout as itemLevels: row 0 gold, row 1 gems, one image level per fallback id at the
     * same index, seven per row to match fallbackItemIds.
     */
    private final int[][] fallbackItemLevels = new int[][] {
    // Gold
    { 0, 1, 2, 3, 4, 5, 6 },
            // Gems
            { 0, 1, 2, 3, 4, 5, 6 } };

    // =========================================================
    // Variables
    // =========================================================

    private float boughtTotal;
    /**
     * Package lookup by id, taken from the dynamic resources at construction.
     */
    private DynamicData.CashShopModel catalog;
    private ShopType shopType;
    /**
     * Created only when ads are enabled; update skips the label while it is null.
     */
    private Label balanceLabel;
    /**
     * Translated tab titles, used both as button labels and as the keys that select tabs;
     * ShopRefreshTask and BossPartyKeyCheck add tabs under these same keys.
     */
    final String goldItemKey = GameContext.translations.gold;
    final String gemItemKey = GameContext.translations.gems;
    final String bossPartyKeyItemKey = GameContext.translations.boss_party_keys;
    /**
     * Ticked each frame in update and disposed with the scene; the purchase and check callbacks
     * created here are given GameContext.taskExecutor instead.
     */
    private final TaskExecutor loader = new TaskExecutor();

    // =========================================================
    // Constructor and initialization methods
    // =========================================================

    public CashShopScene(ShopType shopType) {
        // The panel takes 85% of the screen in each direction.
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.85f, true, false);
        this.shopType = shopType;
        this.catalog = GameContext.dynamicResources.cashShop;
    }

    // =========================================================
    // Methods
    // =========================================================

    Actor buildItemList(String[] itemIds, int[] levelIds, ResourcePointer[] imagePointers) {
        // Builds one tab: itemIds and levelIds are parallel arrays, and each level picks a card
        // image from imagePointers.
        Table table = GameContext.uiTheme.createTable().left().pad(0f, 10f, 0f, 10f);

        // Store-formatted prices for all ids at once, indexed like itemIds; a null list or null
        // entry falls back to formatPrice on the catalog cash value.
        ArrayList<String> storekitPrices = GameContext.platform.findInstalledPackages(itemIds);

        for (int i = 0, n = itemIds.length; i < n; i++) {
            // Each id must have a catalog entry, because the package is read without a null check.
            DynamicData.CashShopModel.CashPackage pkg = catalog.findPackage(itemIds[i]);
            // Cards are gated by spend: with boughtTotal 4.5 and minCashUsedToSee 5 the card is
            // hidden, and at 5 or more it shows.
            if (boughtTotal >= pkg.minCashUsedToSee) {

                // prepare select task
                ShopItemSelectTask task = new ShopItemSelectTask(this, pkg);

                // Out-of-range levels are clamped to a valid image. For example, level 6 with 5
                // images uses index 4, and a negative level uses 0.
                int imageId = MathUtils.clamp(levelIds[i], 0, imagePointers.length - 1);
                String buyButton = null;
                // Uses position i even when earlier cards were hidden, so prices stay matched to
                // their ids.
                if (storekitPrices != null) buyButton = storekitPrices.get(i);
                if (buyButton == null) buyButton = GameContext.platform.language.formatPrice(pkg.cash);

                // savePercent is truncated to an int and becomes the bonus tag; 0 gives no tag.
                Table card = buildItemCardDefault(pkg.name, imagePointers[imageId], pkg.value.gold.get(),
                        pkg.value.gems.get(), (int) pkg.savePercent, buyButton, task);

                // When the player's country code is in the package's discount list, a Stack layers
                // the discount flag over the card, 60 pixels below its top edge.
                if (pkg.countriesDiscount.contains(GameContext.platform.getCountryCode())) {
                    Stack stack = new Stack();
                    stack.add(card);
                    TextureRegion textureRegion = resources.getResourceAs(GameContext.gameAssets.cashShopDiscountFlag,
                            TextureRegion.class);
                    Image image = new Image(textureRegion);
                    // Scaling.none keeps the flag at its texture size instead of stretching it to
                    // the card.
                    image.setScaling(Scaling.none);
                    stack.add(new Container<Image>(image).top().padTop(60f));
                    table.add(stack).top().expandY().fill().spaceLeft(10f);
                } else {
                    table.add(card).top().expandY().fill().spaceLeft(10f);
                }
            }
        }

        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, table);
        // Horizontal scrolling stays on and vertical scrolling is off, so the cards form one
        // sideways row.
        scrollPane.setScrollingDisabled(false, true);
        return scrollPane;
    }

    /**
     * Builds a card with an optional amount tag in the row above the image and an optional percent
     * tag below it; gold and gems take precedence over count.
     */
    private Table buildItemCard(String text, ResourcePointer resource, int gold,
            int gems, int count, Integer specialExtra, String buttonText, Runnable callback) {
        Container<LabeledActor> extraActor = null;

        // Only the larger amount is shown: yellow when gold is strictly greater, orange
        // otherwise, ties included. For example, 3 and 3 shows orange 3. count is used only when
        // both amounts are 0.
        if (gold > 0 || gems > 0) {
            extraActor = new Container<LabeledActor>().pad(5f).right().fill();
            // The 5-pixel padding is reset to 0 for the gold or gems tag, so only the count tag
            // keeps 5 on its left side. The right, top and bottom are overridden by the negative
            // pads below in both branches.
            extraActor.pad(0f);

            if (gold > gems) {
                LabeledActor extra = GameContext.uiTheme.yellowLabelForNumber(gold);
                extra.getLabelCell().expandX().right();
                extra.setActorHeight(48);
                extraActor.setActor(extra);
            } else {
                LabeledActor extra = GameContext.uiTheme.orangeLabelForNumber(gems);
                extra.getLabelCell().expandX().right();
                extra.setActorHeight(48);
                extraActor.setActor(extra);
            }

            extraActor.setBackground(GameContext.uiTheme.createCornerDrawableD());
            // Negative padding lets the tag overrun its cell by 10 pixels on the right and 5 at
            // the top and bottom.
            extraActor.padRight(-10f).padTop(-5f).padBottom(-5f);

        } else if (count > 0) {
            extraActor = new Container<LabeledActor>().pad(5f).right().fill();

            LabeledActor extra = GameContext.uiTheme.keyLabelForNumber(count);
            extra.getLabelCell().expandX().right();
            extra.setActorHeight(48);
            extraActor.setActor(extra);

            extraActor.setBackground(GameContext.uiTheme.createCornerDrawableD());
            extraActor.padRight(-10f).padTop(-5f).padBottom(-5f);
        }

        Container<Label> member = null;
        // Null or zero gives no percent tag. For example, 25 shows "+25%" in the highlight color,
        // and 60 shows "+60%" in the error color.
        if (specialExtra != null && specialExtra > 0) {
            Label label = GameContext.uiTheme.createLabel(StringFormat.buildShared("+", specialExtra, "%"), Align.center);
            if (specialExtra >= 50) {
                label.setColor(UiTheme.errorColor);
            } else {
                label.setColor(UiTheme.highlightColor);
            }
            member = new Container<Label>(label);
            member.setBackground(bonusBackground);
            // The padding is 15 pixels above and below and 30 on the right, inside the bonus
            // background.
            member.pad(15f, 0f, 15f, 30f);
        }

        // The amount tag goes in as actor1 and the percent tag as actor2.
        return buildButtonCard(text, resource, extraActor, member, buttonText, callback);
    }

    /**
     * Passes a count of 0, so these cards can only carry a gold or gems tag.
     */
    private Table buildItemCardDefault(String text, ResourcePointer resource, int gold, int gems,
            Integer specialExtra, String buttonText, Runnable callback) {
        return buildItemCard(text, resource, gold, gems, 0, specialExtra, buttonText, callback);
    }

    /**
     * Lays out a card: title row (50 high), tag row (70), 150×150 image, optional bottom tag, and
     * the buy button (100 high) beneath the 220-wide card.
     */
    private Table buildCardTable(String text, ResourcePointer resource, Actor actor1, Actor actor2, Actor button) {
        ImageLabelTable labelTable = new ImageLabelTable(text, titleBackground);
        labelTable.getLabel().setColor(Color.YELLOW);
        // Tints the title backing image black at 85% opacity; the label itself is yellow.
        labelTable.getImage().setColor(0f, 0f, 0f, 0.85f);

        TextureRegion textureRegion = resources.getResourceAs(resource, TextureRegion.class);
        Image image = new Image(textureRegion);
        image.setAlign(Align.center);
        image.setScaling(Scaling.none);

        Container<Image> imageContainer = new Container<Image>();
        imageContainer.setBackground(imageBackground);
        imageContainer.pad(10f);
        imageContainer.setActor(image);
        imageContainer.center().fill();

        Table buttonTable = GameContext.uiTheme.createTable().top();

        Table card = GameContext.uiTheme.createTable().top();
        card.setBackground(cardBackground);
        card.pad(10f);

        card.add(labelTable).height(50f).expandX().top().fill().spaceBottom(5f).row();
        if (actor1 != null) {
            card.add(actor1).expandX().height(70f).padLeft(-10f).fill().row();
        } else {
            // An empty 70-pixel row keeps images at the same height on cards with and without a
            // tag.
            card.add().expandX().height(70f).fill().row();
        }
        card.add(imageContainer).expand().height(150f).width(150f).row();
        if (actor2 != null) {
            // fill(0.7f, 0) stretches the tag to 70% of the cell width and does not fill
            // vertically.
            card.add(actor2).expandX().padRight(5f).fill(0.7f, 0).height(30f).padBottom(10f);
        }

        buttonTable.add(card).expand().width(220f).fill().row();
        buttonTable.add(button).height(100f).fillX();
        // pack sizes the table to its preferred size before it is added to the scrolling row.
        buttonTable.pack();
        return buttonTable;
    }

    private Table buildButtonCard(String text, ResourcePointer resource, Actor actor1, Actor actor2, String buttonText,
            Runnable callback) {
        Button button = GameContext.uiTheme.createBigTextButton(buttonText, false);
        // The callback is the card's select task, so a click starts the purchase flow for that
        // card.
        button.addListener(new ButtonClickListener(this, callback));
        // Registered with the focus navigator so controller focus can reach each buy button.
        focusNavigator.addFocusable(button);

        return buildCardTable(text, resource, actor1, actor2, button);
    }

    /**
     * With ENABLE_SHADOWS no store is called: the callback is marked successful and scheduled,
     * which grants the pack directly. Otherwise the platform charges the pack's price under its
     * lid. The click is logged in both cases.
     */
    void purchaseBundle(DynamicData.BossParty.BossPartyKeysPack bundle) {
        PurchaseCallback.PurchaseResult purchaseCallback = new BundlePurchaseCallback(this, GameContext.taskExecutor, bundle);

        if (GameConfig.ENABLE_SHADOWS) {
            purchaseCallback.success = true;
            purchaseCallback.schedule();
        } else {
            GameContext.platform.purchase(bundle.lid, bundle.cash.get(), purchaseCallback);
        }

        AnalyticsEvents.logBossPartyBuyKeysClick();
    }

    /**
     * Decides whether login is required before buying. The decision comes out as follows. On a
     * non-FA_Mobile payment it buys at once. On FA_Mobile with MobileCard_CheckToServer and
     * checkToServer false, it also buys at once. On FA_Mobile in any other case, it runs the buy
     * only through requireLogin.
     */
    void purchaseItem(DynamicData.CashShopModel.CashPackage item) {
        ShopItemDirectBuyTask directBuyTask = new ShopItemDirectBuyTask(this, item);
        RankCompareTask alternateBuyTask = new RankCompareTask(this, item);
        // Both the direct and the alternate buy are handed to the dispatch task, which makes the
        // choice between them.
        Runnable buyTask = new MobileCardDispatchTask(this, directBuyTask, alternateBuyTask);

        if (GameContext.platform.payment == PaymentType.FA_Mobile) {
            if (GameContext.platform.mobileCardMode == MobileCardMode.MobileCard_CheckToServer && !checkToServer) {
                buyTask.run();
            } else {
                LoginUtils.requireLogin(buyTask);
            }
        } else {
            buyTask.run();
        }
    }

    /**
     * Adds the tabs and selects the starting one. The key tab is added at once when 100 or more
     * keys were bought, when the flag is true, or when the shop opens on the key tab. Otherwise a
     * false flag gives only gold and gems. A null flag asks the server on iOS, and on other
     * platforms gives no key tab.
     */
    private void loadItems(String[][] itemIds, int[][] levelIds) {
        Runnable task = new ShopRefreshTask(this, itemIds, levelIds);
        if (GameContext.profile.totalBoughtBossPartyKeys < 100
                && (CashShopScene.bossPartyKeysEnabled == null || !CashShopScene.bossPartyKeysEnabled)
                && shopType != ShopType.BossPartyKeys) {
            // A false flag is checked before the platform, so iOS asks the server only while the
            // flag is still null.
            if (CashShopScene.bossPartyKeysEnabled != null && !CashShopScene.bossPartyKeysEnabled) {
                task.run();
            } else if (GameContext.platform.platform == Platform.iOS) {
                // Waiting for res if needed
                AfterEvent.requestBossPartyKeysEnabled(new BossPartyKeyCheck(this, GameContext.taskExecutor, task));
            } else {
                task.run();
            }
        } else {
            // Gold and gems go in first, so the key tab is always the last tab.
            task.run();
            shopPanel.addPlainButton(bossPartyKeyItemKey, buildBossPartyKeyList());
        }

        showCenteredTitle(GameContext.translations.cash_shop, 0, 30);

        // Opening on BossPartyKeys always takes the branch that adds the key tab, so selecting it
        // finds its button.
        if (shopType != null) {
            switch (shopType) {
            case Gold:
                shopPanel.select(goldItemKey);
                break;
            case Gems:
                shopPanel.select(gemItemKey);
                break;
            case BossPartyKeys:
                shopPanel.select(bossPartyKeyItemKey);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Reads textures loaded through createResources, so it must run after resources are loaded.
     * The border's 20-pixel edges stay unstretched, while the save-off flag, with zero splits,
     * stretches as a whole.
     */
    private void loadDrawables() {
        cardBackground = new NinePatchDrawable(GameContext.uiTheme.createBigRoundDrawable());

        NinePatch patch = new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.cashShopBorder, TextureRegion.class), 20, 20, 20, 20);
        imageBackground = new NinePatchDrawable(patch);

        TextureRegion region = resources.getResourceAs(GameContext.gameAssets.commonTitlePackage, TextureRegion.class);
        titleBackground = new TextureRegionDrawable(region);

        patch = new NinePatch(resources.getResourceAs(GameContext.gameAssets.cashShopSaveOffFlag, TextureRegion.class), 0, 0, 0, 0);
        bonusBackground = new NinePatchDrawable(patch);
    }

    // =========================================================
    // Properties
    // =========================================================

    public static boolean isPurchaseLocked() {
        // Always returns false.
        return false;
    }

    // =========================================================
    // Inherit methods
    // =========================================================

    private void computeBoughtTotal() {
        // Estimates real-money spending: bought gold and gems times their cash factors, plus the
        // cash of each bought combo and special offer. For example, 1000 gold at 0.001 plus 50
        // gems at 0.02 plus a 4.99 combo gives 6.99. Ids missing from the current catalogs add
        // nothing. The reset to 0 keeps repeat calls from accumulating.
        DynamicData dynamicData = GameContext.dynamicResources;
        Profile profile = GameContext.profile;
        boughtTotal = 0;

        boughtTotal += profile.boughtGold * dynamicData.constants.boughtGoldToCashFactor;
        boughtTotal += profile.boughtGems * dynamicData.constants.boughtGemsToCashFactor;

        for (int i = 0, n = profile.boughtShopCombos.size(); i < n; i++) {
            String comboId = profile.boughtShopCombos.get(i);
            DynamicData.ShopData.ShopCombo combo = dynamicData.shop.findCombo(comboId);

            if (combo != null) {
                boughtTotal += combo.cash;
            }
        }

        for (int i = 0, n = profile.boughtSpecialOffers.size(); i < n; i++) {
            String specialOfferId = profile.boughtSpecialOffers.get(i);
            DynamicData.SpecialOfferShop.SpecialOffer offer = dynamicData.specialOfferShop.findOffer(specialOfferId);

            if (offer != null) {
                boughtTotal += offer.cash;
            }
        }
    }

    /**
     * Pack i uses bossPartyKeyIcons[i], so there must be at least as many icons as keysPacks.
     * Cards show the pack's key count instead of an amount tag.
     */
    final Actor buildBossPartyKeyList() {
        // Builds the key tab from every configured pack, with no spend gating, and looks up store
        // prices by each pack's lid.
        Table buttonTable = GameContext.uiTheme.createTable().left().pad(0f, 10f, 0f, 10f);
        DynamicData.BossParty.BossPartyKeysPack[] lbls = GameContext.dynamicResources.bossParty.keysPacks;
        String[] itemIds = new String[lbls.length];
        for (int i = 0; i < itemIds.length; ++i)
            itemIds[i] = lbls[i].lid;
        ArrayList<String> storekitPrices = GameContext.platform.findInstalledPackages(itemIds);

        for (int i = 0; i < lbls.length; i++) {
            // prepare select task
            ShopBundleSelectTask task = new ShopBundleSelectTask(this, lbls, i);

            String buyButton = null;
            if (storekitPrices != null) buyButton = storekitPrices.get(i);
            if (buyButton == null) buyButton = GameContext.platform.language.formatPrice(lbls[i].cash.get());

            // A null bonus leaves out the percent tag.
            Table card = buildItemCard(lbls[i].name, GameContext.gameAssets.cashShopKeysPacks[i], 0, 0,
                    lbls[i].value.get(), null, buyButton, task);

            buttonTable.add(card).top().expandY().fill().spaceLeft(10f);
        }

        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, buttonTable);
        scrollPane.setScrollingDisabled(false, true);
        return scrollPane;
    }

    @Override
    public void create() {
        super.create();

        // Shifts the panel 50 pixels left and 45 down.
        panel.moveBy(-50f, -45f);

        // Must come before loadItems, since card building reads the drawables and boughtTotal.
        this.loadDrawables();
        this.computeBoughtTotal();

        // Created before loadItems because the tab tasks add their tabs to it.
        this.shopPanel = new ButtonBar(ButtonBar.Mode.Shop, focusNavigator, 8);

        // A mode not listed here adds no tabs at all.
        switch (GameContext.platform.mobileCardMode) {
        case None:
            loadItems(itemIds, itemLevels);
            break;
        case MobileCard_CheckToServer:
            if (checkToServer)
                loadItems(fallbackItemIds, fallbackItemLevels);
            else
                loadItems(itemIds, itemLevels);
            break;
        case MobileCard_UseByDefault:
            loadItems(fallbackItemIds, fallbackItemLevels);
            break;
        default:
            break;
        }

        panel.add(shopPanel).expand().fill();
        panel.row();

        // Debug readout of spend counters, refreshed every frame in update.
        if (GameConfig.ENABLE_ADS) {
            balanceLabel = GameContext.uiTheme.createEmptyLabel();
            Table t = GameContext.uiTheme.createTable().top().right();
            t.setFillParent(true);
            t.add(balanceLabel).pad(15f);
            panel.addActor(t);
        }


        Table buttonTable = shopPanel.getButtonTable();
        // Packed first so its width is known for the corner offset below.
        buttonTable.pack();
        panel.addActor(buttonTable);

        ActorLayouts.alignCornerRight(buttonTable, panel, 50f, -buttonTable.getWidth() + 10f);

        // Controller focus starts on the gold tab button.
        focusNavigator.focusActor(shopPanel.getButton(goldItemKey));

    }

    @Override
    public void dispose() {
        super.dispose();
        // Stops the scene's own executor and shows the currency panel again.
        loader.dispose();
        GameContext.gameStage.currencyPanel.show();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag resourceBag = super.createResources();
        ResourceGroup resourceGroup = new ResourceGroup();
        resourceGroup.addPointers(GameContext.gameAssets.cashShopTitle, GameContext.gameAssets.cashShopGiftCode,
                GameContext.gameAssets.cashShopDiscountFlag);
        resourceGroup.addPointers(GameContext.gameAssets.cashShopGoldPacks);
        resourceGroup.addPointers(GameContext.gameAssets.cashShopGemsPacks);
        resourceGroup.addPointers(GameContext.gameAssets.cashShopKeysPacks);
        resourceGroup.addPointers(GameContext.gameAssets.cashShopSaveOffFlag, GameContext.gameAssets.cashShopDiscountFlag);
        resourceGroup.add(GameContext.gameAssets.cashShopBorder);
        resourceGroup.add(GameContext.gameAssets.commonTitlePackage);
        resourceGroup.add(GameContext.gameAssets.cashShopBorder);
        return GameContext.assetResolver.loadGroup(resourceBag, resourceGroup);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The scene's executor is ticked once per frame.
        loader.update(delta);

        // Manually update balance label
        if (balanceLabel != null) {
            Profile profile = GameContext.profile;
            // Rebuilt every frame from the profile's used and bought gold and gems counts, with
            // digits grouped.
            balanceLabel.setText(StringFormat.concatGrouped(
                    "Used: ", profile.usedGold, " & ", profile.usedGems,
                    " | Bought: ", profile.boughtGold, " & ", profile.boughtGems));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, true, null);
        GameContext.gameStage.currencyPanel.activate();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("CASH_SHOP_SCENE");

        // Kept so onHide can remove it from the controller manager, and each show builds a fresh
        // one.
        inputListener = GameFlow.createControllerListener(shopPanel, focusNavigator);
    }

    @Override
    public void onHide() {
        super.onHide();

        if (inputListener != null) {
            GameContext.controllerManager.removeListener(inputListener);
            inputListener = null;
        }
    }
}
