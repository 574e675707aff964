/*
 * Builds a scene for arranging either units or equipment between a row of equipped slots and a
 * scrollable stock grid, then writes the result back to the profile. Loading runs first:
 * getFraction(true) reads the profile id lists into arrays, folds duplicate stock ids into one
 * grid entry plus a count, and queues the sprites. create then lays out the slots, the grid and a
 * detail panel from those arrays. handleSlotClick, removeSlotItem and restockSlot move entries
 * across, keeping the shared count maps and slot targets in step. onExit, also run on pause,
 * flattens slots and counts back into the profile lists; the Hero kind does nothing in nearly
 * every branch.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dialog.ConfirmDialog;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.ConstantsConfig;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.EquipmentDetails;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.DetailPanel;
import com.talvovex.slark.ui.DetailPanel.Kind;
import com.talvovex.slark.ui.DetailPanel.ViewMode;
import com.talvovex.slark.ui.FocusPopup;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;
import java.util.HashMap;

public class InventoryPanel extends PanelScene {

    // Counts are stored XOR-masked with a per-instance key.
    static class ObfuscatedCountMap extends HashMap {

        private static final long serialVersionUID = 1L;
        /**
         * Mask applied to every stored count. It comes from the clock at construction, so it lies
         * between 0 and 999999 and can differ between instances. Values read through any HashMap
         * path other than get or getCount come back still masked.
         */
        private final int xorKey;

        /**
         * Two maps built in the same millisecond share a key; that has no effect on results, since
         * each map only unmasks its own values.
         */
        private ObfuscatedCountMap() {
            xorKey = (int) (System.currentTimeMillis() % 1000000L);
        }

        /**
         * Stores the value XOR the key and returns the previous stored value from HashMap.put,
         * which is still masked. Example with key 123: a count of 5 is stored as 126. A null count
         * is stored as null, and getCount later returns it as null rather than a number.
         */
        public Integer putCount(CharSequence key, Integer value) {
            if (value != null) {
                return (Integer) super.put(key, (value ^ xorKey));
            } else {
                return (Integer) super.put(key, null);
            }
        }

        /**
         * Routes the generic put through the masking path so a count can't be stored unmasked. A
         * key that isn't a CharSequence, or a value that isn't an Integer, fails the cast with a
         * ClassCastException.
         */
        @Override
        public Object put(Object key, Object value) {
            return putCount((CharSequence) key, (Integer) value);
        }

        /**
         * Routes generic lookups through getCount so they return the unmasked count.
         */
        @Override
        public Object get(Object key) {
            return getCount(key);
        }

        /**
         * Unmasks with the same XOR: a stored 126 with key 123 gives back 5. Missing keys and keys
         * holding null both return null, so callers here test containsKey first or go through
         * getEquipmentCount and getUnitCount.
         */
        public Integer getCount(Object key) {
            Integer count = (Integer) super.get(key);
            if (count != null) {
                return (count ^ xorKey);
            } else {
                return null;
            }
        }
    }

    // ===========================================================
    // Fields
    // ===========================================================

    Kind slotType;
    /**
     * Equipped position to highlight and focus when the scene opens. The -1 set by the id
     * constructor matches no position, so nothing is preselected.
     */
    private int index = 0;

    /**
     * Nine-patch border shared by the equipped tables and the grid container; create must call
     * initBackground before building any of them.
     */
    private Drawable background;
    /**
     * Live equipped slots in column order, one per unlocked position up to six. Each slot's user
     * object equals its index here, and removeSlotItem uses it as the start of its shift. Locked
     * placeholders are never added.
     */
    ArrayList<UnitSlot> equippedSlots;
    /**
     * Equipped slots followed by every grid view, in creation order. showSlotButtons selects by
     * position in this list, and setupListeners searches it for pendingFocusId.
     */
    ArrayList<UnitSlot> allSlots;
    /**
     * Distinct stock equipment in first-seen order; extra copies exist only as counts in
     * equipmentCounts.
     */
    private ArrayList<Equipment> inventoryItems;
    /**
     * Distinct stock units in first-seen order, with copies counted in unitCounts.
     */
    private ArrayList<AttackDefendEntry> armyUnits;
    /**
     * Grid views only, including empty padding cells. restockSlot fills these, and collectItemIds
     * reads them back on exit.
     */
    private ArrayList<UnitSlot> slotViews;
    /**
     * Set only for the Equip kind. Showing and hiding swap the cell's actor between the button and
     * null instead of changing visibility.
     */
    private TextButton quickSellButton;
    private Cell<TextButton> quickSellCell;
    /**
     * Equipped equipment resolved to objects. In Unit mode it is only passed to the detail panel
     * when a unit is shown.
     */
    private Equipment[] equipments;
    /**
     * Equipped units, padded by loadData to at least six entries, with portable-skill units moved
     * to positions 4 and up.
     */
    private AttackDefendEntry[] units;
    /**
     * Raw stock array with duplicates kept. Together with army, it feeds the distinct lists, the
     * count maps and the sprite loading.
     */
    private Equipment[] inventoryEquipments;
    private AttackDefendEntry[] army;
    private Actor tutorialSlotActor;
    /**
     * Profile object seen by loadData. onExit writes back only while GameContext.profile is still
     * this same object, so a replaced profile is not overwritten with this scene's lists.
     */
    private Object profileSnapshot;
    /**
     * Bag for slot sprites, separate from the scene resources made in createResources. It is
     * created on the first getFraction call and disposed in dispose.
     */
    private ResourceBag assets;
    /**
     * Always the same object as controlPanel; both names refer to the one detail panel.
     */
    DetailPanel shortcutPanel;
    DetailPanel controlPanel;
    /**
     * Shown only while the selected equipment's lid has a fixed prefix; showSlotButtons toggles
     * it.
     */
    Button captureButton;
    /**
     * Grid slot whose stack quick-sell would act on. An odd tap on a sellable item with more than
     * one copy sets it, and hiding quick-sell clears it.
     */
    UnitSlot<Equipment> pendingSellSlot;
    /**
     * Lid to spotlight after layout. It is cleared once a matching slot is found, so the popup
     * appears only once.
     */
    private String pendingFocusId;
    /**
     * Stock counts per lid. A missing key reads as -1 through getEquipmentCount, and the key is
     * removed when the last copy leaves the grid.
     */
    ObfuscatedCountMap equipmentCounts;
    /**
     * Unit stock counts per lid, read through getUnitCount with the same -1 for a missing key.
     */
    ObfuscatedCountMap unitCounts;

    // ===========================================================
    // Constructors
    // ===========================================================

    public InventoryPanel(Kind slotType, int index) {
        // The panel takes 93% of the view width and 85% of its height. Only empty lists and count
        // maps are made here; loadData fills the item arrays later, on the first getFraction call.
        super(GameConfig.VIEW_WIDTH * 0.930F, GameConfig.VIEW_HEIGHT * 0.850F);
        this.slotType = slotType;
        this.index = index;
        this.equippedSlots = new ArrayList<UnitSlot>();
        this.allSlots = new ArrayList<UnitSlot>();
        this.inventoryItems = new ArrayList<Equipment>();
        this.armyUnits = new ArrayList<AttackDefendEntry>();
        this.slotViews = new ArrayList<UnitSlot>();
        this.equipmentCounts = new ObfuscatedCountMap();
        this.unitCounts = new ObfuscatedCountMap();
    }

    /**
     * Opens with no highlighted slot and keeps the lid, so setupListeners can point at the
     * matching slot once it exists.
     */
    public InventoryPanel(Kind kind, String id) {
        this(kind, -1);
        this.pendingFocusId = id;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public float getFraction(boolean first) {
        // The first call loads the profile data before queueing sprites, because loadSlotAssets
        // reads the arrays that loadData fills. Later calls only advance the bag and report its
        // progress.
        if (first) {
            loadData();
            assets = GameContext.assetLoader.newBag();
            loadSlotAssets(false);
        } else {
            assets.update();
        }
        return assets.getLoadProgress();

    }

    /**
     * Adds to the scene's own resources the border fill texture that initBackground turns into a
     * nine-patch, plus the panel input, title, check mark and border assets.
     */
    @Override
    public ResourceBag createResources() {
        ResourceBag newAssets = super.createResources();
        ResourceGroup grp = new ResourceGroup();
        grp.add(GameContext.gameAssets.commonHeroBorderFill);
        grp.addPointers(GameContext.gameAssets.commonPanelInput, GameContext.gameAssets.commonTitlePackage);
        grp.add(GameContext.gameAssets.commonCheckSign);
        grp.add(GameContext.gameAssets.commonHeroBorder);
        return GameContext.assetResolver.loadGroup(newAssets, grp);
    }

    @Override
    public void create() {
        super.create();
        panel.moveBy(0, -45);
        // Must run before the tables below, which all use background.
        initBackground();
        Table title = GameContext.uiTheme.createTable();
        title.top().left();
        // Left-hand column table, 480 wide and as tall as the content; every left-side element
        // goes in here.
        title.setSize(480, contentHeight);
        title.defaults().left().top();
        Label upgradeLabel = GameContext.uiTheme.createLabel("", Color.WHITE);
        Label inventoryLabel = GameContext.uiTheme.createLabel("", Color.WHITE);
        Label template = GameContext.uiTheme.createLabel("", Color.WHITE);
        // Unit fills all three headings. Equip leaves inventoryLabel blank, so its first row shows
        // only the equipment heading.
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                upgradeLabel.setText(GameContext.translations.units);
                inventoryLabel.setText(GameContext.translations.support);
                template.setText(GameContext.translations.armies);
                break;
            case Equip:
                upgradeLabel.setText(GameContext.translations.equipments);
                template.setText(GameContext.translations.inventory);
                break;
        }
        title.add(upgradeLabel).spaceBottom(10);
        title.add(inventoryLabel).spaceBottom(10);
        title.row().spaceBottom(10);
        Table slots = GameContext.uiTheme.createTable();
        Stack highlightedStack = null;

        UnitSlot highlightedSlot = null;

        switch (slotType) {
            case Hero:
                break;
            case Unit:

                break;
            case Equip:
                break;
        }
        // The unlocked slot count decides how many of the six positions are live; the rest become
        // locked placeholders.
        int totalSlots = 0;
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                totalSlots = GameContext.profile.getUnitSlots();
                break;
            case Equip:
                totalSlots = GameContext.profile.getEquipmentSlots();
                break;
        }
        Table panelSlots = null;
        // Always builds six positions. Example with four unlocked equipment slots: positions 0 to
        // 3 become live UnitSlots, and 4 and 5 become placeholders.
        for (int i = 0; i < 6; i++) {
            Stack stack = null;
            if (i < totalSlots) {
                switch (slotType) {
                    case Hero:
                        break;
                    case Unit:
                        // A missing entry leaves the slot empty. After loadData, units has at
                        // least six entries, so this bound check only matters for equipment.
                        UnitSlot<AttackDefendEntry> view = new UnitSlot<AttackDefendEntry>(
                                i < units.length ? units[i] : null, 1);
                        if (index == i) {
                            stack = view;
                            highlightedStack = view;
                        } else {
                            stack = view;
                        }
                        break;
                    case Equip:
                        UnitSlot<Equipment> view1 = new UnitSlot<Equipment>(
                                i < equipments.length ? equipments[i] : null, 1);
                        if (index == i) {
                            stack = view1;
                            highlightedSlot = view1;
                        } else {
                            stack = view1;
                        }
                        break;
                }
                // Each live slot gets user object i, joins equippedSlots and allSlots in order,
                // and becomes focusable. The shift in removeSlotItem relies on the equippedSlots
                // index matching i.
                if (stack != null) {
                    UnitSlot unitSlot = (UnitSlot) stack;
                    Container actorContainer = unitSlot.getActorContainer();
                    actorContainer.pad(1);
                    unitSlot.setAssets(assets);
                    unitSlot.setUserObject(i);
                    equippedSlots.add(unitSlot);
                    allSlots.add(unitSlot);
                    unitSlot.addListener(new SlotTapListener2(this));
                    focusNavigator.addFocusable(unitSlot);
                }
                // For Equip this also sets highlightedStack, but highlightedSlot takes precedence
                // when the initial selection is made.
                if (index == i) {
                    highlightedStack = stack;
                }
                // tutorialSlotActor anchors the unit tutorial. It is later overwritten by the last
                // non-portable unit in the Unit grid, or by the first item in the Equip grid.
                if (i == 0) {
                    tutorialSlotActor = stack;
                }
            } else {
                // Placeholder for a locked position: an empty slot view under an arrow button. It
                // is kept out of equippedSlots and allSlots, so it is never a move target.
                if (i >= totalSlots) {
                    stack = new Stack();
                    UnitSlot view = new UnitSlot(null, 1);
                    view.setAssets(assets);
                    view.setUserObject(i);
                    Button button = new Button(GameContext.uiTheme.getArrowButtonStyle());
                    button.addListener(new CloseButtonListener(this));
                    focusNavigator.addFocusable(button);
                    stack.add(view);
                    stack.add(button);
                }
            }
            if (stack != null) {
                // For units, positions 4 and 5 go into a second table beside the first four,
                // matching the support range used by loadData and addUnitToSlot.
                if (slotType == Kind.Unit) {
                    if (i >= 4) {
                        if (panelSlots == null) {
                            panelSlots = GameContext.uiTheme.createTable();
                        }
                        panelSlots.add(stack).size(80).pad(2);
                    } else {
                        slots.add(stack).size(80).pad(2);
                    }
                } else {
                    slots.add(stack).size(80).pad(2);
                }
            }
        }
        slots.setBackground(background);
        slots.pad(5);
        // With a support table, the two tables share the row; otherwise the single table spans
        // both columns.
        if (panelSlots != null) {
            panelSlots.setBackground(background);
            panelSlots.pad(5);
            title.add(slots).fill().spaceRight(5);
            title.add(panelSlots).fill();
        } else {
            title.add(slots).colspan(2);
        }
        title.row();
        title.add(new Image(GameContext.uiTheme.getFramePatchDrawable())).fill().colspan(2).row();
        title.add(template).colspan(2);
        title.row().top();
        Table scrollTable = GameContext.uiTheme.createTable().top();
        // Counts every id, equipped and stocked, duplicates included. The unit grid therefore has
        // room for all distinct stock plus at least one empty cell.
        int inventorySlotCount = 0;
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                inventorySlotCount = GameContext.profile.units.size() + GameContext.profile.army.size();
                break;
            case Equip:
                inventorySlotCount = GameContext.profile.equipments.size() + GameContext.profile.inventory.size();
                break;
        }
        // Example: 4 equipped and 9 stocked units give 13 / 6 + 1 = 3 rows, or 18 cells.
        int rowCount = inventorySlotCount / 6 + 1;
        ScrollPane scrollPane = GameContext.uiTheme.createScrollPane(true, scrollTable);
        scrollPane.setScrollingDisabled(true, false);
        focusNavigator.addFocusable(scrollPane);
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                // Cells past the end of armyUnits get null data and become empty targets for
                // restockSlot.
                for (int i2 = 0; i2 < rowCount; i2++) {
                    for (int j = 0; j < 6; j++) {
                        int renderCount = 1;
                        AttackDefendEntry data = i2 * 6 + j < armyUnits.size() ? armyUnits
                                .get(i2 * 6 + j) : null;
                        if (data != null) {
                            // The count comes from the map built in loadData; an empty cell keeps
                            // 1.
                            renderCount = getUnitCount(data.lid);
                        }
                        UnitSlot view = new UnitSlot(data, renderCount);
                        Container actorc = view.getActorContainer();
                        actorc.pad(1);
                        view.setAssets(assets);
                        // Only portable-skill units show the level badge, which carries the stack
                        // count here.
                        view.setShowLevel(data != null ? data.portableSkill : false);
                        // -1 marks a grid view, as opposed to an equipped slot index.
                        view.setUserObject(-1);
                        if (view.getTarget() != null
                                && GameContext.profile.unitsToNotice.contains(((AttackDefendEntry) view
                                .getTarget()).lid)) {
                            view.addNewDot();
                        }
                        scrollTable.add(view).size(80).pad(2);
                        allSlots.add(view);
                        slotViews.add(view);
                        view.addListener(new UnequipTapListener(this));
                        focusNavigator.addFocusable(view);

                        if (data != null && data.portableSkill == false) {
                            tutorialSlotActor = view;
                        }
                    }
                    scrollTable.row();
                }
                break;
            case Equip:
                // k is the column within the current row; the grid wraps after six cells.
                int k = 0;
                for (int i2 = 0; i2 < inventoryItems.size(); i2++) {
                    int renderCount = 1;
                    Equipment data = inventoryItems.get(i2);
                    // Every lid in inventoryItems has a count of at least 1 from loadData.
                    renderCount = getEquipmentCount(inventoryItems.get(i2).lid);
                    UnitSlot view = new UnitSlot(data, renderCount);
                    Container actorc = view.getActorContainer();
                    actorc.pad(1);
                    view.setAssets(assets);
                    view.setShowLevel(true);
                    view.setUserObject(-1);
                    if (view.getTarget() != null
                            && GameContext.profile.equipmentsToNotice.contains(((Equipment) view.getTarget()).lid)) {
                        view.addNewDot();
                    }
                    scrollTable.add(view).size(80).pad(2);
                    allSlots.add(view);
                    slotViews.add(view);
                    view.addListener(new UpgradeTapListener(this));
                    focusNavigator.addFocusable(view);
                    k++;
                    if (k > 5) {
                        k = 0;
                        scrollTable.row();
                    }
                    if (i2 == 0) {
                        tutorialSlotActor = view;
                    }
                }
                // paddingRows counts cells: it tops up the current row and then adds six more.
                // Example: 8 items leave k at 2, so 4 + 6 = 10 empty cells are added, for 18 in
                // total. With k at 0, 12 are added, which is two empty rows.
                int paddingRows = 6;
                if (k > 0) {
                    paddingRows -= k;
                }
                for (int p = 0; p < paddingRows + 6; p++) {
                    // Empty cells start with count 0; restockSlot later puts unequipped items into
                    // them.
                    UnitSlot view = new UnitSlot(null, 0);
                    view.setAssets(assets);
                    view.setUserObject(-1);
                    view.setShowLevel(true);
                    scrollTable.add(view).size(80).pad(2);
                    allSlots.add(view);
                    slotViews.add(view);
                    view.addListener(new TabSwitchTapListener(this));
                    focusNavigator.addFocusable(view);
                    k++;
                    if (k > 5) {
                        k = 0;
                        scrollTable.row();
                    }
                }
                break;
        }

        Container<ScrollPane> bag = new Container<ScrollPane>(scrollPane);
        bag.setBackground(background);
        bag.fill();
        bag.pad(5);
        // The grid container takes the remaining height of the column.
        title.add(bag).expandY().fillY().top().spaceBottom(5).colspan(2).row();
        // The hint text is one of three translations, chosen by GameFlow.selectVariant.
        title.add(
                GameContext.uiTheme.createLabel(GameFlow.selectVariant(
                        GameContext.translations.double_tap_to_equip_unequip_controller,
                        GameContext.translations.double_tap_to_equip_unequip_remote,
                        GameContext.translations.double_tap_to_equip_unequip), 8, true))
                .colspan(2).fill();
        panel.top();
        panel.add(title).expand().space(0).fill();
        // Detail panel for the selected slot. It needs the sprite bag and the scene resources
        // before any build call in showSlotButtons.
        controlPanel = DetailPanel.create(slotType, focusNavigator);
        controlPanel.setAssets(assets);
        controlPanel.setUiAssets(resources);
        shortcutPanel = controlPanel;
        Table wrapper = controlPanel;
        // Equip stacks the quick-sell cell under the detail panel. The cell starts with no actor,
        // so the button stays hidden until updateQuickSell shows it.
        if (slotType == Kind.Equip) {
            quickSellButton = GameContext.uiTheme.createPrimaryButton(null);
            quickSellButton.addListener(new RefreshChangeListener(this));
            focusNavigator.addFocusable(quickSellButton);

            wrapper = GameContext.uiTheme.createTable().top();
            wrapper.add(controlPanel).expand().fill();
            wrapper.row();
            quickSellCell = wrapper.add(quickSellButton).expandX().padTop(10).padBottom(-35);
            quickSellCell.setActor(null);
        }
        panel.add(wrapper).expand().fill().padRight(5);
        panel.row();
        initCaptureButton();
        // Equip records its highlighted slot in highlightedSlot and Unit in highlightedStack.
        // Either way the selection is shown as an equipped item and receives focus.
        if (highlightedSlot != null) {
            showSlotButtons(highlightedSlot, true);
            focusNavigator.focusActor(highlightedSlot);
        } else if (highlightedStack != null) {
            showSlotButtons(highlightedStack, true);
            focusNavigator.focusActor(highlightedStack);
        }
        if (slotType == Kind.Equip) {
            showCenteredTitle(GameContext.translations.equipments, 0, 30);
        } else if (slotType == Kind.Unit) {
            showCenteredTitle(GameContext.translations.units, 0, 30);
        }
        // This must run after layout so tutorialSlotActor and allSlots are populated.
        setupListeners();
    }

    /**
     * Hidden capture button pinned to the panel's right side at offsets 15 and 20; showSlotButtons
     * toggles its visibility.
     */
    private void initCaptureButton() {
        captureButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.capture_screen);
        captureButton.setVisible(false);
        captureButton.addListener(new ScreenshotShareListener(this));
        focusNavigator.addFocusable(captureButton);
        panel.addActor(captureButton);
        ActorLayouts.alignRightAt(captureButton, panel, 15, 20);
    }

    /**
     * A 10-unit border on every side stays fixed while the middle stretches to each table's size.
     */
    private void initBackground() {
        background = new NinePatchDrawable(new NinePatch(resources.getResourceAs(
                GameContext.gameAssets.commonHeroBorderFill, TextureRegion.class), 10, 10, 10, 10));
    }

    /**
     * Clears the profile's new-item flag for this kind and starts the unit management tutorial
     * anchored on tutorialSlotActor. It then looks up pendingFocusId in allSlots, scanning
     * equipped slots before grid views and stopping at the first match.
     */
    private void setupListeners() {
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                GameContext.profile.hasNewUnit = false;
                break;
            case Equip:
                GameContext.profile.hasNewEquipment = false;
                break;
        }
        PrimaryActorProvider focusProvider = new PrimaryActorProvider(this);
        SecondaryActorProvider finishProvider = new SecondaryActorProvider(this);
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                Tutorials.showUnitManageTutorial(focusNavigator, stage, tutorialSlotActor, focusProvider,
                        finishProvider);
                break;
            case Equip:
                break;
        }
        if (pendingFocusId != null) {
            for (int i = 0; i < allSlots.size(); i++) {
                UnitSlot slot = allSlots.get(i);
                if (slot.getTarget() != null && pendingFocusId.equals(slot.getTarget().lid)) {
                    pendingFocusId = null;
                    new FocusPopup(stage, slot, false);
                    break;
                }
            }
        }
    }

    private void loadData() {
        profileSnapshot = GameContext.profile;
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                units = ArrayHelper.unitsFromIds(GameContext.profile.units);
                army = ArrayHelper.unitsFromIds(GameContext.profile.army);
                // Folds duplicates: army ids [a, b, a] give armyUnits [a, b] with counts a = 2 and
                // b = 1. Inventory equipment is folded the same way below.
                for (int i = 0; i < army.length; i++) {
                    AttackDefendEntry data = army[i];
                    if (!unitCounts.containsKey(data.lid)) {
                        unitCounts.putCount(data.lid, 1);
                        armyUnits.add(data);
                    } else {
                        int current = ((unitCounts.getCount(data.lid)).intValue() + 1);
                        unitCounts.putCount(data.lid, current);
                    }
                }
                // Pads to six entries so indices 0 to 5 can be read in the move below and in
                // create.
                if (units.length <= 6) {
                    AttackDefendEntry[] extended = new AttackDefendEntry[6];
                    System.arraycopy(units, 0, extended, 0, units.length);
                    units = extended;
                }
                // Moves portable-skill units out of the first four positions into the first free
                // index from 4 up. Example: [s, u, null, null, null, null] with s portable becomes
                // [null, u, null, null, s, null].
                int supportCounter = 0;
                for (int i = 0; i < 4; i++) {
                    if (units[i] != null && units[i].portableSkill) {
                        while (units[(4) + supportCounter] != null) {
                            supportCounter++;
                        }
                        units[(4) + supportCounter] = units[i];
                        units[i] = null;
                    }
                }
                // Unit mode still loads the equipped equipment, for the unit detail view.
                equipments = ArrayHelper.equipmentsFromIds(GameContext.profile.equipments);
                break;
            case Equip:
                equipments = ArrayHelper.equipmentsFromIds(GameContext.profile.equipments);
                inventoryEquipments = ArrayHelper.equipmentsFromIds(GameContext.profile.inventory);
                for (int i = 0; i < inventoryEquipments.length; i++) {
                    Equipment data = inventoryEquipments[i];
                    if (!equipmentCounts.containsKey(data.lid)) {
                        equipmentCounts.putCount(data.lid, 1);
                        inventoryItems.add(data);
                    } else {
                        int current = ((equipmentCounts.getCount(data.lid)).intValue() + 1);
                        equipmentCounts.putCount(data.lid, current);
                    }
                }
                break;
        }
    }

    /**
     * Queues sprites for both the equipped and the stocked arrays. A true argument would block
     * until loading finishes; getFraction passes false and polls through update instead.
     */
    private void loadSlotAssets(boolean now) {
        ResourceGroup grp = new ResourceGroup();
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                ResourceCollector.addSpriteArrayAssets(grp, units);
                ResourceCollector.addSpriteArrayAssets(grp, army);
                break;
            case Equip:
                ResourceCollector.addSpriteArrayAssets(grp, equipments);
                ResourceCollector.addSpriteArrayAssets(grp, inventoryEquipments);
                break;
        }
        GameContext.assetLoader.loadGroup(assets, grp);
        if (now) {
            assets.finishLoading();
        }
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    /**
     * Replaces the profile lists in place. Equipped slots become plain id lists in column order,
     * and the grid becomes one id per copy.
     */
    @Override
    public void onExit() {
        if (profileSnapshot == GameContext.profile) {
            switch (slotType) {
                case Hero:
                    break;
                case Unit:
                    collectSlotIds(equippedSlots, GameContext.profile.units);
                    collectItemIds(slotViews, GameContext.profile.army);
                    break;
                case Equip:
                    collectSlotIds(equippedSlots, GameContext.profile.equipments);
                    collectItemIds(slotViews, GameContext.profile.inventory);
                    break;
            }
        }
    }

    /**
     * Disposes the sprite bag made in getFraction after the base scene resources.
     */
    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
    }

    /**
     * Runs the same write-back as onExit, so the profile lists hold the current arrangement when
     * the app pauses.
     */
    @Override
    public void pause() {
        onExit();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    final void setQuickSellVisible(boolean visible) {
        // Hiding also drops pendingSellSlot, so confirmQuickSell does nothing until a new tap sets
        // it again. Unit mode has no cell, so only the slot is cleared.
        if (quickSellCell != null) {
            quickSellCell.setActor(visible ? quickSellButton : null);
        }
        if (!visible) {
            pendingSellSlot = null;
        }
    }

    /**
     * Shows the button only for more than one copy. Example: a quantity of 3 sets the text from
     * quick_sell_items_tmp(3); a quantity of 1 or 0 hides the button.
     */
    final void updateQuickSell(int quantity) {
        boolean show = quantity > 1;
        setQuickSellVisible(show);
        if (show && quickSellButton != null) {
            quickSellButton.setText(GameContext.translations.quick_sell_items_tmp(quantity));
        }
    }

    /**
     * Indexes the price array by the current slot count, which gives the price of the next slot.
     * Example: 3 unlocked unit slots read unitSlotPrices[3]. A null entry, or the Hero kind,
     * becomes a zero Price.
     */
    final void showUnlockSlotDialog(float delay) {
        ConstantsConfig balance = GameContext.dynamicResources.constants;
        Price price = null;
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                price = balance.unitSlotPrices[GameContext.profile.getUnitSlots()];
                break;
            case Equip:
                price = balance.equipmentSlotPrices[GameContext.profile.getEquipmentSlots()];
                break;
        }
        if (price == null) {
            price = new Price(0, 0);
        }

        ConfirmDialog dialog = new ConfirmDialog(GameContext.translations.unlock_new_slot,
                GameContext.translations.unlock_new_slot_description, price);
        GameContext.sceneManager.pushScene(dialog, delay, new ReloadOnSuccessCallback(this));
    }

    /**
     * Raises the slot count by one, closes this scene and pushes a fresh one with the same index,
     * so create rebuilds the row with the new count.
     */
    final void addSlot() {
        Profile profile = GameContext.profile;
        switch (slotType) {
            case Hero:
                break;
            case Unit:
                profile.setUnitSlots(profile.getUnitSlots() + 1);
                break;
            case Equip:
                profile.setEquipmentSlots(profile.getEquipmentSlots() + 1);
                break;
        }
        close();
        InventoryPanel scene = new InventoryPanel(slotType, index);
        GameContext.sceneManager.push(scene);
        if (slotType == Kind.Unit) {
            AnalyticsEvents.logUnitUnlockSlotOkClick();
        } else if (slotType == Kind.Equip) {
            AnalyticsEvents.logItemUnlockSlotOkClick();
        }
    }

    /**
     * Support units search positions 4 to the end of equippedSlots; other units search positions 0
     * to 3. Either kind takes the first empty slot. Example: with five live slots, a support unit
     * can only go to position 4. A toast names the full range when nothing is free.
     */
    private boolean addUnitToSlot(AttackDefendEntry data) {
        boolean added = false;
        int startSlot = data.portableSkill ? 4 : 0;
        int endSlot = data.portableSkill ? equippedSlots.size() : 4;
        for (int i = startSlot; i < endSlot; i++) {
            UnitSlot slot = equippedSlots.get(i);
            if (slot.getTarget() == null) {
                slot.setTarget(data);
                added = true;
                break;
            }
        }
        if (!added) {
            if (data.portableSkill) {
                UiHelper.showAutoToast(GameContext.translations.not_have_slot_for_support_skill);
            } else {
                UiHelper.showAutoToast(GameContext.translations.not_have_slot_for_unit);
            }
        }
        return added;
    }

    /**
     * Takes the first empty slot at any position. Unlike units, it shows no toast when the row is
     * full.
     */
    private boolean addEquipmentToSlot(Equipment data) {
        boolean added = false;
        for (int i = 0; i < equippedSlots.size(); i++) {
            UnitSlot slot = equippedSlots.get(i);
            if (slot.getTarget() == null) {
                slot.setTarget(data);
                added = true;
                break;
            }
        }
        return added;
    }

    /**
     * Returns an item to the grid after it leaves an equipped slot; null data, from an empty slot,
     * returns at once. For units, a count of -1 or 0 fills the first empty grid view with count 1,
     * and a positive count bumps the view already showing that lid. Equipment tests only for -1.
     * Example: a lid at 2 becomes 3, and the matching view shows 3.
     */
    private void restockSlot(CommonData data) {
        if (data == null) {
            return;
        }
        if (slotType == Kind.Unit) {
            int count = getUnitCount(data.lid);
            for (int j = 0; j < slotViews.size(); j++) {
                UnitSlot slot = slotViews.get(j);
                if (count <= 0 && slot.getTarget() == null) {
                    unitCounts.putCount(data.lid, 1);
                    slot.setTarget(data);
                    slot.setLevel(1);
                    return;
                }
                if (count > 0 && slot.getTarget() != null
                        && slot.getTarget().lid.equals(data.lid)) {
                    count++;
                    unitCounts.putCount(data.lid, count);
                    slot.setLevel(count);
                    return;
                }
            }

        } else if (slotType == Kind.Equip) {
            int count = getEquipmentCount(data.lid);
            if (-1 == count) {
                equipmentCounts.putCount(data.lid, 1);
                for (int j = 0; j < slotViews.size(); j++) {
                    UnitSlot slot = slotViews.get(j);
                    if (slot.getTarget() == null) {
                        slot.setTarget(data);
                        slot.setLevel(1);
                        return;
                    }
                }
            } else {
                count++;
                equipmentCounts.putCount(data.lid, (count));
                for (int j = 0; j < slotViews.size(); j++) {
                    UnitSlot slot = slotViews.get(j);
                    if (slot.getTarget() != null && slot.getTarget().lid.equals(data.lid)) {
                        slot.setLevel(count);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clears write and fills it with the lids of non-empty views in list order, so the profile's
     * equipped order follows the slot columns.
     */
    protected void collectSlotIds(ArrayList<UnitSlot> all, ArrayList<String> write) {
        write.clear();
        for (int i = 0; i < all.size(); i++) {
            UnitSlot view = all.get(i);
            CommonData data = view.getTarget();
            if (data == null) {
                continue;
            }
            write.add(data.lid);
        }
    }

    /**
     * Expands each non-empty grid view into one id per copy. Example: a view for lid a with count
     * 3 writes a three times. A lid missing from the count map reads -1 and writes nothing.
     */
    protected void collectItemIds(ArrayList<UnitSlot> all, ArrayList<String> write) {
        write.clear();
        for (int i = 0; i < all.size(); i++) {
            UnitSlot view = all.get(i);
            if (view.getTarget() == null) {
                continue;
            }
            int count = 1;
            if (slotType == Kind.Equip) {
                count = getEquipmentCount(view.getTarget().lid);
            } else if (slotType == Kind.Unit) {
                count = getUnitCount(view.getTarget().lid);
            }
            for (int j = 0; j < count; j++) {
                write.add(view.getTarget().lid);
            }
        }
    }

    /**
     * Only picks the message for the kind; the count is handed to the confirm callback.
     */
    protected void confirmSell(int count) {
        String message = "";
        switch (slotType) {
            case Hero:
                message = GameContext.translations.sell_hero;
                break;
            case Unit:
                message = GameContext.translations.sell_unit;
                break;
            case Equip:
                message = GameContext.translations.sell_equip;
                break;
        }
        ConfirmDialog dialog = new ConfirmDialog(message,
                GameContext.translations.are_you_sure_question);
        GameContext.sceneManager.pushScene(dialog, new ItemRemoveConfirmCallback(this, count));
    }

    /**
     * An even tap count unequips the slot, and an odd one selects it. Unequipping clears the slot,
     * shifts later slots one step left, returns the item to the grid through restockSlot, clears
     * the detail panel and hides quick-sell.
     */
    void removeSlotItem(Actor slotView, int tapCount) {
        if (tapCount % 2 == 0) {
            if (slotType == Kind.Unit) {
                UnitSlot slot = (UnitSlot) slotView;
                AttackDefendEntry data = (AttackDefendEntry) slot.getTarget();
                ((UnitSlot) slotView).setTarget(null);
                // Units stop shifting at position 3, so support slots never slide into the normal
                // range. Example: slots [a, x, c, d] with x removed become [a, c, d, empty]. With
                // six live slots, a removal at position 4 only moves position 5 into it.
                for (int i = (Integer) slotView.getUserObject(); i < equippedSlots.size() - 1; i++) {
                    UnitSlot view = equippedSlots.get(i);
                    if (i == 3) {
                        break;
                    }
                    UnitSlot next = equippedSlots.get(i + 1);
                    view.setTarget((AttackDefendEntry) next.getTarget());
                    next.setTarget(null);
                }
                restockSlot(data);
                if (data != null) {
                    AnalyticsEvents.logUnitEquipClick(data.lid);
                }
            } else if (slotType == Kind.Equip) {
                UnitSlot slot = (UnitSlot) slotView;
                Equipment data = (Equipment) slot.getTarget();
                ((UnitSlot) slotView).setTarget(null);
                // Equipment shifts across the whole row and empties the last slot.
                for (int i = (Integer) slotView.getUserObject(); i < equippedSlots.size(); i++) {
                    UnitSlot view = equippedSlots.get(i);
                    if (i < (equippedSlots.size()) - 1) {
                        UnitSlot next = equippedSlots.get(i + 1);
                        view.setTarget((Equipment) next.getTarget());
                    } else {
                        view.setTarget(null);
                    }
                }
                restockSlot(data);
                if (data != null) {
                    AnalyticsEvents.logItemEquipClick(data.lid);
                }
            }
            controlPanel.clearPanels();
            setQuickSellVisible(false);
        } else if (tapCount % 2 == 1) {
            if (slotType == Kind.Unit) {
                showSlotButtons(slotView, true);
            } else if (slotType == Kind.Equip) {
                showSlotButtons(slotView, true);
            }
        }
    }

    /**
     * -1 means the lid is not in stock. restockSlot and collectItemIds treat that as no copies.
     */
    int getEquipmentCount(CharSequence key) {
        return equipmentCounts.containsKey(key) ? equipmentCounts.getCount(key) : -1;
    }

    int getUnitCount(CharSequence key) {
        return unitCounts.containsKey(key) ? unitCounts.getCount(key) : -1;
    }

    /**
     * Deselects every view, then selects the one at slotView's position in allSlots and fills the
     * detail panel only if that view holds an item; an empty view leaves the panel and quick-sell
     * hidden. The expand flag tells the panel whether the item sits in an equipped slot.
     */
    private void showSlotButtons(Actor slotView, boolean expand) {
        controlPanel.setVisible(false);
        setQuickSellVisible(false);
        // This local index is the position in allSlots, not the index field.
        int index = allSlots.indexOf(slotView);
        for (int i = 0; i < allSlots.size(); i++) {
            UnitSlot slot = allSlots.get(i);
            slot.setSelected(false);
            if (i == index && slot.getTarget() != null) {
                slot.setSelected(true);
                controlPanel.setVisible(true);
                switch (slotType) {
                    case Hero:
                        break;
                    case Unit:
                        controlPanel
                                .setUnit((AttackDefendEntry) slot.getTarget(),
                                        GameContext.profile.upgradeData, equipments, true, true, 0)
                                .setEquipped(expand).build(ViewMode.Shortcut);
                        // clearListeners drops the listeners bound to the previously selected
                        // slot. The button's own ClickListener is added back first, because a
                        // scene2d Button relies on it to react to clicks and fire change events.
                        controlPanel.getSellButton().clearListeners();
                        controlPanel.getSellButton().addListener(
                                controlPanel.getSellButton().getClickListener());
                        controlPanel.getSellButton()
                                .addListener(new SelectSlotChangeListener(this, index));
                        controlPanel.getEquipButton().clearListeners();
                        controlPanel.getEquipButton().addListener(
                                controlPanel.getEquipButton().getClickListener());
                        controlPanel.getEquipButton().addListener(
                                new ItemToggleListener(this, expand, slot));
                        break;
                    case Equip:
                        Equipment equip = (Equipment) slot.getTarget();
                        controlPanel.setEquip(equip, true, 0).setEquipped(expand)
                                .build(ViewMode.Shortcut);
                        controlPanel.getSellButton().clearListeners();
                        controlPanel.getSellButton().addListener(
                                controlPanel.getSellButton().getClickListener());
                        controlPanel.getSellButton().addListener(
                                new SelectSlotClickListener(this, index));
                        controlPanel.getEquipButton().clearListeners();
                        controlPanel.getEquipButton().addListener(
                                controlPanel.getEquipButton().getClickListener());
                        controlPanel.getEquipButton().addListener(
                                new ItemToggleChangeListener(this, expand, slot));
                        // The capture button shows only for equipment whose lid starts with this
                        // prefix, and is hidden for other equipment.
                        if (equip.lid.startsWith("ece")) {
                            captureButton.setVisible(true);
                        } else {
                            captureButton.setVisible(false);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static factory taking the same arguments as the index constructor.
     */
    public static InventoryPanel of(Kind type, int index) {
        return new InventoryPanel(type, index);
    }

    /**
     * Opens the unlock dialog after a 0.25 delay.
     */
    public void onUnlockSlotClicked() {
        showUnlockSlotDialog(0.25f);
    }

    /**
     * Handles taps on grid views. An even tap count moves one copy into an equipped slot and
     * decrements the stock. At 0 the view is emptied, its key removed and the detail panel
     * cleared, and the badge shows the new count. Example: an equipment stack of 3 drops to 2, and
     * quick-sell shows for 2.
     */
    void handleSlotClick(final Actor view, int tapCount, boolean longPress) {
        if (tapCount % 2 == 0) {
            if (slotType == Kind.Unit) {
                UnitSlot key = (UnitSlot) view;
                AttackDefendEntry data = (AttackDefendEntry) key.getTarget();
                if (data != null && addUnitToSlot(data)) {
                    int count = getUnitCount(data.lid) - 1;
                    if (count <= 0) {
                        key.setTarget(null);
                        unitCounts.remove(data.lid);
                        controlPanel.clearPanels();
                    } else {
                        unitCounts.putCount(data.lid, count);
                    }
                    key.setLevel(count);
                    key.setShowLevel(data.portableSkill);
                    updateQuickSell(count);
                }
            } else if (slotType == Kind.Equip) {
                UnitSlot key = (UnitSlot) view;
                Equipment data = (Equipment) key.getTarget();
                if (data != null) {
                    EquipmentDetails details = data.getDetails();
                    // Non-equipable or consumable equipment never leaves the grid. It gets a
                    // toast, a second toast for consumables, and the invalid sound.
                    if (!details.kind.equipable || details.consumable) {
                        UiHelper.showAutoToast(GameContext.translations.equipment_is_not_equipable);
                        if (details.consumable) {
                            UiHelper.showAutoToast(GameContext.translations.consumable_will_be_equipped_automatically);
                        }
                        GameContext.uiTheme.invalidSound.play();
                    } else if (addEquipmentToSlot(data)) {
                        int count = getEquipmentCount(data.lid) - 1;
                        if (count <= 0) {
                            key.setTarget(null);
                            equipmentCounts.remove(data.lid);
                            controlPanel.clearPanels();
                        } else {
                            equipmentCounts.putCount(data.lid, count);
                        }
                        key.setLevel(count);
                        updateQuickSell(count);
                    }
                }
            }
        } else if (tapCount % 2 == 1) {
            if (slotType == Kind.Unit) {
                showSlotButtons(view, false);
            } else if (slotType == Kind.Equip) {
                // showSlotButtons hides quick-sell and clears pendingSellSlot, so the quick-sell
                // setup below must come after it.
                showSlotButtons(view, false);
                UnitSlot slot = (UnitSlot) view;
                Equipment equip = (Equipment) slot.getTarget();
                int count = equip != null ? getEquipmentCount(equip.lid) : 0;
                if (equip != null) {
                    EquipmentDetails details = equip.getDetails();
                    if (details.sellable && count > 1) {
                        pendingSellSlot = slot;
                        updateQuickSell(count);
                    }
                }
            }
        }
    }

    /**
     * Rechecks sellability and count at confirm time, because the stack may have changed since the
     * tap that set pendingSellSlot. The dialog carries the number of copies to sell.
     */
    final void confirmQuickSell() {
        if (pendingSellSlot == null) {
            return;
        }
        Equipment target = pendingSellSlot.getTarget();
        if (target == null) {
            return;
        }
        EquipmentDetails details = target.getDetails();
        int count = equipmentCounts.getCount(target.lid);
        if (details.sellable && count > 1) {
            ConfirmDialog dialog = new ConfirmDialog(
                    GameContext.translations.quick_sell_items_tmp(count),
                    GameContext.translations.are_you_sure_question);
            GameContext.sceneManager.pushScene(dialog, new SellEquipConfirmCallback(this, target, count));
        }
    }

    /**
     * Each show hides the currency panel, cancels any pending ad and logs the screen name.
     */
    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("DATA_MANAGER_SCENE");
    }
}
