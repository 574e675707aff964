package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CosmeticUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.HeroStatsTable;
import com.talvovex.slark.ui.UnitSlot;

import java.util.ArrayList;

/**
 * Panel for the current hero's cosmetics: the equipped slot, an inventory grid of the other owned
 * cosmetics, a hero model preview and a detail view of the selected item.
 */
public class CosmeticScene extends PanelScene {

    // The number of columns for displaying cosmetic items
    private static int columns = 6;

    // Resource bag containing resources needed for rendering
    private ResourceBag assets;

    // Slot to display the currently equipped item
    UnitSlot<DynamicData.AcademyEntry> currentSlot;

    // UI
    // Drawable for frames around actors
    private Drawable frameDrawable;

    // Container showing the details of the selected cosmetic item
    Container<Actor> previewContainer;

    /**
     * Button to unequip currently worn cosmetics
     */
    private Button unequipButton;

    // Currently selected cosmetic item ID for preview
    String selectedId = "";

    // ID of the currently equipped cosmetic item
    private String equippedId = null;

    private Drawable containerDrawable;

    private Drawable emptySlotDrawable;

    // List of cosmetic item slots
    private ArrayList<UnitSlot<DynamicData.AcademyEntry>> slots = new ArrayList<>();

    private HeroModelActor heroPreview = new HeroModelActor();

    /**
     * equippedId is read once here. buildInventoryPanel uses it to leave the equipped cosmetic out
     * of the grid, and later equips do not update it.
     */
    public CosmeticScene() {
        // Call super constructor with 95% of the view width and 86% of the view height
        super(GameConfig.VIEW_WIDTH * 0.95f, GameConfig.VIEW_HEIGHT * 0.86f);
        equippedId = GameContext.profile.getCosmeticOfHero(GameContext.profile.hero);

    }

    /**
     * Builds the detail view for one cosmetic. Its equip button starts disabled when the item is
     * already on the hero, so equipping cannot be repeated from the view.
     */
    final Actor buildItemView(DynamicData.AcademyEntry item, CosmeticUserData data) {
        // Get the details of the item
        DynamicData.CosmeticDetails cosmeticDetails = item.getDetails();
        // Create a table for the UI elements
        Table content = GameContext.uiTheme.createTable();
        // Create a button stack for the item slot
        ButtonActorStack slot = GameContext.uiTheme.createSlotWithBadge(assets, item,
            null);
        // Create a hero stats table to display the item's stats
        HeroStatsTable stats = new HeroStatsTable(item.getDetails().increaseOwnerStatsByPercent);
        // Add the stats table to the focus navigator
        focusNavigator.addFocusable(stats);

        // Create a button to equip the item
        Button button = GameContext.uiTheme.createPrimaryButton(GameContext.translations.equip);
        // Add a listener to the button to equip the item
        button.addListener(new EquipListener(this, item, data, button));
        // Add the button to the focus navigator
        focusNavigator.addFocusable(button);

        // If the item is already equipped by the hero, disable the button
        if (item.lid.equals(GameContext.profile.getCosmeticOfHero(GameContext.profile.hero))) {
            button.setDisabled(true);
        }

        // Add the item name label to the content table
        content.add(GameContext.uiTheme.createRegularLabel(item.name)).row();
        // Add the button stack to the content table
        content.add(slot).row();
        // Add the equip button to the content table
        content.add(button).row();
        // Add a description of the item to the content table
        content.add(GameContext.uiTheme.createLabel(cosmeticDetails.description, 8, true))
            // Fill the cell
            .fill()
            // Align to the left
            .left()
            // Add some padding around the description
            .pad(2, 5, 2, 5)
            // Move to the next row
            .row();
        // Align the stats table to the top
        stats.top();
        // Add the stats table to the content table
        content.add(stats)
            // Align to the top
            .top()
            // Expand to fill available space
            .expand()
            // Fill the cell
            .fill()
            // Add some padding around the stats table
            .pad(10);

        // Create a scroll pane for the content table
        return GameContext.uiTheme.createScrollPane(false, content);
    }

    /**
     * Finds the slot in the UI that contains the given item.
     *
     * @param item The item to search for
     * @return The slot containing the item, or null if not found
     */
    private UnitSlot<DynamicData.AcademyEntry> findSlot(DynamicData.AcademyEntry item) {
        // Iterate over all slots
        for (UnitSlot<DynamicData.AcademyEntry> stack : slots) {
            // If the item in the current slot matches the given item, return the slot
            if (stack.getTarget() != null && stack.getTarget().equals(item)) {
                return stack;
            }
        }
        // If the item is not found in any of the slots, return null
        return null;
    }

    /**
     * Binds a listener to the given slot that will be triggered when the slot is tapped.
     * A single tap previews the item, a double tap equips it.
     *
     * @param slot The slot to bind the listener to
     * @param item The item to associate with the slot
     * @param data The data to associate with the slot
     */
    private void bindSlotListener(UnitSlot<DynamicData.AcademyEntry> slot,
                                  DynamicData.AcademyEntry item,
                                  CosmeticUserData data) {
        // Add a listener to the slot that will be triggered when the slot is tapped
        slot.addListener(new ItemTapListener(this, data, item));
    }

    /**
     * Moves item from its inventory slot into the current slot, and moves the previous cosmetic
     * into the first free slot. item must sit in a grid slot and data must be non-null, because
     * both are dereferenced.
     */
    final void equipItem(DynamicData.AcademyEntry item, CosmeticUserData data) {
        // Set the current slot's item to item
        currentSlot.setTarget(item);

        // Set the current slot's count to the used count of the item
        currentSlot.setLevel(data != null
            ? data.use_count.get()
            : 0);

        // Enable the current slot
        currentSlot.setShowLevel(data != null);

        // Enable the unequip button
        unequipButton.setDisabled(false);

        // Find the slot of the item
        UnitSlot<DynamicData.AcademyEntry> slot = findSlot(item);

        // Id of currently hero equipped cosmetic item
        String oldCosmeticItemId = GameContext.profile.getCosmeticOfHero(GameContext.profile.hero);
        // Get the old cosmetic item
        DynamicData.AcademyEntry oldItem = GameContext.dynamicResources.getCosmetic(oldCosmeticItemId);

        // Get cosmetic user data of old cosmetic item
        CosmeticUserData oldItemData = oldCosmeticItemId != null
            ? GameContext.profile.getCosmeticUserData(oldCosmeticItemId)
            : null;

        // Set the given slot's item to null
        slot.setTarget(null);
        // Disable the given slot
        slot.setShowLevel(false);
        // Clear the listeners of the given slot
        slot.clearListeners();

        // Find an empty slot and binds the old item and its data to it
        if (oldCosmeticItemId != null) {
            UnitSlot<DynamicData.AcademyEntry> emptySlot = findEmptySlot();
            emptySlot.setTarget(oldItem);
            emptySlot.setLevel(oldItemData != null
                ? oldItemData.use_count.get()
                : 0);
            emptySlot.setShowLevel(true);
            bindSlotListener(emptySlot, oldItem, oldItemData);
        }

        // Detach the old cosmetic from the hero
        if (oldItemData != null) {
            // The old cosmetic is detached before the new one is attached, so only one cosmetic
            // carries this hero.
            oldItemData.on_hero = null;
        }

        // Attach the new cosmetic to the current hero
        data.on_hero = GameContext.profile.hero;

        // Persists the on_hero changes right away rather than waiting for onExit.
        GameContext.profileStorage.save();
    }

    // Shows the cosmetic with the given id on the hero model, or removes it when the id is null
    final void showPreview(String id) {
        if (id != null) {
            DynamicData.AcademyEntry item = GameContext.dynamicResources.getCosmetic(id);
            heroPreview
                .setAcademyModel(item,
                    assets.getResourceAs(item.entity, ReflectiveEntityPrototype.class));
        } else {
            heroPreview.removeOverlay();
        }
    }

    /**
     * Builds the panel with the currently equipped slot, the unequip button and the hero preview
     *
     * @return The panel to display
     */
    private Table buildEquippedPanel() {
        // Create the main table
        Table equippedPanel = GameContext.uiTheme.createTable();

        // Get cosmetic user data of the current hero
        CosmeticUserData data = GameContext.profile.getCosmeticUserDataOfHero(GameContext.profile.hero);
        // Get the equipped item for the current hero
        DynamicData.AcademyEntry item = data != null ? GameContext.dynamicResources.cosmeticsById.get(data.lid) : null;

        // Set the current slot's item to the equipped item
        currentSlot.setTarget(item);
        // Set the current slot's count to the used count of the equipped item
        currentSlot.setLevel(data != null ? data.use_count.get() : 0);
        // Enable the current slot
        currentSlot.setShowLevel(data != null);

        // Add listener to the current slot
        currentSlot.addListener(new EquippedItemListener(this));

        // Create the unequip button
        unequipButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.unequip);
        // The unequip button shares clearEquipped with a double tap on the current slot.
        unequipButton.addListener(new UnequipListener(this));
        focusNavigator.addFocusable(unequipButton);
        // Disable the unequip button if the current hero has not equipped any item
        if (GameContext.profile.getCosmeticOfHero(GameContext.profile.hero) == null) {
            unequipButton.setDisabled(true);
        } else {
            unequipButton.setDisabled(false);
        }

        // Create a table for the current slot and the unequip button
        Table currentPanel = GameContext.uiTheme.createTable();
        // Add the "CURRENT" label
        currentPanel.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.current)).row();
        // Add the current slot
        currentPanel.add(currentSlot).size(96).row();
        // Add the unequip button
        currentPanel.add(unequipButton);

        // Create a container for the preview
        Container<HeroModelActor> container = new Container<>(heroPreview).fill().height(200);
        // Set the background of the container to the frame drawable
        container.setBackground(frameDrawable);
        // Add padding to the container
        container.pad(10);

        // Add the current panel to the equipped panel
        equippedPanel.add(currentPanel).top();
        // Add the container to the equipped panel
        equippedPanel.add(container).height(250).fill().expandX();

        // Return the equipped panel
        return equippedPanel;
    }

    /**
     * Builds the inventory grid: one slot per owned cosmetic except the equipped one,
     * followed by empty slots that fill up the last row.
     *
     * @return Actor of inventory panel
     */
    private Actor buildInventoryPanel() {
        // Get the list of cosmetic items that the player owns
        ArrayList<CosmeticUserData> items = GameContext.profile.cosmetics;
        // Create a table to display the items
        Table content = GameContext.uiTheme.createTable();
        // Align the content table to the top
        content.top();
        // Keep track of the number of items in the current row
        int row = 0;
        // Iterate over the items and add them to the table
        for (int i = 0; i < items.size(); i++) {
            // Get current cosmetic user data
            CosmeticUserData data = items.get(i);

            // If the current item is already equipped, skip it
            // The next item will be the one used
            if (data.lid.equals(equippedId)) {
                // Advancing i here also advances the outer loop, so the replacement entry is not
                // visited twice.
                i++;
                data = i < items.size() ? items.get(i) : null;
            }

            // Get the corresponding item for the data
            DynamicData.AcademyEntry item = data != null
                ? GameContext.dynamicResources.cosmeticsById.get(data.lid)
                : null;
            // Build the slot for the item
            UnitSlot<DynamicData.AcademyEntry> slot = new UnitSlot<>(item, data != null ? data.use_count.get() : 1, emptySlotDrawable);
            // Apply the assets
            slot.setAssets(assets);
            // Enable the slot
            slot.setShowLevel(item != null);
            // Bind the slot listener
            bindSlotListener(slot, item, data);
            // Add the slot to the focus navigator
            focusNavigator.addFocusable(slot);
            // Add the slot to the list of slots
            slots.add(slot);
            // Add the slot to the table
            content.add(slot).size(80).space(5);
            // Increase the number of items in the current row
            row++;
            // If the row is full, move to the next row
            if (row > columns - 1) {
                content.row();
                row = 0;
            }
        }
        // For each remaining column in the row, an empty slot is created and added to the table
        for (int i = 0; i < columns - row; i++) {
            UnitSlot<DynamicData.AcademyEntry> slot = new UnitSlot<>(null, 0);
            slot.setAssets(assets);
            slot.setShowLevel(false);
            content.add(slot).size(80).space(5);
            slots.add(slot);
            focusNavigator.addFocusable(slot);
        }
        // Move to the next row
        content.row();
        // Create a scroll pane for the content table
        return GameContext.uiTheme.createScrollPane(true, content);
    }

    /**
     * Unequips the hero's current cosmetic item, moves it back into an empty inventory slot
     * and updates the UI accordingly.
     */
    final void clearEquipped() {
        // Disable unequip button and clear selected id
        unequipButton.setDisabled(true);
        // Clearing selectedId lets the next single tap on any item rebuild its detail view,
        // because ItemTapListener skips taps on the already selected id.
        selectedId = "";
        previewContainer.clearChildren();

        // Clear current slot and disable it
        currentSlot.setTarget(null);
        currentSlot.setShowLevel(false);

        // Currently equipped cosmetic item of the hero
        String defaultCosmeticItemId = GameContext.profile.getCosmeticOfHero(GameContext.profile.hero);
        // Get the item entry and user data
        DynamicData.AcademyEntry defaultItem = GameContext.dynamicResources.getCosmetic(defaultCosmeticItemId);
        CosmeticUserData defaultItemData = defaultCosmeticItemId != null
            ? GameContext.profile.getCosmeticUserData(defaultCosmeticItemId)
            : null;

        // Find an empty slot and put the unequipped item into it
        UnitSlot<DynamicData.AcademyEntry> emptySlot = findEmptySlot();
        emptySlot.setTarget(defaultItem);
        emptySlot.setLevel(defaultItemData != null
            ? defaultItemData.use_count.get()
            : 0);
        emptySlot.setShowLevel(true);
        // Bind slot listener and detach the item from the hero
        bindSlotListener(emptySlot, defaultItem, defaultItemData);
        if (defaultItemData != null) {
            defaultItemData.on_hero = null;
        }

        // Remove the cosmetic from the hero preview and save changes
        showPreview(null);
        GameContext.profileStorage.save();
    }

    /**
     * Finds the first empty slot in the UI list of slots.
     * An empty slot is one that has a null item.
     *
     * @return The first empty slot in the list, or null if all slots are occupied.
     */
    private UnitSlot<DynamicData.AcademyEntry> findEmptySlot() {
        for (UnitSlot<DynamicData.AcademyEntry> stack : slots) {
            if (stack.getTarget() == null) {
                return stack;
            }
        }
        return null;
    }

    @Override
    public void onExit() {
        // Saves the profile on exit as well as after each equip or unequip.
        GameContext.profileStorage.save();

    }

    @Override
    public void create() {
        // panel and resources are set up by the superclass, so this call must come first.
        super.create();

        // Adjust the vertical position of the main panel
        panel.moveBy(0, -45);

        // Load the frame drawable from the scene resources
        frameDrawable =
            new NinePatchDrawable(
                new NinePatch(
                    resources
                        .getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class),
                    50, 50, 50, 50));
        // Load the container drawable from the scene resources
        containerDrawable =
            new NinePatchDrawable(
                new NinePatch(
                    resources
                        .getResourceAs(GameContext.gameAssets.commonPanelGroupSmallSecond, TextureRegion.class),
                    15, 15, 15, 15));
        // Load empty slot drawable
        emptySlotDrawable = new TextureRegionDrawable(resources.getResourceAs(GameContext.gameAssets.commonHeroBorderFill, TextureRegion.class));

        // Must exist before buildEquippedPanel runs below. emptySlotDrawable must already be
        // loaded here and before buildInventoryPanel.
        currentSlot = new UnitSlot<>(null, 0, emptySlotDrawable);
        // assets is the bag from getFraction, so create must run after loading has finished.
        currentSlot.setAssets(assets);
        focusNavigator.addFocusable(currentSlot);

        previewContainer = new Container<Actor>().fill();
        previewContainer.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        previewContainer.pad(15);

        Button actionButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.get_more);
        actionButton.addListener(new GetMoreListener(this));
        focusNavigator.addFocusable(actionButton);

        Table mainPanel = GameContext.uiTheme.createTable();

        // Building main panel
        Container<Actor> cosmeticContainer = new Container<Actor>().top().left();
        cosmeticContainer.setActor(buildInventoryPanel());
        cosmeticContainer.setBackground(containerDrawable);
        cosmeticContainer.pad(10);

        mainPanel.add(buildEquippedPanel()).fill().colspan(2).row();
        mainPanel
            .add(
                GameContext.uiTheme.createRegularLabel(GameContext.translations.inventory))
            .left()
            .colspan(2)
            .row();
        mainPanel.add(cosmeticContainer).expand().fill().colspan(2).row();
        mainPanel.add(GameContext.uiTheme.createLabel(GameContext.translations.double_tap_to_equip_unequip, 8, true)).left();
        mainPanel.add(actionButton).expandX().right();

        Table previewPanel = GameContext.uiTheme.createTable();
        previewPanel
            .add(previewContainer)
            .fill()
            .expand()
            .padLeft(10);

        // The main panel is fixed at 520 wide. The preview column takes the remaining width.
        panel.add(mainPanel).width(520).fill().expandY();
        panel.add(previewPanel).fill().expand();

        heroPreview
            .setPrototype(
                assets.getResourceAs(GameContext.dynamicResources.getCampaign(GameContext.profile.hero).variantEntity,
                    ReflectiveEntityPrototype.class));

        focusNavigator.focusActor(currentSlot);
    }

    @Override
    public void dispose() {
        super.dispose();
        // assets is loaded through assetLoader rather than createResources, so it is released here
        // in addition to the superclass resources.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // The group is built and loading starts only on the call with isFirstCall true, so that
        // call must come first or assets is still null. Later calls only advance the load.
        if (isFirstCall) {
            ResourceGroup rg = new ResourceGroup();
            // Assets for every owned cosmetic are queued so showPreview and the slots can use them
            // without further loading.
            for (CosmeticUserData data : GameContext.profile.cosmetics) {
                ResourceCollector
                    .addPlayerAssetsOptional(rg, GameContext.dynamicResources.cosmeticsById.get(data.lid), false);
            }
            ResourceCollector
                .addCardAssetsOptional(rg, GameContext.dynamicResources.getCampaign(GameContext.profile.hero), true);
            assets = GameContext.assetLoader.loadGroupInNewBag(rg);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds the frame, container and empty slot textures that create() reads from resources.
        ResourceBag commonRB = super.createResources();

        ResourceGroup rg = new ResourceGroup();
        rg.add(GameContext.gameAssets.commonPanelGroup);
        rg.add(GameContext.gameAssets.commonPanelGroupSmallSecond);
        rg.add(GameContext.gameAssets.commonHeroBorderFill);

        return GameContext.assetResolver.loadGroup(commonRB, rg);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The hero model starts with the equipped cosmetic, or with none when nothing is equipped.
        showPreview(GameContext.profile.getCosmeticOfHero(GameContext.profile.hero));
        GameContext.gameStage.currencyPanel.setGoldState(false, null);
        AdManager.cancelAd();

        AnalyticsEvents.logScreen("COSMETIC_MANAGER_SCENE");
    }
}
