/*
 * Drives the gacha screen. The constructor picks the ranges the player may see and a random
 * preview sample for each. getFraction loads those preview textures, and create builds one
 * scrolling panel per range with an open button, then the collection button. openPack performs the
 * draws: each repetition fills pack.quantity slots by a weighted pass over shuffled items, grants
 * results to the profile, and updates the open and bad-streak counters in user data, then saves,
 * syncs and pushes a GachaOpenScene. Free-pack timers run through FreePackRunnable on
 * requestQueue, which update ticks; the constructor and openPack share shuffledIndices and random.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.GachaRangePackUserData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.GachaConfig;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.AnimatedScreen;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.CountdownLabel;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gacha screen service.
 */
public class GachaService extends AnimatedScreen {

    /**
     * Caps the preview sample the constructor keeps per range; buildPackPanel also bounds its
     * second pass over the list by it.
     */
    private static final int MAX_PREVIEW_COUNT = 8;
    /**
     * Seeded from the clock, so preview samples and draws differ between runs; every shuffle and
     * weight roll in the constructor and openPack uses this one instance.
     */
    private final Random random = new Random(System.currentTimeMillis());
    /**
     * Package-private so FreePackRunnable can queue its server-time requests here.
     */
    final TaskExecutor requestQueue = new TaskExecutor();
    // Cached int arrays
    private final ArrayList<Integer> shuffledIndices = new ArrayList<Integer>();

    /**
     * Pick key of a pack to spotlight. buildPackButton shows a FocusPopup on the matching button
     * and then clears this, so the popup appears at most once; null spotlights nothing.
     */
    private String highlightedPackId;
    // Various actors/widgets
    private NinePatchDrawable panelBackground;
    // Cached for perf
    private final GachaConfig gachaConfig;
    // Cached useful collections
    private ArrayList<GachaConfig.GachaRangeConfig> visiblePacks;
    /**
     * Keyed by range lid, filled once in the constructor and read by buildPackPanel and
     * getFraction; two ranges with the same lid would share the later sample.
     */
    private HashMap<String, ArrayList<CommonData>> previewItemsByPack;
    // State vars
    private boolean firstPackShown;

    /**
     * Assigned only in getFraction(true). buildPackPanel hands it to each preview slot and dispose
     * releases it, so that call must happen before create and dispose.
     */
    private ResourceBag previewAssets;
    /**
     * Horizontal scroller around all range panels, built in create and read by scrollToCenter.
     */
    private AutoScrollPane packScroll;

    /**
     * Open buttons in build order. create() links each one to the next in the focus navigator.
     */
    private ArrayList<Actor> packActors;

    private Table contentRoot;

    private TextButton collectionButton;

    public GachaService() {
        // No pack is spotlighted.
        this(null);
    }

    public GachaService(String highlightedPackId) {
        this.highlightedPackId = highlightedPackId;
        gachaConfig = GameContext.dynamicResources.gacha;

        // Precompute what im gonna show
        {
            visiblePacks = new ArrayList<GachaConfig.GachaRangeConfig>();
            previewItemsByPack = new HashMap<String, ArrayList<CommonData>>();

            int rangeCount = gachaConfig.ranges.length;
            for (int i = 0; i < rangeCount; i++) {
                GachaConfig.GachaRangeConfig range = gachaConfig.ranges[i];
                // Ranges whose conditionToSee fails get no panel, no preview sample and no assets
                // loaded.
                if (ArrayHelper.isUnlockConditionMet(range.conditionToSee)) {
                    visiblePacks.add(range);

                    // Preview items
                    {
                        // Shuffle item indices
                        shuffledIndices.clear();
                        int itemCount = range.items.length;
                        for (int ii = 0; ii < itemCount; ii++) {
                            shuffledIndices.add(ii);
                        }
                        // Indices are shuffled so the config array keeps its order. The loop below
                        // takes items in shuffled order, skips those whose drop target resolves to
                        // null and stops at MAX_PREVIEW_COUNT. Example: 12 items with 3
                        // unresolvable gives the first 8 resolvable ones; 5 items with 1
                        // unresolvable gives 4.
                        Collections.shuffle(shuffledIndices, random);

                        ArrayList<CommonData> previewItems = new ArrayList<CommonData>();
                        int shuffledIndexCount = range.items.length;
                        for (int ii = 0; ii < shuffledIndexCount; ii++) {
                            int itemIndex = shuffledIndices.get(ii);
                            CommonData item = ArrayHelper.resolveDropTarget(range.items[itemIndex]);
                            if (item != null) {
                                previewItems.add(item);

                                if (previewItems.size() >= MAX_PREVIEW_COUNT) {
                                    break;
                                }
                            }
                        }

                        // Stored even when empty, so buildPackPanel finds a list for every visible
                        // range.
                        previewItemsByPack.put(range.lid, previewItems);
                    }
                }
            }
        }

        // Others
        {
            // Lets buildPackButton give initial focus to the first button only.
            firstPackShown = false;
            packActors = new ArrayList<Actor>();
        }

    }

    /**
     * Builds a 480 by 480 panel holding the preview strip in a background container, the board
     * image for imageIndex, the title, particle effects for indices 0 to 2 and the open button for
     * the range's first pack. Needs panelBackground and previewAssets set beforehand, as create
     * and getFraction do.
     */
    private Table buildPackPanel(int imageIndex, final GachaConfig.GachaRangeConfig range) {
        Table containerTable = GameContext.uiTheme.createTable();

        // Prepare title
        Label titleLabel = GameContext.uiTheme.createLabel(range.name, Color.YELLOW);
        // Replaces the yellow passed to createLabel with the theme highlight colour.
        titleLabel.setColor(UiTheme.highlightColor);

        // Prepare preview items
        Table itemListTable = GameContext.uiTheme.createTable()
                .padTop(2)
                .padBottom(2);
        {
            ArrayList<CommonData> previewItems = previewItemsByPack.get(range.lid);
            float max = 0;

            if (previewItems != null) {
                // Adds two sub-tables side by side built from the same list. Because the
                // constructor already caps each list at MAX_PREVIEW_COUNT, both passes place the
                // same items.
                for (int ii = 0; ii < 2; ii++) {
                    Table subItemsTable = GameContext.uiTheme.createTable()
                            .padLeft(20);

                    int iii = 0;
                    int maxItem;
                    if (ii == 0) {
                        maxItem = previewItems.size();
                    } else {
                        maxItem = Math.min(MAX_PREVIEW_COUNT, previewItems.size());
                    }
                    while (iii < maxItem) {
                        subItemsTable.add(GameContext.uiTheme.createSlotWithBadge(previewAssets, previewItems.get(iii), null))
                                .size(64)
                                .spaceLeft(15);
                        iii++;

                        // Starts a new row every max(1, maxItem / 2) items. With 8 items the
                        // breaks fall after 4 and 8, giving two rows of 4; with 5 items they fall
                        // after 2 and 4, giving rows of 2, 2 and 1. The max with 1 keeps the
                        // divisor non-zero when maxItem is 1.
                        if (iii % Math.max(1, maxItem / 2) == 0) {
                            subItemsTable.row()
                                    .spaceTop(15);
                        }
                    }
                    itemListTable.add(subItemsTable);
                    // Keeps the preferred width of the first sub-table; the second pass leaves it
                    // unchanged unless that width was 0. With no previews it stays 0.
                    max = max == 0 ? subItemsTable.getPrefWidth() : max;
                }
            }

            // The strip is display only: touch is disabled on the pane and its container. The pane
            // wraps at the width of one sub-table computed above.
            AutoScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, itemListTable);
            scrollPane.setTouchable(Touchable.disabled);
            scrollPane.setupFadeScrollBars(0, 0);
            scrollPane.setScrollSpeed(50, 0);
            scrollPane.setWrapPosition(max, 0);

            // Add to root table

            Container<AutoScrollPane> itemsContainer = new Container<AutoScrollPane>(scrollPane);
            itemsContainer.setBackground(panelBackground);
            itemsContainer.padLeft(0)
                    .padRight(0);
            itemsContainer.setTouchable(Touchable.disabled);
            // Sized before centerInOther so the centring uses the final 480 by 480 bounds.
            containerTable.setSize(480, 480);

            containerTable.add(itemsContainer)
                    .width(320)
                    .padBottom(30);
            ActorLayouts.centerInOther(itemsContainer, containerTable);
        }

        // Main image
        {
            // Added with addActor and fill-parent instead of taking a table cell. Children draw in
            // add order, so the board covers the preview strip, and the title, effects and button
            // added later draw over the board.
            Image packImage =
                    new Image(resources.getResourceAs(GameContext.gameAssets.gachaBoards[imageIndex],
                            TextureRegion.class));
            packImage.setScaling(Scaling.fillY);
            packImage.setFillParent(true);
            containerTable.addActor(packImage);
        }

        // Add title
        {
            containerTable.addActor(titleLabel);
            // Title offset from the top: index 0 gives 50, index 1 gives 30, any other index gives
            // 60.
            int yPadFromTop = imageIndex == 0 ? 50 : imageIndex == 1 ? 30 : 60;
            ActorLayouts.alignCenterXTop(titleLabel, containerTable, yPadFromTop);
        }

        // Decorations
        if (imageIndex == 0) {
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.firedustEffect, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.placeAt(pea, containerTable, 130, 90);
            }
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.firedustEffect, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.alignRightAt(pea, containerTable, 130, 80);
            }
        } else if (imageIndex == 1) {
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.fireGachaUiFirst, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.alignTopInset(pea, containerTable, 50, 40);
            }
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.fireGachaUiFirst, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.alignCornerRight(pea, containerTable, 50, 40);
            }
        } else if (imageIndex == 2) {
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.fireGachaUi, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.placeAt(pea, containerTable, 80, 50);
            }
            {
                ParticleEffectActor pea =
                        new ParticleEffectActor(resources
                                .getResourceAs(GameContext.gameAssets.fireGachaUi, ParticleEffectPool.class)
                                .obtain());
                containerTable.addActor(pea);
                ActorLayouts.alignRightAt(pea, containerTable, 80, 50);
            }
        }

        // Add pack
        {
            // Only packs[0] becomes a button; it is packed to its preferred size before being
            // pinned to the bottom centre.
            for (int i = 0; i < 1; i++) {
                Table packTable = buildPackButton(imageIndex, range, range.packs[i]);
                packTable.pack();
                containerTable.addActor(packTable);
                ActorLayouts.alignCenterXBottom(packTable, containerTable, 0);
            }

        }

        return containerTable;
    }

    /**
     * Builds the open button for one pack, plus a countdown and free label when free opens are
     * configured. Registers the button with the focus navigator, and the first button built takes focus.
     */
    private Table buildPackButton(int imageIndex, final GachaConfig.GachaRangeConfig range,
            final GachaConfig.GachaPackConfig pack) {
        // The key links this range and pack to the stored counters in userData and is matched
        // against highlightedPackId.
        final String pickKey = ArrayHelper.buildPickKey(range, pack);
        final GachaRangePackUserData userData = GameContext.profile.getGachaRangePackUserData(pickKey);

        final TripleStatButton openButton =
                new TripleStatButton("", 0, 0, 0,
                        TripleStatButton.Mode.Upgrade,
                        true, true, true);

        // Called on a non-null key, so a null highlightedPackId just compares false.
        if (pickKey.equals(highlightedPackId)) {
            new FocusPopup(stage, openButton, false);
            highlightedPackId = null;
        }

        final CountdownLabel countdown;
        final Label freeLabel;
        {
            // freeOpenInterval above zero enables the countdown. The free label also needs
            // maxFreeOpenPerDay above zero, so freeLabel is only non-null when countdown is.
            if (pack.freeOpenInterval > 0) {
                countdown = new CountdownLabel(GameContext.translations.free_after_space);
                countdown.setStyle(GameContext.uiTheme.getAltLabelStyle());
                countdown.setColor(Color.WHITE);
                countdown.setAlignment(Align.center);
                countdown.setFontScale(0.9f);
                countdown.setInvalidateSelfOnly(true);

                if (pack.maxFreeOpenPerDay > 0) {
                    freeLabel = GameContext.uiTheme.createLabel(null, Color.WHITE);
                    freeLabel.setFontScale(0.9f);
                } else {
                    freeLabel = null;
                }
            } else {
                freeLabel = null;
                countdown = null;
            }
        }

        Table packTable = GameContext.uiTheme.createTable();
        {
            if (countdown != null) {
                if (freeLabel != null) {
                    // The Stack overlays countdown and free label in one cell above the button.
                    Stack stack = new Stack();
                    stack.add(countdown);
                    stack.add(freeLabel);
                    packTable.add(stack);
                } else {
                    packTable.add(countdown);
                }
                packTable.row();
            }
            packTable.add(openButton)
                    .padBottom(30)
                    .width(270);
        }

        // One flag per button, created false and shared by FreePackRunnable, its server-time
        // callback and the click listener.
        final AtomicBoolean freeAvailable = new AtomicBoolean(false);

        final FreePackRunnable runnable;
        if (pack.freeOpenInterval > 0) {
            runnable = new FreePackRunnable(this, countdown, freeLabel, freeAvailable, openButton, userData, pack);
            // Run at once so a free pack's button starts disabled and blank while the server time
            // is fetched; paid packs show the open text and price straight away.
            runnable.run();
        } else {
            openButton.setText(GameContext.translations.open_UP);
            openButton.setStats(pack.price);
            runnable = null;
        }

        openButton.addListener(new GachaOpenClickListener(this, openButton, pack, range, userData, freeAvailable, runnable));

        // Buttons join the navigator and packActors in build order, which create relies on for
        // linking.
        focusNavigator.addFocusable(openButton);
        packActors.add(openButton);

        if (!firstPackShown) {
            firstPackShown = true;
            focusNavigator.focusActor(openButton);
        }

        if (countdown != null) {
            // The countdown exists only when runnable does, so the finish action always gets the
            // same FreePackRunnable.
            countdown.setOnFinish(new ContinueRunnable(this, runnable));
        }

        return packTable;
    }

    /**
     * Opens a single repetition.
     */
    final boolean openPack(boolean fastOpen, boolean ignorePostOpenPopup,
            final GachaConfig.GachaRangeConfig range,
            final GachaConfig.GachaPackConfig pack,
            GachaRangePackUserData userData) {
        return openPack(fastOpen, ignorePostOpenPopup, range, pack, userData, 1);
    }

    /**
     * Runs `times` repetitions in a row, each updating userData before the next reads it. Saving,
     * syncing and the result scene happen once, after all repetitions. Returns true only if at
     * least one item dropped in total.
     */
    final boolean openPack(boolean fastOpen, boolean ignorePostOpenPopup,
            final GachaConfig.GachaRangeConfig range,
            final GachaConfig.GachaPackConfig pack,
            GachaRangePackUserData userData,
            final int times) {
        boolean opened = false;

        // Open
        // -------------------------------------------------------------------------

        // Prepare
        shuffledIndices.clear();
        // Rebuilds the shared index buffer with each range item index once; it is reshuffled
        // before every slot.
        int itemCount = range.items.length;
        for (int i = 0; i < itemCount; i++) {
            shuffledIndices.add(i);
        }

        final ArrayList<CommonData> allDrops = new ArrayList<CommonData>();
        final ArrayList<CommonData> packDrops = new ArrayList<CommonData>();
        for (int t = 0; t < times; t++) {
            packDrops.clear();

            // Check if something to guarrantee
            int goodItemLeft = 0;
            {
                // Counts guaranteed good slots for this repetition. Example: openCount 7,
                // badOpenCountToGetGoodItem 5, currentBadOpenCount 5 and ensureGoodItems 1 give 0
                // + 1 + 1 = 2; the very first open adds firstOpenGoodItems as well.
                if (userData.openCount == 0) {
                    goodItemLeft = goodItemLeft + pack.firstOpenGoodItems;
                }
                if (pack.badOpenCountToGetGoodItem > 0 && userData.currentBadOpenCount >= pack.badOpenCountToGetGoodItem) {
                    goodItemLeft = goodItemLeft + 1;
                }
                goodItemLeft = goodItemLeft + pack.ensureGoodItems;
            }

            boolean shouldBadDrop = false;

            // Get items
            GachaConfig.GachaItemConfig[] items = range.items;
            // For each slot, every shuffled item is tried in turn. A candidate that fails a rule
            // leaves the previous pick in place, and the pick left after the walk fills the slot.
            // If every candidate fails, the slot gets nothing.
            for (int i = 0, rl = pack.quantity; i < rl; i++) {
                GachaConfig.GachaItemConfig pickedItem = null;

                Collections.shuffle(shuffledIndices, random);

                int cacheIndexCount = shuffledIndices.size();
                for (int j = 0; j < cacheIndexCount; j++) {
                    int index = shuffledIndices.get(j);
                    GachaConfig.GachaItemConfig willPickItem = items[index];

                    // Criterias
                    if (pack.quantity < willPickItem.minPackQuantityToGet) {
                        willPickItem = pickedItem;
                    }
                    // pack's minimum weight
                    else if (willPickItem.weight < pack.minItemWeight) {
                        willPickItem = pickedItem;
                    }
                    // goodItem's minimum weight
                    else if (goodItemLeft > 0 && willPickItem.weight < pack.goodItemMinWeight) {
                        willPickItem = pickedItem;
                    }
                    // select items with max weight
                    else if (pickedItem != null && (willPickItem.weight > pickedItem.weight
                            ? random.nextInt(willPickItem.weight + pickedItem.weight) < willPickItem.weight
                            : random.nextInt(willPickItem.weight + pickedItem.weight) >= pickedItem.weight)) {
                        // Keep picked item
                        willPickItem = pickedItem;
                    }
                    // unique hero or unit
                    else if (willPickItem.hero != null
                            && (ProfileRewards.hasHero(willPickItem.hero) || packDrops.contains(ArrayHelper.resolveDropTarget(willPickItem)))
                            || willPickItem.unit != null
                            && (ProfileRewards.hasUnit(willPickItem.unit) || packDrops.contains(ArrayHelper.resolveDropTarget(willPickItem)))) {
                        willPickItem = pickedItem;
                    }

                    // Assign picked
                    pickedItem = willPickItem;
                }

                // Is Good drop ?
                if (pickedItem != null && pickedItem.weight >= pack.goodItemMinWeight) {
                    shouldBadDrop = true;
                    if (goodItemLeft > 0) {
                        goodItemLeft--;
                        Log2.debug("ensure good");
                        AnalyticsEvents.logGachaReceive(range.lid, pack.pid, pickedItem.weight, "ensure_good");
                    } else {
                        Log2.debug("nature good");
                        AnalyticsEvents.logGachaReceive(range.lid, pack.pid, pickedItem.weight, "nature_good");
                    }
                } else {
                    Log2.debug("bad");
                    AnalyticsEvents.logGachaReceive(range.lid, pack.pid, pickedItem != null ? pickedItem.weight : 0, "bad");
                }

                // Picks whose drop target resolves to null are logged above but add nothing.
                CommonData dropItem = pickedItem != null ? ArrayHelper.resolveDropTarget(pickedItem) : null;
                if (dropItem != null) {
                    packDrops.add(dropItem);
                }
            }

            // Add to profile and user data
            if (packDrops.size() > 0) {
                int packDropCount = packDrops.size();
                for (int i = 0; i < packDropCount; i++) {
                    CommonData item = packDrops.get(i);
                    // The item type decides which profile list it joins. Other CommonData types
                    // are not granted.
                    if (item instanceof CampaignEntry) {
                        ProfileRewards.addHero(item.lid);
                    } else if (item instanceof AttackDefendEntry) {
                        ProfileRewards.addUnit(item.lid);
                    } else if (item instanceof Equipment) {
                        ProfileRewards.addEquipment(item.lid);
                    }
                }

                userData.openCount++;

                // A repetition without any good slot raises the lifetime badOpenCount and the
                // current streak that feeds the pity check above; any good slot resets the streak
                // to 0.
                if (shouldBadDrop == false) {
                    userData.badOpenCount++;
                    userData.currentBadOpenCount = userData.currentBadOpenCount + 1;
                } else {
                    userData.currentBadOpenCount = 0;
                }
            }

            // Collects each repetition's drops in order for the result scene.
            allDrops.addAll(packDrops);
        }

        // Post open, save and show
        // -------------------------------------------------------------------------
        if (allDrops.size() > 0) {
            // Save
            {
                GameContext.profileStorage.save();
                HttpClient.sync();
            }

            // Show
            {
                // With widescreen enabled and that key held, no result scene is pushed; the drops
                // are still granted and saved.
                if (GameConfig.ENABLE_WIDESCREEN
                        && Gdx.input.isKeyPressed(129)) {
                    // Show nothing
                } else if (fastOpen || ignorePostOpenPopup
                        || (pack.fastPrice == null && pack.multipleTimes <= 1)) {
                    GameContext.sceneManager
                            .push(new GachaOpenScene(fastOpen, allDrops, null, null, 0, null, null));
                } else {
                    RepeatGachaRunnable repeatGachaRunnable = null;
                    int mt = pack.multipleTimes;
                    Price multipleOpenPrice = null;
                    // With multipleTimes above 1, the scene also gets a repeat action and its
                    // price: fastPrice if set, else price. Otherwise only the single reopen action
                    // is offered, and the multiple price stays null.
                    if (mt > 1) {
                        multipleOpenPrice = pack.fastPrice != null ? pack.fastPrice : pack.price;
                        repeatGachaRunnable = new RepeatGachaRunnable(this, range, pack, userData, mt);
                    }

                    GameContext.sceneManager.push(
                            new GachaOpenScene(fastOpen, allDrops, pack.fastPrice,
                                    new SingleGachaRunnable(this, range, pack, userData),
                                    mt,
                                    multipleOpenPrice,
                                    repeatGachaRunnable));
                }
            }

            opened = true;
        }

        return opened;
    }

    /**
     * Must run before any buildPackPanel, which puts this drawable behind every preview strip.
     */
    private void initPanelBackground() {
        panelBackground =
                new NinePatchDrawable(new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall,
                        TextureRegion.class), 30,
                        30, 30, 30));
        // A zero minimum size lets the preview container be smaller than the 30-pixel borders on
        // each side.
        panelBackground.setMinWidth(0);
        panelBackground.setMinHeight(0);
    }

    private void scrollToCenter() {
        // Validation first lays out the panels so getMaxX is current; the view then snaps to half
        // of it, the middle of the row.
        packScroll.validate();
        packScroll.snapVisualScrollX(packScroll.getMaxX() / 2);
    }

    /**
     * Counts free packs ready to open across all configured ranges, visible or not, and returns
     * the count as text. Returns null when none are ready or the client is offline.
     */
    public static final String freePackBadgeText() {
        int totalOpenScreenFreePack = 0;

        if (HttpClient.isConnected()) {
            GachaConfig gachaConfig = GameContext.dynamicResources.gacha;

            int rl = gachaConfig.ranges.length;
            for (int i = 0; i < rl; i++) {
                GachaConfig.GachaRangeConfig r = gachaConfig.ranges[i];
                int pl = r.packs.length;
                for (int j = 0; j < pl; j++) {
                    GachaConfig.GachaPackConfig p = r.packs[j];
                    if (p.freeOpenInterval > 0) {
                        String pickKey = ArrayHelper.buildPickKey(r, p);
                        GachaRangePackUserData userData = GameContext.profile.getGachaRangePackUserData(pickKey);
                        // A free open is possible only if the pack allows one at first or one was
                        // made before. maxFreeOpenPerDay of 0 or less means no daily cap.
                        if (p.freeOpenAtFirstTime || userData.lastFreeOpenTime > 0) {
                            if (p.maxFreeOpenPerDay <= 0 || userData.freeOpenCountToday < p.maxFreeOpenPerDay) {
                                long now = HttpClient.serverTime;
                                now = DailyTimeUtil.applyTimezoneOffset(now);
                                // Seconds since the last free open on the offset server clock.
                                // Example: interval 3600 and 4,000,000 ms elapsed give 4000
                                // seconds, which counts. With lastFreeOpenTime 0 the whole clock
                                // value counts as elapsed.
                                long timeSpan = TimeUnit.MILLISECONDS.toSeconds(now - userData.lastFreeOpenTime);
                                if (timeSpan >= p.freeOpenInterval) {
                                    totalOpenScreenFreePack++;
                                }
                            }
                        }
                    }
                }
            }
        }

        return totalOpenScreenFreePack > 0 ? StringFormat.concatShared(totalOpenScreenFreePack) : null;
    }

    // Popup methods
    // -------------------------------------------------------------------------
    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    @Override
    public void create() {
        // Order matters here: panelBackground before the panels, all buttons built before linking,
        // and layout done before scrollToCenter.
        super.create();

        initPanelBackground();

        // Add packs
        {
            Table packsTable = GameContext.uiTheme.createTable()
                    .pad(0, 50, 0, 50);

            // Ranges past the last board reuse it. Example: 5 visible ranges and 3 boards give
            // indices 0, 1, 2, 2, 2.
            int maxImageIndex = GameContext.gameAssets.gachaBoards.length - 1;

            int rowCount = visiblePacks.size();
            for (int i = 0; i < rowCount; i++) {
                packsTable.add(buildPackPanel(Math.min(i, maxImageIndex), visiblePacks.get(i))).spaceLeft(150).size(480, 480);
            }

            // One less than the button count, so the last button has no successor; with zero or
            // one button nothing is linked.
            int pl = packActors.size() - 1;
            for (int i = 0; i < pl; i++) {
                focusNavigator.linkNeighbors(packActors.get(i), null, packActors.get(i + 1), null, null);
            }

            packScroll = GameContext.uiTheme.createScrollPane(false, packsTable);
            packScroll.setupFadeScrollBars(0, 0);
            packScroll.setScrollbarsOnTop(false);
        }

        // Add pack scroll
        {
            contentRoot = GameContext.uiTheme.createTable().top();
            contentRoot.pad(GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X, GameConfig.VIEW_OFFSET_Y, GameConfig.VIEW_OFFSET_X);
            // The scroller expands to fill the root, inset by the view offsets on each side.
            contentRoot.add(packScroll).expand().fill();
            contentRoot.setFillParent(true);

            stage.addActor(contentRoot);
        }

        // Add collection
        {
            collectionButton = GameContext.uiTheme.createPrimaryAltButton(GameContext.translations.collection);
            collectionButton.setSize(210, 70);
            stage.addActor(collectionButton);
            ActorLayouts.alignCenterXAt(collectionButton, stage, 10f + GameConfig.VIEW_OFFSET_Y);

            collectionButton.addListener(new CollectionClickListener(this));

            // Added after the pack buttons and not linked to them.
            focusNavigator.addFocusable(collectionButton);
        }

        focusNavigator.refocus();

        scrollToCenter();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the preview-item resources loaded in getFraction.
        previewAssets.dispose();
        requestQueue.dispose();
    }

    @Override
    public float getFraction(boolean firstCall) {
        // The first call gathers texture assets from every preview list into one group and starts
        // loading it into previewAssets. Each call advances the load and returns its progress.
        if (firstCall) {
            ResourceGroup group = new ResourceGroup();

            Iterator<String> keyIter = previewItemsByPack.keySet().iterator();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                ArrayList<CommonData> p = previewItemsByPack.get(key);
                ResourceCollector.addTextureListAssets(group, p);
            }

            previewAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        previewAssets.update();
        return previewAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceGroup group = new ResourceGroup();
        // Every asset fetched with resources.get in the builders must be listed here.
        group.add(GameContext.gameAssets.gachaBg);
        group.addPointers(GameContext.gameAssets.gachaBoards);
        // UI
        group.add(GameContext.gameAssets.commonPanelGroupSmall);

        group.add(GameContext.gameAssets.fireGachaUiFirst);
        group.add(GameContext.gameAssets.firedustEffect);
        group.add(GameContext.gameAssets.fireGachaUi);

        return GameContext.assetResolver.loadGroupInNewBag(group);
    }

    @Override
    public boolean onBackPressed() {
        // Back always goes to a new HomeScreen and reports the press handled.
        GameContext.sceneManager.goTo(new HomeScreen());
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Without this tick, queued server-time requests never advance.
        requestQueue.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();

        {
            // Runs on every show, so the old badge is removed before a fresh count is read; a null
            // count leaves the button bare.
            UiHelper.removeFirstTaggedActor(collectionButton);
            String val = GachaCollectionScene.getBadgeCount();
            if (val != null) {
                collectionButton.addActor(GameContext.uiTheme.createInfoText(val, 17));
            }
        }

        GameContext.gameStage.currencyPanel.show();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("GACHA_SCENE");
    }

}
