package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.crypto.EncryptedLong;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PopupScene;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ui.RandomShopPanel;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;

/**
 * Popup where the player buys up to slotCount items with tickets (fangs) and confirms with the
 * fight button. The result is a SelectionState. Fangs spent are refunded in dispose when no result
 * was set.
 */
public abstract class AttackShopScreen extends PopupScene<SelectionState> {

    // ---------- RESOURCES -----------
    ResourceBag itemAssets;
    /**
     * Updated in update and disposed in dispose, so the shop panel's particle tasks live only as
     * long as this screen.
     */
    private final TaskExecutor particles = new TaskExecutor();
    // ---------- END RESOURCES -------

    private final String title;                     // Scene title
    private final String description;               // Scene description
    /**
     * Passed only to RandomShopPanel. The selection cap is slotCount, which AttackShopListener
     * checks and the slot table uses for its columns.
     */
    private final int slotLimit;
    final int slotCount;                     // Maximum number of selected items
    private final float discount;
    private final String[] heroIds;                 // Ready to buy hero ids
    private final String[] unitIds;                 // Ready to buy unit ids
    private final String[] equipmentIds;            // Ready to buy equipment ids
    private final SimpleEncryptedInteger price;
    private final SimpleEncryptedInteger[] prices;
    private final ArrayList<String> currentHeroes;  // Current item hero ids
    private final ArrayList<String> currentUnits;   // Current item unit ids
    private final ArrayList<String> currentEquipments;  // Current item equipment ids
    private final EncryptedLong lastAutoRefreshTime;    // Last auto refresh time
    /**
     * AttackShopListener adds to this total and ShopConfirmListener reads it. It starts at 0 for
     * each screen, so dispose refunds only this visit's spending.
     */
    EncryptedInt spentFangs;                      // Total spent fangs

    public AttackShopScreen(
            String title,
            String description,
            int slotCount,
            int slotLimit,
            float discount,
            String[] heroIds,
            String[] unitIds,
            String[] equipmentIds,
            SimpleEncryptedInteger price,
            SimpleEncryptedInteger[] prices,
            ArrayList<String> currentHeroes,
            ArrayList<String> currentUnits,
            ArrayList<String> currentEquipments,
            EncryptedLong lastAutoRefreshTime) {
        // Create panel
        super(GameConfig.SCREEN_WIDTH * 0.9f, GameConfig.SCREEN_HEIGHT * 0.85f, true);
        // Set title
        this.title = title;
        // Set description
        this.description = description;
        // Set slot limit
        this.slotLimit = slotLimit;
        // Set slot count
        this.slotCount = slotCount;
        // Set discount
        this.discount = discount;
        // Set hero ids
        this.heroIds = heroIds;
        // Set unit ids
        this.unitIds = unitIds;
        // Set equipment ids
        this.equipmentIds = equipmentIds;
        // Set price
        this.price = price;
        // Set prices
        this.prices = prices;
        // Set current hero ids
        this.currentHeroes = currentHeroes;
        // Set current unit ids
        this.currentUnits = currentUnits;
        // Set current equipment ids
        this.currentEquipments = currentEquipments;
        // Set last auto refresh time
        this.lastAutoRefreshTime = lastAutoRefreshTime;
        // Set total spent fangs
        this.spentFangs = new EncryptedInt(0);
    }

    @Override
    public Transition getTransition() {
        return new LoadingScene();
    }

    /**
     * Subclasses name the screen for the analytics call in onShow.
     */
    protected abstract String getScreenName();

    @Override
    public ResourceBag createResources() {
        // Adds the pointer, frame and extra textures on top of the parent's bag; create uses
        // frameTexture for the shop frame.
        ResourceBag prev = super.createResources();
        ResourceGroup grp = new ResourceGroup();
        grp.addPointers(GameContext.gameAssets.playerArrow, GameContext.gameAssets.commonHighlighter);
        grp.add(GameContext.gameAssets.commonPanelGroup);
        grp.add(GameContext.gameAssets.shopMuiTen);
        return GameContext.assetResolver.loadGroup(prev, grp);
    }

    /**
     * itemAssets is assigned only when isFirstCall is true, so a first call with false would hit a
     * null itemAssets.
     */
    @Override
    public float getFraction(boolean isFirstCall) {
        // Load item assets
        if (isFirstCall) {
            ResourceGroup grp = new ResourceGroup();
            ResourceCollector.addNameListAssets(grp, heroIds, unitIds, equipmentIds);
            // Loads assets for every offered id, so any item the shop shows can be drawn in the
            // slot table.
            itemAssets = GameContext.assetLoader.loadGroupInNewBag(grp);
        }
        // Update progress
        itemAssets.update();
        // Return progress
        return itemAssets.getLoadProgress();
    }

    @Override
    public void create() {
        // Call super
        super.create();
        // Move down
        panel.moveBy(0, -45);
        // Create description label
        Label descriptionLabel = GameContext.uiTheme.createLabel(description, 1, true);
        // Create slot table
        SlotTable<CommonData> slotTable = new SlotTable<>(true, focusNavigator);
        slotTable.setCellSize(72f);
        slotTable.setDefaultColumns(slotCount);
        slotTable.setColumnsPerRow(slotCount);
        // Starts with an empty selection; AttackShopListener refills it on each accepted item.
        slotTable.setUnits(itemAssets, new CommonData[0], null);
        slotTable.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        slotTable.pad(30f);
        // Create fight button
        Button fightButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.fight);
        // Create temp selected list
        final ArrayList<CommonData> selected = new ArrayList<>();
        // Create item predicate
        AttackShopListener predicate = new AttackShopListener(this, selected, slotTable);
        // Create shop panel
        RandomShopPanel shopPanel = new RandomShopPanel(
                1,
                slotLimit,
                RandomShopPanel.ShopMode.HireWithTickets,
                true,
                true,
                false,
                discount,
                heroIds,
                unitIds,
                equipmentIds,
                price,
                prices,
                currentHeroes,
                currentUnits,
                currentEquipments,
                lastAutoRefreshTime,
                itemAssets,
                particles,
                predicate,
                focusNavigator,
                false,
                true,
                true
        );
        // Keeps 30 px on each edge of the frame texture unstretched.
        NinePatch ninePatch = new NinePatch(
                resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class),
                30, 30, 30, 30);
        NinePatchDrawable drawable = new NinePatchDrawable(ninePatch);
        shopPanel.setContainerBackground(drawable, false);
        shopPanel.setContentPadding(10f, 10f, 10f, 10f);
        // Create content table
        Table contentTable = GameContext.uiTheme.createTable();
        contentTable.add(descriptionLabel).colspan(2).fill();
        contentTable.row().spaceTop(5f);
        contentTable.add(shopPanel).expand().fill().colspan(2);
        // Create down table
        Table downTable = GameContext.uiTheme.createTable();
        downTable.add(slotTable).expandX().fill();
        downTable.add(fightButton).spaceLeft(10f).fill().size(250f, 100f);
        // Create root table
        panel.add(contentTable).expand().fill().row();
        // 140 fits one row of 72 px cells plus 30 px padding above and below (72 + 60 = 132).
        panel.add(downTable).expandX().fill().height(140f);
        // Listen for fight button click
        fightButton.addListener(new ShopConfirmListener(this, selected));
        // Register click effects on fight button
        focusNavigator.addFocusable(fightButton);
        focusNavigator.addFocusable(fightButton);
    }

    @Override
    public void dispose() {
        // Call super
        super.dispose();
        // Dispose item assets
        itemAssets.dispose();
        // Dispose particles
        particles.dispose();
        // If not got result, means user cancelled, give back spent fangs
        if (result == null && spentFangs.get() > 0) {
            // Fangs were taken as tickets (third argument) in AttackShopListener, so the refund
            // goes back the same way. A null result means fight was never pressed.
            ResourceConsumer.addGoldGemsTickets(0, 0, spentFangs.get());
            UiHelper.showAutoToast("Give back spent fangs to you");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Close this popup
        close();
        return true;
    }

    @Override
    public void update(float delta) {
        // Call super
        super.update(delta);
        // Update particles
        particles.update(delta);
    }

    /**
     * Logs the screen under the subclass's name each time it is shown.
     */
    @Override
    public void onShow() {
        // Call super
        super.onShow();
        // Update screen flags
        GameContext.gameStage.currencyPanel.setFourStates(
                false,
                false,
                true,
                true
        );
        // Cancel ad
        AdManager.cancelAd();
        // Send analytics data
        AnalyticsEvents.logScreen(getScreenName());
    }
}
