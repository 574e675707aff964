/*
 * Shows the gacha collection panel: one tab per tab config whose conditionToSee is met, each a
 * scrolling grid of cards that trade their requirements for a reward. create builds empty tab
 * tables, tags each with its tab config and counts the claimable stacks for the tab label.
 * TabChangeListener then calls fillTable on each switch, which caches a sorted stack list per tab,
 * loads card art into cardAssets and builds the cards with PurchaseListener, ConsumeListener or
 * ShowDetailListener attached. PurchaseListener calls fillTable again to redraw after a trade.
 * cardAssets is shared across these steps: getFraction creates it, each fillTable replaces it, and
 * dispose releases it.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaCollectionTabConfig;
import com.talvovex.slark.dynamic.DynamicData.GachaCollectionConfig.GachaStackConfig;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DynamicStatsUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.ButtonBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GachaCollectionScene extends PanelScene {

    // ///////////////////////////////////////////////////////////////////////////
    // Data
    // ///////////////////////////////////////////////////////////////////////////

    private ResourceBag cardAssets;
    /**
     * Captured when the scene is constructed; create and fillTable both resolve stack ids through
     * it.
     */
    private final GachaCollectionConfig gachaData = GameContext.dynamicResources.gachaCollection;

    /**
     * Tab tables in creation order, holding only tabs whose conditionToSee was met; a table's
     * index here is its key in cardsByTable.
     */
    private ArrayList<Table> tables = new ArrayList<Table>();
    /**
     * Sorted stack lists per tab index, filled on a tab's first fillTable and reused after that,
     * so the order is fixed then while availability and requirement counts are rechecked on every
     * fill.
     */
    private HashMap<Integer, ArrayList<GachaStackConfig>> cardsByTable = new HashMap<Integer, ArrayList<GachaStackConfig>>();
    /**
     * Nine-patch of the board texture with 10-pixel borders, drawn behind each card's requirement
     * row; set in create through initBackgrounds.
     */
    private Drawable tableBackground;
    private NinePatchDrawable cardBackground;

    // ///////////////////////////////////////////////////////////////////////////
    // Constructors
    // ///////////////////////////////////////////////////////////////////////////

    public GachaCollectionScene() {
        // The panel is 75% of the screen width and 85% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.75F, GameConfig.SCREEN_HEIGHT * 0.85F);
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Render methods
    // ///////////////////////////////////////////////////////////////////////////

    final void fillTable(Table table) {
        // Rebuilds one tab's grid from scratch each call; the table must be one held in tables,
        // since its index keys the cache and its user object must be the tab config set in create.
        table.clear();
        table.top().padLeft(10F).padRight(10F);

        // Unload last card images
        cardAssets.dispose();
        // An empty bag for this tab; loadCardAssets adds the card assets to it.
        cardAssets = GameContext.assetLoader.loadGroupInNewBag(new ResourceGroup());

        final DynamicData dynamicData = GameContext.dynamicResources;

        int tableId = tables.indexOf(table);
        ArrayList<GachaStackConfig> cards = cardsByTable.get(tableId);
        // Cache the stacks
        if (cards == null) {

            // The user object was set to the tab config in create.
            GachaCollectionTabConfig tabData = (GachaCollectionTabConfig) table.getUserObject();
            int stackCount = tabData.list.length;

            cards = new ArrayList<GachaStackConfig>();
            for (int j = 0; j < stackCount; j++) {
                String stackId = tabData.list[j];
                GachaStackConfig stack = gachaData.getStack(stackId);
                cards.add(stack);
                DynamicStatsUtil.computePriority(stack);
            }
            // computePriority has run on every stack before they are put in GachaStackConfig's
            // natural order.
            Collections.sort(cards);

            cardsByTable.put(tableId, cards);
        }

        int cardCount = 0;
        for (int j = 0, stackCount = cards.size(); j < stackCount; j++) {
            GachaStackConfig stack = cards.get(j);
            // Assets load for every stack, including ones skipped just below as unavailable.
            loadCardAssets(stack);

            // Chi show gacha ko the rut duoc
            if (!DynamicStatsUtil.isAvailable(stack)) {
                continue;
            }

            // Counts only the cards actually shown; it drives the three-per-row wrap and the
            // padding after the loop.
            cardCount++;

            Table cardTable = GameContext.uiTheme.createTable();
            Table requireTable = GameContext.uiTheme.createTable();

            requireTable.setBackground(tableBackground);
            requireTable.pad(10F);
            cardTable.setBackground(cardBackground);
            cardTable.pad(20F, 10F, 20F, 10F);

            // Number of requirement slots on this card, used later as the buy button's colspan.
            int requireItemCount = 0;

            if (stack.requireHero != null) {
                requireTable.add(GameContext.uiTheme.createSlotWithBadge(cardAssets, dynamicData.getCampaign(stack.requireHero), null)).size(64);
                requireItemCount++;
            }

            if (stack.requireUnit != null) {
                requireTable.add(GameContext.uiTheme.createSlotWithBadge(cardAssets, dynamicData.getAttackDefend(stack.requireUnit), null)).size(64).spaceLeft(5F);
                requireItemCount++;
            }

            // Kept so the equipment slot's button can get a detail listener once the card is
            // built.
            ButtonActorStack equipmentActor = null;
            if (stack.requireEquipment != null) {
                equipmentActor = GameContext.uiTheme.createSlotWithBadge(cardAssets, dynamicData.getEquipment(stack.requireEquipment), null);
                requireTable.add(equipmentActor).size(64).spaceLeft(5F);
                requireItemCount++;
            }

            requireTable.row();

            // isMyHero stays true when there is no hero requirement; cheapEnough turns false as
            // soon as any present requirement is short, so it ends true only if all of them are
            // met.
            boolean isMyHero = true;
            boolean cheapEnough = true;
            if (stack.requireHero != null) {
                boolean foundHero = ProfileRewards.containsHero(stack.requireHero, true);
                // The hero label is passed 1 and 1 when the hero is owned, 0 and 1 otherwise, and
                // is green only when owned.
                Label itemLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.a_splash_b_btmp(foundHero ? 1 : 0, 1));
                itemLabel.setFontScale(0.8F);
                itemLabel.setColor(foundHero ? Color.GREEN : Color.RED);
                requireTable.add(itemLabel).spaceLeft(5F);
                cheapEnough = cheapEnough && foundHero;
                isMyHero = ProfileRewards.canUseHero(stack.requireHero);
            }
            if (stack.requireUnit != null) {
                // The owned count is capped at the required amount for both the label and the
                // check; for example 5 owned with 3 required passes 3 and 3 and shows green, while
                // 1 owned passes 1 and 3 and shows red.
                int foundUnit = Math.min(ProfileRewards.countUnits(stack.requireUnit), stack.requireUnitAmount);
                Label itemLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.a_splash_b_btmp(foundUnit,
                        stack.requireUnitAmount));
                itemLabel.setFontScale(0.8F);
                itemLabel.setColor(foundUnit >= stack.requireUnitAmount ? Color.GREEN : Color.RED);
                requireTable.add(itemLabel).spaceLeft(5F);
                cheapEnough = cheapEnough && foundUnit >= stack.requireUnitAmount;
            }
            if (stack.requireEquipment != null) {
                // Equipment uses the same capping as units.
                int foundEquipment = Math.min(ProfileRewards.countEquipments(stack.requireEquipment), stack.requireEquipmentAmount);
                Label itemLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.a_splash_b_btmp(foundEquipment,
                        stack.requireEquipmentAmount));
                itemLabel.setFontScale(0.8F);
                itemLabel.setColor(foundEquipment >= stack.requireEquipmentAmount ? Color.GREEN : Color.RED);
                requireTable.add(itemLabel).spaceLeft(5F);
                cheapEnough = cheapEnough && foundEquipment >= stack.requireEquipmentAmount;
            }

            cardTable.add(requireTable).padLeft(10F).padRight(10F).expandX();
            cardTable.row();

            // The reward item drawn on the buy button and passed to PurchaseListener for the
            // reward effect.
            CommonData newCard = ArrayHelper.resolveBonusTarget(stack);

            Button buyButton = GameContext.uiTheme.createPlainButton();
            ButtonActorStack newCardActor = GameContext.uiTheme.createSlotWithBadge(cardAssets, newCard, null);
            // Touches go to the surrounding button, not to the slot inside it.
            newCardActor.setTouchable(Touchable.disabled);
            buyButton.add(newCardActor).size(72F).pad(8F);
            // Disabled whenever any requirement is short.
            buyButton.setDisabled(!cheapEnough);
            cardTable.add(buyButton).colspan(requireItemCount).expandY().minWidth(140F);

            // All requirements met with a usable hero gets PurchaseListener; an unusable required
            // hero gets ConsumeListener whatever the other requirements; a usable hero with a
            // shortfall gets no listener.
            if (cheapEnough && isMyHero) {
                buyButton.addListener(new PurchaseListener(this, stack, newCard, table));
            } else if (!isMyHero) {
                buyButton.addListener(new ConsumeListener(this, stack));
            }
            focusNavigator.addFocusable(buyButton);
            if (equipmentActor != null) {
                // Only equipment requirement slots get a detail listener; hero and unit slots get
                // none.
                equipmentActor.getButton().addListener(new ShowDetailListener(this, dynamicData.getEquipment(stack.requireEquipment)));
                focusNavigator.addFocusable(equipmentActor.getButton());
            }
            // uniform() keeps every card cell the same size across the grid.
            table.add(cardTable).expandX().fill().spaceLeft(20F).uniform();
            // A new row starts after every third shown card; for example 7 cards give rows of 3, 3
            // and 1.
            if (cardCount % 3 == 0) {
                table.row().spaceTop(15F);
            }
        }
        // With fewer than three shown cards, empty uniform cells pad the row out to three columns;
        // 1 card adds 2 empty cells and 0 cards add 3.
        if (cardCount < 3) {
            for (; cardCount < 3; ++cardCount) {
                table.add().expandX().spaceLeft(20F).uniform();
            }
        }
    }

    /**
     * Adds to the tab's bag (a new bag if there is none). finishLoading blocks, so assets are
     * ready for the actors built next.
     */
    private void loadCardAssets(GachaStackConfig stack) {
        ResourceGroup newResource = new ResourceGroup();
        ResourceCollector.addGachaStackAssets(newResource, stack);
        // fillTable always creates a bag before calling this, so from there the else branch runs.
        if (cardAssets == null) {
            cardAssets = GameContext.assetLoader.loadGroupInNewBag(newResource);
        } else {
            GameContext.assetLoader.loadGroup(cardAssets, newResource);
        }
        cardAssets.finishLoading();
    }

    private void initBackgrounds() {
        // Reads the board texture from resources, which createResources adds, so this needs the
        // scene's resource bag already loaded.
        tableBackground = new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.gachaCollectionBoard,
                TextureRegion.class), 10, 10, 10, 10));
        cardBackground = GameContext.uiTheme.createBigRoundDrawable();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Common methods
    // ///////////////////////////////////////////////////////////////////////////

    public static String getBadgeCount() {
        // Counts, over all tabs whose conditionToSee is met, the available stacks with priority of
        // at least 1, the same test create applies per tab; returns null when there are none,
        // otherwise the count as a string, so 4 gives "4". Static, so it reads the config from
        // GameContext without a scene instance.
        GachaCollectionConfig gachaAllData = GameContext.dynamicResources.gachaCollection;
        int MAX_TABS = gachaAllData.tabs.length;

        int count = 0;
        for (int i = 0; i < MAX_TABS; i++) {
            GachaCollectionTabConfig gatcha = gachaAllData.tabs[i];
            if (!ArrayHelper.isUnlockConditionMet(gatcha.conditionToSee)) {
                continue;
            }
            int stackCount = gatcha.list.length;
            for (int j = 0; j < stackCount; j++) {
                String stackId = gatcha.list[j];
                GachaStackConfig stack = gachaAllData.getStack(stackId);
                if (DynamicStatsUtil.isAvailable(stack)) {
                    // computePriority runs on the stack before its priority is read, as in
                    // create().
                    DynamicStatsUtil.computePriority(stack);
                    if (stack.priority >= 1) {
                        count++;
                    }
                }
            }
        }

        return count > 0 ? StringFormat.concatShared(count) : null;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Implementation methods
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public Transition getTransition() {
        // Leaving this scene uses a new LoadingScene as the transition.
        return new LoadingScene();
    }

    @Override
    public void create() {
        super.create();
        // Shifts the panel 50 left and 45 down.
        panel.moveBy(-50F, -45F);

        // Must precede any fillTable call, which draws both backgrounds.
        initBackgrounds();

        ButtonBar buttonBar = new ButtonBar(ButtonBar.Mode.Shop, focusNavigator, 8);
        buttonBar.getButtonTable().center();
        panel.add(buttonBar).expand().fill();

        // Tab tables start empty; this listener fills each one when it is switched to.
        buttonBar.addKeyListener(new TabChangeListener(this));

        final int MAX_TABS = gachaData.tabs.length;
        for (int i = 0; i < MAX_TABS; i++) {
            GachaCollectionTabConfig gatcha = gachaData.tabs[i];
            if (!ArrayHelper.isUnlockConditionMet(gatcha.conditionToSee)) {
                continue;
            }
            Table table = GameContext.uiTheme.createTable().top();

            // fillTable reads the tab config back from this user object, and the position in
            // tables keys its cached stack list.
            table.setUserObject(gatcha);
            tables.add(table);
            AutoScrollPane tableScrollPane = GameContext.uiTheme.createScrollPane(true, table);

            // The button is keyed by gatcha.name, which setButtonText uses again below.
            buttonBar.addPlainButton(gatcha.name, tableScrollPane);
            focusNavigator.addFocusable(tableScrollPane);

            int stackCount = gatcha.list.length;

            // Same per-tab rule as getBadgeCount: available stacks whose computed priority is at
            // least 1.
            int count = 0;
            for (int j = 0; j < stackCount; j++) {
                String stackId = gatcha.list[j];
                GachaStackConfig stack = gachaData.getStack(stackId);
                if (DynamicStatsUtil.isAvailable(stack)) {
                    DynamicStatsUtil.computePriority(stack);
                    if (stack.priority >= 1) {
                        count++;
                    }
                }
            }

            // A count of 3 gives the label name followed by " (3)"; a count of 0 leaves the plain
            // name.
            buttonBar.setButtonText(gatcha.name, count > 0 ? StringFormat.concatShared(gatcha.name, " (", count, ')') : gatcha.name);
        }

        // Initial focus goes to the first child of the button table.
        focusNavigator.focusActor(buttonBar.getButtonTable().getChildren().first());

        showCenteredTitle(GameContext.translations.collection, 0, 30);

        final Table buttonTable = buttonBar.getButtonTable();
        // pack sizes the button table so its width is known before aligning it.
        buttonTable.pack();
        panel.addActor(buttonTable);
        // Placed against the panel's right corner, offset by the close button's height and by the
        // table's own width less 5.
        ActorLayouts.alignCornerRight(buttonTable, panel, closeButton.getHeight(), -buttonTable.getWidth() + 5);
    }

    @Override
    public void dispose() {
        super.dispose();
        // cardAssets exists from the first getFraction call or from the last fillTable.
        cardAssets.dispose();
    }

    @Override
    public float getFraction(boolean firstTime) {
        // The first call creates an empty bag so cardAssets exists before fillTable disposes it
        // and before dispose runs.
        if (firstTime) {
            ResourceGroup resource = new ResourceGroup();
            cardAssets = GameContext.assetLoader.loadGroupInNewBag(resource);
        }
        // update advances any pending loads, and the bag's progress becomes the scene's loading
        // fraction.
        cardAssets.update();
        return cardAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Extends the parent's bag with the board texture that initBackgrounds reads.
        ResourceBag oldResource = super.createResources();

        ResourceGroup resource = new ResourceGroup();
        resource.add(GameContext.gameAssets.gachaCollectionBoard);

        return GameContext.assetResolver.loadGroup(oldResource, resource);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the scene is shown it hides the currency panel, cancels any pending ad and
        // logs the screen name.
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("GACHA_COLLECTION_SCENE");
    }
}
