/*
 * Dialog that lists opponent houses the player can attack in one region and rebuilds its list
 * whenever the server answers. refresh() puts a loading label in the table and sends a server-time
 * request on the timeline, whose callback runs as update() advances it. showHouses() builds one
 * cell per house through createRow(), and showBuyAttackChances() swaps the list for a gem offer.
 * The per-house icons go into the bag that getFraction() creates on its first call, so that
 * loading phase must finish before any row is built. dispose() releases that bag and the timeline.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UiTheme;

/**
 * Dialog showing a list of attackable houses.
 */
public class AdHouseScene2 extends PanelScene {

    private static final float refreshDelay = 2.0f;

    private ResourceBag assets;
    /**
     * Queue for this dialog's pending work; refresh() hands it to the server request, and update()
     * advances it every frame.
     */
    final TaskExecutor timeline = new TaskExecutor();

    /**
     * Profile data for this region, looked up by the region id; its count of bought attack chances
     * picks the gem price.
     */
    final AdHouseUserData adUserData;
    final AttackDefendData.AttackRegion houseDef;
    final String name;
    final AttackDefendData config;
    /**
     * Player's own hourly point gain; each row shows the opponent's gain relative to this value.
     */
    private final int currentPoints;

    Table housesTable;
    Label statusLabel;
    private NinePatchDrawable cellBackground;

    /**
     * Sizes the panel to 85% of screen width and 90% of screen height, and reads the attack config
     * and the region's profile data once, at construction.
     */
    public AdHouseScene2(AttackDefendData.AttackRegion houseDef, String name, int currentPoints) {
        super(GameConfig.SCREEN_WIDTH * 0.85f, GameConfig.SCREEN_HEIGHT * 0.90f, true);
        this.houseDef = houseDef;
        this.name = name;
        this.currentPoints = currentPoints;
        this.config = GameContext.dynamicResources.attackDefend;
        this.adUserData = GameContext.profile.getAdHouseUserData(houseDef.id);
    }

    /**
     * Builds one house cell, appends it to housesTable on the same row as the other cells, and
     * returns its choose button so the caller can focus it.
     */
    private Actor createRow(HousesToAttackHttp.HouseToAttackHttp house) {
        CampaignEntry heroEntry = GameContext.dynamicResources.getCampaign(house.details.hero);
        ResourceGroup group = new ResourceGroup();
        if (heroEntry != null) {
            group.add(heroEntry.icon);
        }
        group.add(config.tower.getIcon(house.details.tower_level));
        // finishLoading() blocks until the hero and tower icons are in the bag, so the
        // getResourceAs call below finds the tower texture. Without it the lookup would run before
        // loading ends.
        GameContext.assetLoader.loadGroup(assets, group);
        assets.finishLoading();

        Label placingLabel = GameContext.uiTheme.createLargeLabel(StringFormat.groupedShared(house.place));
        placingLabel.setColor(Color.GREEN);
        Label titleLabel = GameContext.uiTheme.createRegularLabel(StringFormat.ellipsizeShared(house.user_name, 16));
        Image tower = new Image(assets.getResourceAs(config.tower.getIcon(house.details.tower_level.intValue()), TextureRegion.class));
        Label levelLabel = GameContext.uiTheme.createDefaultSmallLabel(StringFormat.buildShared(house.details.tower_level));
        levelLabel.setColor(UiTheme.lightColor);

        Stack towerStack = new Stack();
        towerStack.add(tower);
        towerStack.add(new Container<Label>(levelLabel).bottom().left().padLeft(8f));

        Label boostLabel = GameContext.uiTheme.createRegularLabel("");
        boostLabel.setColor(UiTheme.yellowColor);
        // Boost is shown as a rounded-up share of the maximum duration: 45 of 100 gives 45%, and 1
        // of 300 gives ceil(0.33) = 1%. A duration of zero or less leaves the label empty.
        if (house.boost_duration > 0) {
            boostLabel.setText(GameContext.translations.boost_percent(MathUtils.ceil(house.boost_duration * 1.0f / config.maxBoostDuration.get() * 100)));
        }
        Label heroNameLabel = GameContext.uiTheme.createRegularLabel(heroEntry != null ? heroEntry.name : GameContext.translations.no_hero);
        ButtonActorStack heroSkillLevel = GameContext.uiTheme.createSlotWithBadge(
                assets,
                heroEntry,
                heroEntry != null ? house.details.hero_level : null);

        // Shows the difference in hourly gain with an explicit sign: 120 against 100 gives "+20",
        // 100 against 100 gives "+0", and 80 against 100 gives "-20", with the minus coming from
        // the number itself.
        LabeledActor gainLabel = GameContext.uiTheme.createCyanLabel(StringFormat.concatShared(
                house.point_gain_per_hour >= currentPoints ? "+" : "", house.point_gain_per_hour - currentPoints
        ));
        Table gainLabelTable = GameContext.uiTheme.createTable();
        gainLabelTable.add(gainLabel);
        gainLabelTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.per_hour));

        Button chooseButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.choose);

        // Two-column cell: the rank caption and value share the first row, and every later row
        // spans both columns. The width is fixed at 190 with 20 between cells.
        Table cell = GameContext.uiTheme.createTable();
        cell.setBackground(cellBackground);
        cell.pad(10f);
        cell.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank)).right();
        cell.add(placingLabel).left().spaceLeft(10f);
        cell.row().spaceTop(5f);
        cell.add(gainLabelTable).colspan(2);
        cell.row().spaceTop(10f);
        cell.add(titleLabel).colspan(2);
        cell.row().spaceTop(0f);
        cell.add(towerStack).size(72f).colspan(2);
        cell.row().spaceTop(0f);
        cell.add(boostLabel).colspan(2);
        cell.row().spaceTop(5f);
        cell.add(heroNameLabel).colspan(2);
        cell.row().spaceTop(0f);
        cell.add(heroSkillLevel).size(64f).colspan(2);

        cell.row().spaceTop(15f);
        cell.add(chooseButton).expandX().fill().height(60f).colspan(2).pad(0f, 5f, 10f, 5f);
        housesTable.add(cell).expandY().fill().width(190f).spaceLeft(20f);

        // Each button's listener holds its own house record, so a choice is tied to the house it
        // was drawn for.
        chooseButton.addListener(new HouseClickListener(this, house));

        focusNavigator.addFocusable(chooseButton);
        return chooseButton;
    }

    /**
     * Replaces the table contents, and the focus navigator focuses the first house's choose button.
     * An empty array shows the no-opponent message instead.
     */
    void showHouses(HousesToAttackHttp.HouseToAttackHttp[] houses) {
        // clear() drops rows from an earlier response before the new ones are added.
        housesTable.clear();
        housesTable.center();
        Actor firstActor = null;
        for (HousesToAttackHttp.HouseToAttackHttp house : houses) {
            Actor actor = createRow(house);
            if (firstActor == null) {
                firstActor = actor;
                focusNavigator.focusActor(actor);
            }
        }
        // The rows are laid out first; the fallback message is added only when the array had no
        // entries.
        if (houses.length == 0) {
            housesTable.add(GameContext.uiTheme.createLabel(GameContext.translations.ad_can_not_find_opponent, Align.center));
        }
    }

    /**
     * Zero minimum sizes let a cell shrink below the nine-patch's border size, so the layout alone
     * sets each cell's size.
     */
    private void initBackground() {
        NinePatch patch = GameContext.uiTheme.createCellPatch();
        cellBackground = new NinePatchDrawable(patch);
        cellBackground.setMinWidth(0f);
        cellBackground.setMinHeight(0f);
    }

    /**
     * Replaces the list with an offer to buy one more attack. The price index is the number of
     * chances already bought, clamped to the price table: with 3 prices and 5 purchases it uses
     * index 2. With no prices configured, only the out-of-chances label is shown.
     */
    final void showBuyAttackChances() {
        housesTable.clear();
        housesTable.center();
        if (config.oneMoreAttackGemsPrices.length > 0) {
            housesTable.add(GameContext.uiTheme.createLabel(GameContext.translations.ad_out_of_attack_chances_get_more, Align.center));
            SimpleEncryptedInteger price = config.oneMoreAttackGemsPrices[MathUtils.clamp(adUserData.boughtAttackChances.get(), 0, config.oneMoreAttackGemsPrices.length - 1)];
            final TripleStatButton buyButton = new TripleStatButton(GameContext.translations.buy, 0, price.get());
            housesTable.row().spaceTop(10f);
            housesTable.add(buyButton).minWidth(120f);
            buyButton.addListener(new BuyChancesListener(this, price));
            focusNavigator.addFocusable(buyButton);
        } else {
            housesTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.ad_out_of_attack_chances));
        }
    }

    /**
     * Clears the list before the request so a reply never lands on top of stale rows.
     */
    final void refresh() {
        housesTable.clear();
        housesTable.center();
        housesTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.loading_dot));
        HttpClient.requestServerTime(timeline, new AttackChancesCallback(this));
    }

    @Override
    public void create() {
        super.create();

        // Panel is shifted 45 units down, which leaves room for the title shown at the end of
        // create().
        panel.moveBy(0f, -45f);

        // Must run before any row is built, because createRow() gives each cell this background.
        initBackground();

        Label descriptionLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.ad_choose_opponent_description);

        TextButton refreshButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.refresh);
        refreshButton.addListener(new RefreshButtonListener(this, refreshButton));
        focusNavigator.addFocusable(refreshButton);
        focusNavigator.focusActor(refreshButton);

        // First layout row holds the refresh button and the description. The scroll pane and the
        // status label below each span both columns.
        Table topTable = GameContext.uiTheme.createTable();
        topTable.add(descriptionLabel).expandX().fillX();
        panel.add(refreshButton).fill();
        panel.add(topTable);

        housesTable = GameContext.uiTheme.createTable();
        statusLabel = GameContext.uiTheme.createRegularLabel("");

        Actor housesPanel = GameContext.uiTheme.createScrollPane(true, housesTable);

        panel.row().spaceTop(5f);
        panel.add(housesPanel).expand().fill().colspan(2);

        panel.row().spaceTop(5f);
        panel.add(statusLabel).colspan(2);

        // Called after housesTable exists, because refresh() clears it right away.
        refresh();
        showCenteredTitle(GameContext.translations.ad_choose_opponent, 0, 30);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the bag created in getFraction(), which holds all per-house icons loaded while
        // the dialog was open.
        assets.dispose();
        timeline.dispose();
    }

    @Override
    public float getFraction(boolean firstUpdate) {
        // On the first call an empty group creates a new bag. It loads nothing at first but is the
        // bag createRow() fills later, and it is released separately in dispose().
        if (firstUpdate) {
            ResourceGroup group = new ResourceGroup();
            assets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Adds this dialog's atlas and frame to the base scene resources.
        ResourceBag bag = super.createResources();
        ResourceGroup group = new ResourceGroup();
        group.add(GameContext.gameAssets.adHouseAtlas);
        group.add(GameContext.gameAssets.adHouseFrame);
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
        // Advances queued work so that callbacks of requests sent through the timeline can run.
        timeline.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Sets the currency panel for this dialog, cancels any pending ad and logs the screen name
        // for analytics.
        GameContext.gameStage.currencyPanel.setFourStates(false, false, true, true);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("AD_FIND_HOUSES_TO_ATTACK_SCENE");
    }
}
