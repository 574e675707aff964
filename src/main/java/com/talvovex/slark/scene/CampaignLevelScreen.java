/*
 * Shows the pre-fight screen for one campaign level: a tabbed panel on the left and a fight column
 * on the right. The constructor captures the level definition, its details, the player's progress
 * on it and whether auto-fight is allowed. getFraction(true) must run before create(), because it
 * fills the private asset bag and sets levelData, which the opponent panel reads. create() builds
 * drawables, then every panel, then registers the tabs and the side buttons, and ends by focusing
 * the fight button and running the tutorial chain. onShow() re-syncs the upgrade tab with the
 * current profile each time the screen appears, and dispose() releases the bag.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.EncryptedInt;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ActorSwitcher;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.dynamic.DynamicData.BossPartyEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevel;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelInGameDetails;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Drop;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.HeroStats;
import com.talvovex.slark.dynamic.DynamicData.RewardInTimeData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DailyTimeUtil;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.ServerTimeCallback;
import com.talvovex.slark.ingame.AchievementTracker.Achievement;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.prototypes.ReflectiveEntityPrototype;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.CardButton;
import com.talvovex.slark.ui.HeroModelActor;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.PopupTip;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.StatButton;
import com.talvovex.slark.ui.TripleStatButton;
import com.talvovex.slark.ui.UpgradeStatsPanel;

import java.util.ArrayList;

/**
 * Widgets and lists are filled across the constructor, getFraction, create and onShow. The
 * upgrade-tab fields stay null when the level forces a player pick, which is why showHero and
 * refreshUpgradePanel test upgradePanel before touching them.
 */
public class CampaignLevelScreen extends PanelScene {

    /**
     * Entry names under which create() registers each panel with the tab switcher. The force-pick
     * entry is added only when the level has a forced pick, and the upgrade entry only when it
     * does not.
     */
    private static final String TAB_OPPONENT = "opponent";
    private static final String TAB_FORCE_PICK = "force_pick";
    private static final String TAB_MISSION = "mission";
    private static final String TAB_UPGRADE = "upgrade";

    final BossPartyEntry bossParty;
    final String levelId;
    final CampaignLevel levelDef;
    final CampaignLevelDetails levelState;
    /**
     * Computed once in the constructor. It is true only when the party allows auto-fight, the
     * level forces no player pick, and the player has already won this level.
     */
    final boolean canAutoFight;

    /**
     * Private bag created in getFraction(true) and released in dispose(). showHero and
     * refreshUpgradePanel queue more groups into it and block on finishLoading before reading from
     * it.
     */
    ResourceBag assets;

    /**
     * Read out of the asset bag in getFraction(true) and null before that, so buildOpponentPanel
     * depends on loading having run first.
     */
    private CampaignLevelInGameDetails levelData;

    /**
     * The player's saved state for this level. The constructor reads win, the mission tab reads
     * completion, the fight panel reads the auto-fight preference and the last daily-reward time,
     * and playBeginSaidIfReady sets beginSaid.
     */
    CampaignLevelUserData userData;

    // Resources
    Drawable portraitBackground;
    /**
     * Nine-patch drawables built at the top of create(), before any build method runs, because
     * those methods put them straight into tables.
     */
    Drawable infoBackground;
    Drawable dividerDrawable;
    Drawable panelBackground;
    Drawable cardBackground;
    Drawable objectiveBackground;

    ActorSwitcher tabs;

    /**
     * One tip instance shared by every objective CardButton. create() makes it before
     * buildMissionPanel so that the mission rows never receive null.
     */
    private PopupTip popupTip;

    // Mission tab
    private Actor autoFightBar;
    /**
     * Anchors for the start tutorial. addMissionRow keeps the first mission row that has two or
     * more objectives, and that row's first objective.
     */
    private Actor firstMissionTable;
    private Actor firstObjectiveActor;
    /**
     * Set by buildFightPanel and given focus at the end of create().
     */
    private Button fightButton;

    /**
     * Count of missions not yet completed. buildMissionPanel resets and fills it, and
     * playBeginSaidIfReady passes it to the auto-fight tutorial.
     */
    private int incompleteMissionCount;

    // Upgrade tab
    private Actor backButton;
    private Table upgradePanel;
    Table rightPanel;
    /**
     * Owned units and equipment. buildUpgradePanel fills them in profile id order, and
     * refreshUpgradePanel replaces them with lists sorted by the player's saved order.
     */
    private AttackDefendEntry[] units;
    private Equipment[] equipments;
    Button opponentTab;
    private HeroModelActor heroPreview;
    Label heroLevelLabel;
    private Label heroNameLabel;
    /**
     * Points to the same panel as upgradeGrid. buildUpgradePanel assigns both fields, so showHero
     * and refreshUpgradePanel act on one widget.
     */
    UpgradeStatsPanel heroGrid;
    private SlotTable<Equipment> equipmentGrid;
    private SlotTable<AttackDefendEntry> unitGrid;
    private UpgradeStatsPanel upgradeGrid;
    /**
     * Holds the per-hero upgrade table. showHero swaps in a freshly built table on every call.
     */
    private Container<Actor> upgradeContainer;


    /**
     * The panel is sized to 89% of the configured screen width and 90% of its height. Level
     * definition, details and user data are looked up here by id, so the later build methods
     * assume the id resolves.
     */
    public CampaignLevelScreen(BossPartyEntry party, String level) {
        super(GameConfig.SCREEN_WIDTH * 0.89f, GameConfig.SCREEN_HEIGHT * 0.90f, true);

        this.bossParty = party;
        this.levelId = level;
        this.levelDef = GameContext.dynamicResources.getCampaignLevel(levelId);
        this.levelState = levelDef.getDetails();
        this.userData = GameContext.profile.getCampaignUserData(levelId);
        this.canAutoFight = party.allowAutoFight
                && levelState.forcePlayerPick == null
                && userData.win;
        this.incompleteMissionCount = 0;
    }

    /**
     * Builds one column per entry in the hero's skills array. Column 0 upgrades the hero but still
     * shows skill 0's icon as its card, and every other column upgrades the skill with the same
     * index. For three skills this gives three columns, followed by a divider row spanning four
     * columns.
     */
    private Table buildUpgradeTable(CampaignEntry hero, final UpgradeData upgradeData) {
        final Table table = GameContext.uiTheme.createTable();
        for (int i = 0, icount = hero.getStats().skills.length; i < icount; i++) {
            final BossLevelEntry skill = hero.getStats().skills[i];
            // The first column upgrades the hero itself, the others its skills
            CommonData def = (i == 0) ? hero : skill;
            Table tab = GameContext.uiTheme.createTable();

            Stack stack = new Stack();

            // The badge shows the level index plus one, so index 0 is displayed as level 1.
            final Container<Actor> cardContainer = new Container<Actor>(GameContext.uiTheme.createSlotWithBadge(
                    assets, skill, upgradeData.getLevelIndexOf(def.lid) + 1));
            cardContainer.size(64);

            stack.add(cardContainer);

            final TripleStatButton upLabel = new TripleStatButton(
                    "", 0, 0, TripleStatButton.Mode.Upgrade);

            // The price is kept in an EncryptedInt and passed to the button's listener together
            // with the card container, the stack, the column index and the hero.
            final EncryptedInt price = new EncryptedInt();

            // Column 0 asks for the hero's cost at its current level. Every other column asks for
            // the skill's next upgrade gold, with both lookups reading the player's upgradeData.
            price.set((i == 0) ? ArrayHelper.calcHeroCostAtLevel((CampaignEntry) def, upgradeData) :
                    ArrayHelper.getNextUpgradeGoldOf((BossLevelEntry) def, upgradeData));

            // A price of -1 marks an entry that cannot go higher. Its button shows the max label
            // and is disabled instead of showing a number.
            if (price.get() != -1) {
                upLabel.setFirstValue(price.get());
            } else {
                upLabel.setText(GameContext.translations.max_UP);
                upLabel.setDisabled(true);
            }

            upLabel.addListener(new UpgradeButtonListener(this, price, upgradeData, def, i, upLabel, cardContainer,
                    hero.getStats().skills, stack, hero));

            // Each upgrade button becomes focusable, so one focus entry is added per column on
            // every rebuild by showHero.
            this.focusNavigator.addFocusable(upLabel);

            tab.add(stack).spaceBottom(5).row();
            tab.add(upLabel).expandX().minWidth(100);
            table.add(tab).expand().fill();
        }

        table.row();
        table.add(new Image(dividerDrawable)).colspan(4).fill().expandX();
        table.setFillParent(true);
        return table;
    }

    /**
     * Builds one mission card with a darkened title strip, an objectives column taking 40% of the
     * row width, and a reward table. The card is appended to missionTable at a fixed width of 450.
     */
    private void addMissionRow(final Table missionTable, boolean completed,
                               final CampaignLevelDetails.CampaignMission mission) {

        Table row = GameContext.uiTheme.createTable();
        row.setBackground(objectiveBackground);
        row.pad(10);
        Label name = GameContext.uiTheme.createTitleLabel(
                GameContext.translations.name_completed_btmp(mission.name, completed));
        Label objectivesLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.objectives_colon);
        RewardTable rewardTable = new RewardTable(null, mission.reward, focusNavigator);
        // Incomplete missions pass true to setIncludeAll and completed missions pass false.
        rewardTable.setIncludeAll(!completed);
        rewardTable.setAssets(assets).populate(RewardTable.RewardLayout.Horizontal);
        rewardTable.setBackground(panelBackground);
        rewardTable.pad(15);
        Table objectiveTable = GameContext.uiTheme.createTable();
        Actor firstObjective = null;
        // Each hint becomes a CardButton that shares popupTip. The first button is remembered so
        // it can serve as a tutorial anchor.
        ArrayList<Achievement> objectives = LevelDropUtils.buildHintList(mission);
        for (int i = 0, len = objectives.size(); i < len; i++) {
            Achievement objective = objectives.get(i);
            CardButton tmp = new CardButton(objective, popupTip, false,
                    assets);

            tmp.getLabel().setStyle(GameContext.uiTheme.getSmallLabelStyle());
            objectiveTable.add(tmp).left().spaceLeft(5).top();
            objectiveTable.row().spaceTop(10);
            focusNavigator.addFocusable(tmp);
            if (firstObjective == null) {
                firstObjective = tmp;
            }
        }

        if (completed) {
            // Dims completed missions to 30% alpha. Scene2d tables multiply their children's
            // drawing by the parent alpha, so the whole card fades.
            row.setColor(1, 1, 1, 0.3f);
        }

        row.defaults().padLeft(10).padRight(10);
        Table col1 = GameContext.uiTheme.createTable();
        col1.top().left();
        col1.add(objectivesLabel).top().left();
        col1.row();
        col1.add(objectiveTable).top().left();
        Table rowMid = GameContext.uiTheme.createTable();
        // The ink texture is stretched behind the title at 75% black, giving the mission name a
        // dark strip.
        Image imgPanelBackground = new Image(this.resources.getResourceAs(GameContext.gameAssets.commonPanelInk, TextureRegion.class));
        imgPanelBackground.setFillParent(true);
        imgPanelBackground.setColor(0, 0, 0, 0.75f);
        rowMid.addActor(imgPanelBackground);
        rowMid.add(name);
        name.setColor(Color.YELLOW);

        row.add(rowMid).colspan(2).expandX().fill().center().row();
        // The objectives column is sized as a percentage of the row's own width, while the reward
        // table takes the remaining expanded space.
        row.add(col1).left().top().width(Value.percentWidth(0.4f, row)).padBottom(10);
        row.add(rewardTable).top().right().expandX().padBottom(10);
        missionTable.add(row).expandX().width(450).fill();
        missionTable.row().spaceTop(20);
        // Only missions with at least two objectives qualify as anchors, and the null checks keep
        // the first qualifier. For missions with 1, 3 and 2 objectives, the second mission's row
        // and its first objective are kept.
        if (objectives.size() > 1) {
            if (firstMissionTable == null) {
                firstMissionTable = row;
            }
            if (firstObjectiveActor == null) {
                firstObjectiveActor = firstObjective;
            }
        }
    }

    /**
     * Attaches the start listener together with the auto-fight toggle and registers the button
     * with focus navigation. A level limited to certain days, by party days or a non-negative
     * level day, is disabled here and handed to LevelLockCallback.
     */
    private void setupFightButton(TextButton button, final Button autoFight) {
        button.addListener(new AutoFightStartListener(this, autoFight));
        this.focusNavigator.addFocusable(button);

        // If level available only in some time... Disable it
        if (this.bossParty.openDaysOfWeek != null || this.levelState.dayOfWeekToOpen >= 0) {
            // Disabled before the time check, so the button stays unusable while a server time
            // request is pending.
            button.setDisabled(true);

            // Check if the level available or not
            ServerTimeCallback rewardReq = new LevelLockCallback(this, button);

            // With a cached server time the callback runs synchronously right here. Otherwise the
            // request is queued on the shared task executor and the callback runs whenever the
            // time arrives.
            if (HttpClient.hasServerTime()) {
                rewardReq.onServerTime(HttpClient.serverTime);
            } else {
                HttpClient.requestServerTime(GameContext.taskExecutor, rewardReq);
            }
        }
    }

    /**
     * Does nothing when the upgrade tab was not built. It loads the hero's variant entity and
     * every skill icon, then fills the name, the level (index plus one), the stats grid, the 3D
     * preview and a new upgrade table.
     */
    private void showHero(String heroId) {
        if (this.upgradePanel == null) {
            return;
        }

        Profile user = GameContext.profile;
        CampaignEntry hero = GameContext.dynamicResources.campaignsById.get(heroId);
        HeroStats hspec = hero.getStats();
        int heroLevel = user.upgradeData.getLevelIndexOf(heroId);

        ResourceGroup group = new ResourceGroup();
        group.add(hero.variantEntity);
        for (int j = 0, jcount = hspec.skills.length; j < jcount; j++) {
            group.add(hspec.skills[j].icon);
        }

        // finishLoading blocks until the group is in the bag, because the prototype lookup a few
        // lines below reads it synchronously.
        GameContext.assetLoader.loadGroup(assets, group);
        assets.finishLoading();

        heroNameLabel.setText(hero.name);
        this.heroLevelLabel.setText(StringFormat.concat(
                " - ", GameContext.translations.level_btmp(heroLevel + 1)));
        this.heroGrid.showHeroUpgrade(hero, true);
        ReflectiveEntityPrototype heroProto = this.assets.getResourceAs(hero.variantEntity, ReflectiveEntityPrototype.class);
        this.heroPreview.setPrototype(heroProto);
        // The table is always built from the profile's live upgradeData, so showing the hero again
        // reflects purchases made since the last call.
        this.upgradeContainer.setActor(this.buildUpgradeTable(hero, GameContext.profile.upgradeData));
        this.upgradeContainer.fill();
    }

    /**
     * Runs the tutorial checks in a fixed order, then may show the level's opening lines.
     */
    private void playBeginSaidIfReady() {
        // Ready only when none of the tutorials below had to be shown
        boolean isReady = Tutorials.showStartLevel2Tutorial(levelId, this.focusNavigator, this.stage,
                this.backButton, this.firstMissionTable,
                this.firstObjectiveActor);
        // The && short-circuits, so each later tutorial check runs only when every earlier check
        // returned true.
        isReady = isReady && Tutorials
                .showChallengeLevel2Tutorial(this.focusNavigator, this.levelId, this.stage,
                        this.backButton);

        // The last tutorial - auto fight
        isReady = isReady && Tutorials.showAutoFight(this.incompleteMissionCount,
                this.focusNavigator, this.stage, autoFightBar);

        if (isReady) {
            // The details are fetched again by level id, and opening texts are shown only when
            // they exist and beginSaid is still false. Setting beginSaid afterwards keeps them
            // from showing again while this user data object lives.
            CampaignLevelDetails level = GameContext.dynamicResources.getCampaignLevel(levelId)
                    .getDetails();
            // Show the level's opening texts once
            if (level.beginSays != null && level.beginSays.length > 0 && !userData.beginSaid) {
                Tutorials.showTexts(focusNavigator, stage, level.beginSays);
                userData.beginSaid = true;
            }
        }
    }

    /**
     * Left side: a change-hero button, the hero preview on a podium, and a hero-info column with
     * name, level, stats grid, divider and the empty upgradeContainer. Right side: unit and
     * equipment slot grids plus a Next button. The widgets are stored in fields so showHero and
     * refreshUpgradePanel can fill and refresh them.
     */
    private Table buildUpgradePanel() {
        Table heroTable = GameContext.uiTheme.createTable();

        Table equipmentTable = GameContext.uiTheme.createTable();

        final Profile user = GameContext.profile;
        final UpgradeData upgradeData = user.upgradeData;

        // This first fill uses profile id order. refreshUpgradePanel, run from onShow, replaces it
        // with the player's saved order.
        this.equipments = ArrayHelper.equipmentsFromIds(user.equipments);
        this.units = ArrayHelper.unitsFromIds(user.units);

        final Table heroPreviewTable = GameContext.uiTheme.createTable();
        this.heroPreview = new HeroModelActor();
        Image imgAvatar = new Image(this.resources.getResourceAs(GameContext.gameAssets.homePodium,
                TextureRegion.class));

        TextButton btnChangeHero = GameContext.uiTheme.createPrimarySmallButton("Change Hero");
        btnChangeHero.addListener(new ShopOpenListener(this));
        focusNavigator.addFocusable(btnChangeHero);
        heroPreviewTable.add(btnChangeHero).row();
        heroPreviewTable.add(heroPreview).padTop(30).size(150).row();
        // The podium is pulled up 50 under the 150-pixel preview and moved to the back of its
        // table, so the model appears to stand on it.
        heroPreviewTable.add(imgAvatar).size(150).padTop(-50);
        imgAvatar.toBack();

        Table tabHeroInfo = GameContext.uiTheme.createTable();
        Label labelHeroName = GameContext.uiTheme.createRegularLabel("");
        labelHeroName.setColor(Color.ORANGE);
        Label labelHeroLevel = GameContext.uiTheme.createRegularLabel("");
        // The false argument here differs from the opponent and force-pick panels, which use the
        // single-argument constructor.
        this.upgradeGrid = new UpgradeStatsPanel(false, focusNavigator);
        this.heroNameLabel = labelHeroName;
        this.heroLevelLabel = labelHeroLevel;
        this.upgradeGrid.setUpgradeData(upgradeData);
        this.upgradeGrid.setUpgradeAttributes(equipments);
        this.upgradeGrid.setScrollEnabled(false);
        this.heroGrid = this.upgradeGrid;
        
        labelHeroLevel.setColor(Color.ORANGE);

        Image imgPanelBackground = new Image(this.resources.getResourceAs(GameContext.gameAssets.commonPanelInk, TextureRegion.class));
        imgPanelBackground.setScaling(Scaling.stretch);
        imgPanelBackground.setAlign(Align.top);
        imgPanelBackground.setColor(0, 0, 0, 0.8f);
        imgPanelBackground.setFillParent(true);

        // Left empty until showHero puts the hero's upgrade table in it.
        upgradeContainer = new Container<Actor>().fill();


        Table heroNameTable = GameContext.uiTheme.createTable();
        heroNameTable.addActor(imgPanelBackground);
        heroNameTable.add(labelHeroName).center();
        heroNameTable.add(labelHeroLevel).center();
        tabHeroInfo.add(heroNameTable).fill().center().row();
        tabHeroInfo.add(upgradeGrid).expand().fill(0.9f, 1).row();
        tabHeroInfo.add(new Image(dividerDrawable)).expandX().fill().row();
        tabHeroInfo.add(upgradeContainer).left().expand().fill().row();

        heroTable.add(heroPreviewTable).expand().top().fill();
        heroTable.add(tabHeroInfo).expandX().fill();


        // Add unit table
        this.unitGrid = new SlotTable<AttackDefendEntry>(true, focusNavigator);

        this.unitGrid.setCellSize(48);
        this.unitGrid.setCellSpacing(5);
        this.unitGrid.setUnitsWithData(
                assets,
                units,
                upgradeData,
                UiHelper.createUnitCallback(
                        units,
                        upgradeData,
                        equipments,
                        false));

        // Add equipments list
        this.equipmentGrid = new SlotTable<Equipment>(true, focusNavigator);

        this.equipmentGrid.setCellSize(48);
        this.equipmentGrid.setCellSpacing(5);
        this.equipmentGrid.setUnits(
                assets,
                equipments,
                UiHelper.createEquipCallback(
                        equipments,
                        false));

        equipmentTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.units)).expand();
        equipmentTable.add(unitGrid).expand().row();

        equipmentTable.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.equipments)).expand();
        equipmentTable.add(equipmentGrid).expand().row();

        Button btnNext = GameContext.uiTheme.createPrimaryLargeButton(GameContext.translations.next);
        // The Next button is wired to CheckSelectionListener with this screen, and it is also
        // registered for focus navigation.
        btnNext.addListener(new CheckSelectionListener(this));
        focusNavigator.addFocusable(btnNext);

        Table rightTable = GameContext.uiTheme.createTable();
        rightTable.add(equipmentTable).expand().fill();
        rightTable.add(btnNext).bottom().height(110).expand().fillX();

        Table temp = GameContext.uiTheme.createTable();
        temp.top();
        temp.add(heroTable).expand().fill().row();
        temp.add(rightTable).expandX().fill();
        // The negative right pad lets this panel's content extend 250 past the table's right edge.
        temp.padRight(-250);
        return temp;
    }

    /**
     * Shows the enemy side from levelData: its upgrades, its equipment ids, and the units gathered
     * from all its waves. Each hero in levelData.heroes gets a page in heroPager with portrait,
     * stats and skills. The shared unit and equipment grids sit below a divider.
     */
    private Table buildOpponentPanel() {

        // Prepare the input data
        UpgradeData upgradeData = new UpgradeData(levelData.upgrades);
        Equipment[] equipments = ArrayHelper.equipmentsFromIdArray(levelData.equipments);
        AttackDefendEntry[] units = ArrayHelper.unitsOfGroups(this.levelData.waves);

        final ActorSwitcher heroPager = new ActorSwitcher();
        for (int i = 0, count = levelData.heroes.length; i < count; i++) {
            CampaignEntry hero = GameContext.dynamicResources.getCampaign(levelData.heroes[i].hero);
            // The level index becomes a displayed level by adding one, and the skill callback gets
            // the index back by subtracting one. An index of 2 is shown as level 3 and passed as
            // 2.
            int heroLevel = upgradeData.getLevelIndexOf(hero.lid) + 1;
            ImageLabelTable heroName = new ImageLabelTable(
                    hero.name + " - " + GameContext.translations.level_btmp(heroLevel),
                    new TextureRegionDrawable(this.resources.getResourceAs(
                            GameContext.gameAssets.commonPanelInk, TextureRegion.class)));
            heroName.getLabel().setColor(Color.ORANGE);
            heroName.getImage().getColor().a = 0.75f;

            Container<Actor> heroPreviewCon = new Container<Actor>();
            heroPreviewCon.setActor(GameContext.uiTheme.createSlotWithBadge(assets, hero, heroLevel));
            heroPreviewCon.setBackground(portraitBackground);
            heroPreviewCon.size(128);

            UpgradeStatsPanel heroUpgradeGrid = new UpgradeStatsPanel(focusNavigator);
            heroUpgradeGrid.setUpgradeData(upgradeData);
            heroUpgradeGrid.setUpgradeAttributes(equipments);
            heroUpgradeGrid.setPreviewEnabled(false, false);
            heroUpgradeGrid.setScrollEnabled(false);
            heroUpgradeGrid.showHeroUpgrade(hero, false);

            SlotTable<BossLevelEntry> skillGrid = new SlotTable<BossLevelEntry>(false, focusNavigator);

            skillGrid.setCellSize(64);
            skillGrid.setUnitsWithData(
                    assets,
                    hero.getStats().skills,
                    upgradeData,
                    UiHelper.createSkillCallback(
                            hero.getStats().skills, heroLevel - 1, upgradeData,
                            equipments, false));

            Table heroPreviewTable = GameContext.uiTheme.createTable();
            heroPreviewTable.top().left();
            heroPreviewTable.add(heroPreviewCon).padLeft(-15).padRight(-15);
            heroPreviewTable.row();

            Table tabHeroInfo = GameContext.uiTheme.createTable();
            tabHeroInfo.add(heroName).expandX().fill();
            tabHeroInfo.row();
            tabHeroInfo.add(heroUpgradeGrid).left().expandX().fill();
            tabHeroInfo.row().spaceTop(5);
            tabHeroInfo.add(skillGrid).padLeft(-20).expandX().fill(0.9f, 1).row();

            Table tabHero = GameContext.uiTheme.createTable();
            Actor nextButton = null;

            // A page button appears only when there are at least two heroes. With three heroes,
            // pages 0 and 1 show next and page 2 shows rewind, and every button is wired to the
            // pager through DismissListener.
            if (count >= 2) {
                TextButton btnNext = GameContext.uiTheme.createPrimarySmallButton(
                        i < count - 1 ? GameContext.translations.next : GameContext.translations.rewind);
                btnNext.addListener(new DismissListener(this, heroPager));
                this.focusNavigator.addFocusable(btnNext);

                Table tabTemp = GameContext.uiTheme.createTable();
                tabTemp.top().left();
                tabTemp.add(heroPreviewTable);
                tabTemp.row().spaceTop(5);
                // The negative top pad pulls the button up to overlap the portrait's lower edge.
                tabTemp.add(btnNext).padTop(-70);
                nextButton = tabTemp;
            } else {
                nextButton = heroPreviewTable;
            }

            tabHero.add(nextButton).top().left().padLeft(-30).fill();
            tabHero.add(tabHeroInfo).center().left().spaceLeft(15).fill().expand();

            // Pages are added without a name, so the pager addresses them only by position.
            heroPager.addEntry(null, tabHero);
        }

        // Units
        SlotTable<AttackDefendEntry> unitGrid = new SlotTable<AttackDefendEntry>(true, this.focusNavigator);

        unitGrid.setCellSize(48);
        unitGrid.setCellSpacing(5);
        unitGrid.setUnitsWithData(
                this.assets,
                units,
                upgradeData,
                UiHelper.createUnitCallback(
                        units,
                        upgradeData,
                        equipments,
                        false));

        // Add equipments list
        SlotTable<Equipment> equipmentGrid = new SlotTable<Equipment>(true, this.focusNavigator);

        equipmentGrid.setCellSize(48);
        equipmentGrid.setCellSpacing(5);
        equipmentGrid.setUnits(
                this.assets,
                equipments,
                UiHelper.createEquipCallback(
                        equipments,
                        false));


        Table tabLabel = GameContext.uiTheme.createTable();

        Table tabData = GameContext.uiTheme.createTable();

        tabLabel.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.units_colon)).right().expand().row();
        tabLabel.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.equipments_colon)).right().expand().row();

        tabData.add(unitGrid).expand().spaceLeft(5);
        tabData.row().spaceTop(10);
        tabData.add(equipmentGrid).expand().spaceLeft(5);

        Table bottomTabInfo = GameContext.uiTheme.createTable();
        bottomTabInfo.add(tabLabel).expand().fill();
        bottomTabInfo.add(tabData).expand();

        Table tabGeneralInfo = GameContext.uiTheme.createTable();
        tabGeneralInfo.top().left();


        Table mainLayout = GameContext.uiTheme.createTable();
        tabGeneralInfo.pad(0);
        mainLayout.pad(0);
        mainLayout.top().left();
        mainLayout.add(heroPager).left().expandX().fill();
        mainLayout.row().spaceTop(10);
        mainLayout.add(new Image(this.dividerDrawable)).expandX().fillX().height(11);
        mainLayout.row().spaceTop(10);
        mainLayout.add(bottomTabInfo).top().expandX().fill().padRight(15);

        tabGeneralInfo.add(mainLayout).expand().fill();
        return tabGeneralInfo;
    }

    /**
     * Shows the hero, units, equipment and upgrades the level imposes on the player. It is called
     * only when forcePlayerPick is non-null. The layout matches one opponent page with no pager,
     * and the data table gets the panel background and 15 padding.
     */
    private Table buildForcePickPanel() {

        // Prepare the input data
        UpgradeData upgradeData = new UpgradeData(levelState.forcePlayerUpgrades);
        Equipment[] equipments = ArrayHelper.equipmentsFromIdArray(levelState.forcePlayerPick.equipments);
        AttackDefendEntry[] units = ArrayHelper.unitsFromIdArray(levelState.forcePlayerPick.units);

        CampaignEntry hero = GameContext.dynamicResources.getCampaign(levelState.forcePlayerPick.hero);
        // The same index-plus-one conversion as the opponent panel, computed from the level's
        // forced upgrades and not the profile.
        int heroLevel = upgradeData.getLevelIndexOf(hero.lid) + 1;
        ImageLabelTable heroName = new ImageLabelTable(
                hero.name + " - " + GameContext.translations.level_btmp(heroLevel),
                new TextureRegionDrawable(this.resources.getResourceAs(
                        GameContext.gameAssets.commonPanelInk, TextureRegion.class)));
        heroName.getLabel().setColor(Color.ORANGE);
        heroName.getImage().getColor().a = 0.75f;

        Container<Actor> heroPreviewCon = new Container<Actor>();
        heroPreviewCon.setActor(GameContext.uiTheme.createSlotWithBadge(assets, hero, heroLevel));
        heroPreviewCon.setBackground(portraitBackground);
        heroPreviewCon.size(128);

        UpgradeStatsPanel heroUpgradeGrid = new UpgradeStatsPanel(focusNavigator);
        heroUpgradeGrid.setUpgradeData(upgradeData);
        heroUpgradeGrid.setUpgradeAttributes(equipments);
        // The preview is switched off with setPreview, where the opponent panel uses
        // setPreviewEnabled.
        heroUpgradeGrid.setPreview(false);
        heroUpgradeGrid.setScrollEnabled(false);
        heroUpgradeGrid.showHeroUpgrade(hero, false);

        SlotTable<BossLevelEntry> skillGrid = new SlotTable<BossLevelEntry>(false, focusNavigator);

        skillGrid.setCellSize(64);
        skillGrid.setUnitsWithData(
                assets,
                hero.getStats().skills,
                upgradeData,
                UiHelper.createSkillCallback(
                        hero.getStats().skills, heroLevel -1, upgradeData,
                        equipments, false));

        Table heroPreviewTable = GameContext.uiTheme.createTable();
        heroPreviewTable.top().left();
        heroPreviewTable.add(heroPreviewCon).padLeft(-15).padRight(-15);
        heroPreviewTable.row();

        Table tabHeroInfo = GameContext.uiTheme.createTable();
        tabHeroInfo.add(heroName).expandX().fill();
        tabHeroInfo.row();
        tabHeroInfo.add(heroUpgradeGrid).left().expandX().fill();
        tabHeroInfo.row().spaceTop(5);
        tabHeroInfo.add(skillGrid).padLeft(-20).expandX().fill(0.9f, 1).row();

        Table tabHero = GameContext.uiTheme.createTable();
        tabHero.add(heroPreviewTable).top().left().padLeft(-30).fill();
        tabHero.add(tabHeroInfo).center().left().spaceLeft(15).fill().expand();

        // Units
        SlotTable<AttackDefendEntry> unitGrid = new SlotTable<AttackDefendEntry>(true, this.focusNavigator);

        unitGrid.setCellSize(48);
        unitGrid.setCellSpacing(5);
        unitGrid.setUnitsWithData(
                this.assets,
                units,
                upgradeData,
                UiHelper.createUnitCallback(
                        units,
                        upgradeData,
                        equipments,
                        false));

        // Add equipments list
        SlotTable<Equipment> equipmentGrid = new SlotTable<Equipment>(true, this.focusNavigator);

        equipmentGrid.setCellSize(48);
        equipmentGrid.setCellSpacing(5);
        equipmentGrid.setUnits(
                this.assets,
                equipments,
                UiHelper.createEquipCallback(
                        equipments,
                        false));


        Table tabLabel = GameContext.uiTheme.createTable();

        Table tabData = GameContext.uiTheme.createTable();

        tabLabel.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.units_colon)).right().expand().row();
        tabLabel.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.equipments_colon)).right().expand().row();

        tabData.add(unitGrid).expand().spaceLeft(5);
        tabData.row().spaceTop(10);
        tabData.add(equipmentGrid).expand().spaceLeft(5);
        tabData.setBackground(panelBackground);
        tabData.pad(15);

        Table bottomTabInfo = GameContext.uiTheme.createTable();
        bottomTabInfo.add(tabLabel).expand().fill();
        bottomTabInfo.add(tabData).expand();

        Table tabGeneralInfo = GameContext.uiTheme.createTable();
        tabGeneralInfo.top().left();


        Table mainLayout = GameContext.uiTheme.createTable();
        tabGeneralInfo.pad(0);
        mainLayout.pad(0);
        mainLayout.top().left();
        mainLayout.add(tabHero).left().expandX().fill();
        mainLayout.row().spaceTop(10);
        mainLayout.add(new Image(this.dividerDrawable)).expand().fillX().height(11);
        mainLayout.row().spaceTop(10);
        mainLayout.add(bottomTabInfo).top().expandX().fill();

        tabGeneralInfo.add(mainLayout).expand().fill();
        return tabGeneralInfo;
    }

    /**
     * Builds the right column: a scrollable info box with win gold, the daily reward or its next
     * open day, and possible drops. Below it come the auto-fight toggle row, shown only when
     * canAutoFight, and the fight button. It also stores autoFightBar and fightButton for create()
     * and the tutorials.
     */
    private Table buildFightPanel() {
        LabeledActor win = GameContext.uiTheme.yellowLabelForNumber(levelState.winGold.get());
        Label rewardOncePerDayLabel = null;
        RewardTable rewardEveryDay = null;
        // The daily reward section needs a cached server time, shifted by the timezone offset, and
        // a non-null openDaysOfWeek. When the current day is open and the reward was not processed
        // that same day, a reward table is shown. When the current day is closed, a label names
        // the next open day if nextEnabledDay finds one.
        if (this.levelState.winRewardOncePerDay != null) {
            RewardInTimeData data = this.levelState.winRewardOncePerDay;
            if (HttpClient.hasServerTime()) {
                long time = DailyTimeUtil.applyTimezoneOffset(HttpClient.serverTime);
                if (data.openDaysOfWeek != null) {
                    if (data.openDaysOfWeek[DailyTimeUtil.dayOfWeek(time)]) {
                        // Show the reward table!
                        if (!DailyTimeUtil.isSameDay(userData.lastProcessWinRewardOncePerDayTime, time)) {
                            rewardEveryDay = new RewardTable(this.assets, data.reward, this.focusNavigator);
                            rewardEveryDay.populate(RewardTable.RewardLayout.Vertical, false);
                        }
                    } else {
                        // A negative result from nextEnabledDay means no label is added, so no
                        // daily reward line appears.
                        int next = DailyTimeUtil.nextEnabledDay(time, data.openDaysOfWeek);
                        if (next >= 0) {
                            rewardOncePerDayLabel = GameContext.uiTheme.createLabel(
                                    GameContext.translations.next_once_reward_on_day_of_week(next), 1, true);
                        }
                    }
                }
            }

            // The request goes out with no callback whether or not a time is already cached.
            // Nothing here waits on it, so this panel keeps what it decided above.
            HttpClient.requestServerTime(GameContext.taskExecutor, null);
        }

        // Filter available drops
        ArrayList<Drop> visibleDrops = LevelDropUtils.filterAvailableDrops(levelState.drops);
        Equipment[] equipments = ArrayHelper.equipmentsFromDropList(visibleDrops);
        String[] captions = ArrayHelper.dropPercentTexts(visibleDrops);

        Container<Actor> dropContainer = new Container<Actor>();
        SlotTable<Equipment> dropGrid = new SlotTable<Equipment>(false, this.focusNavigator);
        dropGrid.setCellSize(48);
        // One column gives each drop its own row, with its percentage caption beside it.
        dropGrid.setColumnsPerRow(1);
        dropGrid.setLabelColor(Color.WHITE);
        dropGrid.setUnitsWithLabels(
                this.assets,
                equipments,
                captions,
                false,
                UiHelper.createEquipCallback(equipments, false));

        dropContainer.setActor(dropGrid);

        Label autoFightLabel = GameContext.uiTheme.createLabel(GameContext.translations.auto_fight, Color.WHITE);
        Button autoFight = GameContext.uiTheme.createIconButton();
        // Clicking the label also toggles the icon button, while the button's own listener reacts
        // to its state changes.
        autoFightLabel.addListener(new ToggleCheckClickListener(this, autoFight));
        autoFight.addListener(new AutoFightCheckListener(this, autoFight));
        this.focusNavigator.addFocusable(autoFight);
        // Starts checked only when auto-fight is allowed and the player last left it on.
        autoFight.setChecked(this.canAutoFight && userData.currentAutoFight);

        TextButton fightButton;
        // Without attack shop slots, the button reads fight and, when fights cost ad points, its
        // content is replaced by the label plus a cyan cost. For example, attackShopSlots 0 and
        // adPointEachFight 3 show fight followed by 3. With attack shop slots, it reads continue
        // and becomes a StatButton carrying the cost when that cost is positive.
        if (levelState.attackShopSlots <= 0) {
            fightButton = GameContext.uiTheme.createPrimaryLargeButton(GameContext.translations.fight);

            if (levelState.adPointEachFight.get() > 0) {
                fightButton.clearChildren();
                Table labelTable = GameContext.uiTheme.createTable();
                Label fightLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.fight);
                fightLabel.setColor(Color.WHITE);
                labelTable.add(fightLabel);
                labelTable.add(GameContext.uiTheme.cyanLabelForNumber(levelState.adPointEachFight.get())).spaceLeft(10);
                fightButton.add(labelTable);
            }
        } else {
            // Add button for attack shops
            if (levelState.adPointEachFight.get() > 0) {
                fightButton = new StatButton(GameContext.translations.continue_, levelState.adPointEachFight.get(),
                        TripleStatButton.Mode.Normal, true, false);
            }
            else {
                fightButton = GameContext.uiTheme.createBigTextButton(GameContext.translations.continue_, true);
            }

        }

        // Called after the button's content is final. For day-limited levels the button may come
        // back disabled.
        setupFightButton(fightButton, autoFight);

        Table infoTable = GameContext.uiTheme.createTable();
        AutoScrollPane pane = GameContext.uiTheme.createScrollPane(true, infoTable);
        Container<AutoScrollPane> decoratedPane = new Container<AutoScrollPane>(pane).fill();
        Container<Actor> fightTable = new Container<Actor>().fill();
        fightTable.top().left();
        fightTable.pad(15);
        infoTable.top().left();
        infoTable.add(GameContext.uiTheme.createLabel(GameContext.translations.win_colon, Color.WHITE)).row();
        infoTable.add(win).center().expandX().fill();
        infoTable.row().spaceTop(10);
        if (rewardEveryDay != null) {
            infoTable.add(GameContext.uiTheme.createLabel(GameContext.translations.today_once_reward_colon, Color.WHITE)).colspan(2).left();
            infoTable.row().spaceTop(5);
            infoTable.add(rewardEveryDay).colspan(2);
            infoTable.row().spaceTop(10);
        }
        if (rewardOncePerDayLabel != null) {
            infoTable.add(rewardOncePerDayLabel).colspan(2).fill();
            infoTable.row().spaceTop(10);
        }
        // The drop heading and grid are added only when at least one drop survives the filter.
        if ((equipments != null) && (equipments.length > 0)) {
            infoTable.add(GameContext.uiTheme.createLabel(GameContext.translations.drop_colon, Color.WHITE)).colspan(2);
            infoTable.row().spaceTop(10);
            infoTable.add(dropContainer).spaceLeft(15).colspan(2).center();
        }

        fightTable.setActor(decoratedPane);
        fightTable.fill();

        Table autoFightBar = GameContext.uiTheme.createTable();
        autoFightBar.add(autoFight);
        autoFightBar.add(autoFightLabel).spaceLeft(5).expand().left();
        this.autoFightBar = autoFightBar;

        Table rightPanel = GameContext.uiTheme.createTable();
        fightTable.setBackground(this.infoBackground);
        fightTable.padTop(50);
        rightPanel.top().left();
        // The negative pads let the info background reach past the column on both sides and run
        // 120 under the fight button.
        rightPanel.add(fightTable).expand().fill().padLeft(-50).padRight(-50).padBottom(-120);
        rightPanel.row();
        // The bar is built and stored even when hidden, so the auto-fight tutorial still receives
        // a non-null actor.
        if (this.canAutoFight) {
            rightPanel.add(autoFightBar);
            rightPanel.row();
        }
        rightPanel.add(fightButton).bottom().left().expandX().fill().minHeight(110).padLeft(-30).padRight(-30);
        // Stored so that create() can make it the focus navigator's default button.
        this.fightButton = fightButton;
        return rightPanel;
    }

    /**
     * Lays out every mission returned for this level and its details, with a spacing row after
     * each. The count is reset first, so rebuilding never adds to an old total.
     */
    private Table buildMissionPanel() {
        Table missionTable = GameContext.uiTheme.createTable();
        missionTable.top().padTop(10);
        ArrayList<CampaignLevelDetails.CampaignMission> missionList =
                LevelDropUtils.getLevelMissions(this.levelState, levelId);
        this.incompleteMissionCount = 0;
        for (int i = 0, len = missionList.size(); i < len; i++) {
            CampaignLevelDetails.CampaignMission m = missionList.get(i);
            boolean completed = userData.isMissionCompleted(m.mid);
            addMissionRow(missionTable, completed, m);
            missionTable.row().spaceTop(15);
            if (completed == false) {
                this.incompleteMissionCount++;
            }
        }
        ScrollPane missionScrollPane = GameContext.uiTheme.createScrollPane(true, missionTable);
        // Horizontal scrolling is off and vertical scrolling stays on, matching the fixed 450 row
        // width.
        missionScrollPane.setScrollingDisabled(true, false);
        Table passedChallengeTabContainer;
        passedChallengeTabContainer = GameContext.uiTheme.createTable();
        passedChallengeTabContainer.pad(20, 15, 20, 15);
        passedChallengeTabContainer.add(missionScrollPane).top().left().expand().fill();
        return passedChallengeTabContainer;
    }

    /**
     * Re-syncs the upgrade tab with the profile and returns at once when the tab does not exist.
     * Owned items are sorted into the player's saved order, the stats grid is refreshed, their
     * sprites are loaded synchronously, and both slot grids are rebuilt.
     */
    private void refreshUpgradePanel() {
        if (this.upgradePanel == null) {
            return;
        }

        final Profile user = GameContext.profile;
        final UpgradeData upgradeData = user.upgradeData;

        // Owned equipments and units, in the player's order
        this.equipments = ArrayHelper.reorderEquipments(ArrayHelper.equipmentsFromIds(user.equipments), user.equipmentsOrder);
        this.units = ArrayHelper.reorderUnits(ArrayHelper.unitsFromIds(user.units), user.unitsOrder);

        // HeroGrid
        this.upgradeGrid.setUpgradeData(upgradeData);
        this.upgradeGrid.setUpgradeAttributes(equipments);
        this.upgradeGrid.refresh();

        // Load assets
        ResourceGroup group = new ResourceGroup();

        ResourceCollector.addSpriteArrayAssets(group, equipments);
        ResourceCollector.addSpriteArrayAssets(group, units);
        // Loading finishes before the grids are rebuilt, because they read sprites from the bag.
        GameContext.assetLoader.loadGroup(this.assets, group);
        this.assets.finishLoading();

        // Add equipment list
        this.equipmentGrid.setLockFromIndex(GameContext.profile.getEquipmentSlots());
        this.equipmentGrid.setUnits(
                this.assets,
                equipments,
                UiHelper.createEquipCallback(equipments, true));

        this.unitGrid.setLockFromIndex(GameContext.profile.getUnitSlots());
        this.unitGrid.setUnitsWithData(
                assets,
                units,
                upgradeData,
                UiHelper.createUnitCallback(
                        units,
                        upgradeData,
                        equipments,
                        true));
    }

    @Override
    public Transition getTransition() {
        // A new LoadingScene is created on every call.
        return new LoadingScene();
    }

    @Override
    public void create() {
        // Must come first: the code below uses resources, panel and focusNavigator, which the base
        // scene provides.
        super.create();

        // Res
        this.portraitBackground = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonHeroBorder, TextureRegion.class),
                60, 60, 50, 150));
        this.infoBackground = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
                80, 80, 70, 100));
        this.dividerDrawable = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonUiSplitPattern, TextureRegion.class), 30, 30, 0, 0));
        this.panelBackground = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonPanelGroup,
                TextureRegion.class),
                30, 30, 30, 30));
        this.cardBackground = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class),
                50, 50, 50, 50));
        this.objectiveBackground = new NinePatchDrawable(new NinePatch(
                this.resources.getResourceAs(GameContext.gameAssets.commonMissionBorder, TextureRegion.class), 50, 50, 50, 50));

        // Shift the panel to leave room for the tab buttons
        this.panel.moveBy(-60, -45);
        // The centered title is placed with the offsets -200 and 30.
        this.showCenteredTitle("title", -200, 30);

        this.popupTip = new PopupTip();

        this.tabs = new ActorSwitcher();

        // --- OPPONENT TAB ---
        Table opponentPanel = buildOpponentPanel();

        // --- FORCE PICK TAB ---
        Table forcePickPanel = (levelState.forcePlayerPick != null) ? buildForcePickPanel() : null;

        // --- MISSION TAB ---
        Table missionPanel = buildMissionPanel();

        // --- UPGRADE TAB ---
        this.upgradePanel = (forcePickPanel == null) ? buildUpgradePanel() : null;

        // --- RIGHT TABLE ---
        this.rightPanel = buildFightPanel();

        // Add the tabs in display order
        this.tabs.addEntry(TAB_OPPONENT, opponentPanel);
        if (forcePickPanel != null) {
            this.tabs.addEntry(TAB_FORCE_PICK, forcePickPanel);
        }
        this.tabs.addEntry(TAB_MISSION, missionPanel);
        if (this.upgradePanel != null) {
            this.tabs.addEntry(TAB_UPGRADE, upgradePanel);
        }

        // ---- CREATE SCHEME ----
        Table scheme = GameContext.uiTheme.createTable();
        scheme.add(tabs).fill().expand();
        scheme.add(rightPanel).expandY().fill();
        panel.add(scheme).fill().expand();

        // Create tabs button on right
        ButtonGroup menu = new ButtonGroup();
        Table menuTabs = GameContext.uiTheme.createTable();
        Button btnOption;
        Label menuLabel;

        if (this.upgradePanel != null) {
            btnOption = GameContext.uiTheme.createButtonWithChecked(
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTabHero, TextureRegion.class),
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTabHeroPress, TextureRegion.class),
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTabHeroPress, TextureRegion.class),
                    null);
            // Only the upgrade button gets a text label, taken from the upgrade translation.
            menuLabel = GameContext.uiTheme.createLabel(GameContext.translations.upgrade, 1, false);
            menuLabel.setColor(Color.WHITE);
            btnOption.add(menuLabel).padBottom(10);
            btnOption.addListener(new UpgradeTabListener(this));
            menu.add(btnOption);
            menuTabs.add(btnOption).row();
            focusNavigator.addFocusable(btnOption);
        }

        this.opponentTab = GameContext.uiTheme.createButtonWithChecked(
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabEnemy, TextureRegion.class),
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabEnemyPress, TextureRegion.class),
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabEnemyPress, TextureRegion.class),
                null);
        this.opponentTab.addListener(new OpponentTabListener(this));
        menu.add(this.opponentTab);
        menuTabs.add(opponentTab).row();
        focusNavigator.addFocusable(this.opponentTab);

        if (forcePickPanel != null) {
            btnOption = GameContext.uiTheme.createButtonWithChecked(
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTab, TextureRegion.class),
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTabActive, TextureRegion.class),
                    this.resources.getResourceAs(GameContext.gameAssets.campaignTabActive, TextureRegion.class),
                    null);
            btnOption.addListener(new ForcePickTabListener(this));
            menu.add(btnOption);
            menuTabs.add(btnOption).row();
            focusNavigator.addFocusable(btnOption);
        }
        btnOption = GameContext.uiTheme.createButtonWithChecked(
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabMission, TextureRegion.class),
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabMissionPress, TextureRegion.class),
                this.resources.getResourceAs(GameContext.gameAssets.campaignTabMissionPress, TextureRegion.class),
                null);
        btnOption.addListener(new MissionTabListener(this));
        focusNavigator.addFocusable(btnOption);
        menu.add(btnOption);
        menuTabs.add(btnOption);

        // The mission button is the last one created, and it is kept as the tutorials' back-button
        // anchor.
        this.backButton = btnOption;
        // pack() must precede the alignment, because the offset uses the packed width: minus that
        // width plus 5.
        menuTabs.pack();
        panel.addActor(menuTabs);
        // Sent behind the panel's other children, so the tab strip draws under the panel content.
        menuTabs.toBack();
        ActorLayouts.alignCornerRight(
                menuTabs,
                panel,
                50,
                -menuTabs.getWidth() + 5);

        // fightButton is set by buildFightPanel above, so this call must stay after the panels are
        // built.
        this.focusNavigator.focusActor(fightButton);

        // Show say texts if need
        this.playBeginSaidIfReady();
    }

    @Override
    public void dispose() {
        // The base scene is disposed first, then the level's private bag, which is the only place
        // this class releases it.
        super.dispose();
        this.assets.dispose();
    }

    @Override
    public float getFraction(boolean init) {
        // The first call creates the bag and blocks until the level's in-game details load. Those
        // details decide which skill and stage assets to queue. It then queues the profile hero's
        // cards, a card per owned unit and a file per owned equipment, without blocking.
        if (init) {
            // Create a bag of resource for the scene
            this.assets = GameContext.assetLoader.loadAllInNewBag(this.levelDef.ingameDetails);
            this.assets.finishLoading();

            // Level data loaded from the level's resource pack
            this.levelData = (CampaignLevelInGameDetails) this.assets.getResource(this.levelDef.ingameDetails);

            ResourceGroup group = new ResourceGroup();
            ResourceCollector.addSkillStageAssetsFull(group, this.levelState, this.levelData);
            CampaignEntry hero = GameContext.dynamicResources.getCampaign(
                    GameContext.profile.hero);
            ResourceCollector.addCardAssetsOptional(group, hero, true);

            for (String unitId : GameContext.profile.units) {
                ResourceCollector.addUnitCardFile(
                        group,
                        GameContext.dynamicResources.getAttackDefend(unitId));
            }

            for (String equipId : GameContext.profile.equipments) {
                ResourceCollector.addItemFileAsset(
                        group,
                        GameContext.dynamicResources.getEquipment(equipId));
            }

            GameContext.assetLoader.loadGroup(assets, group);
        }

        // Each call advances loading a step and returns the bag's progress, with 1 meaning
        // everything queued above is ready.
        this.assets.update();
        return this.assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        // Extends the base scene's bag with the shared UI textures. Each gameAssets key this class
        // reads through this.resources is listed here.
        ResourceBag ret = super.createResources();

        ResourceGroup res = new ResourceGroup();
        res.add(GameContext.gameAssets.commonPanelGroup);
        res.add(GameContext.gameAssets.commonMissionBorder);
        res.add(GameContext.gameAssets.commonPanelGroupSmall);
        res.addPointers(
                GameContext.gameAssets.commonTien48,
                GameContext.gameAssets.commonKimcuong48,
                GameContext.gameAssets.commonAdPoint);
        res.add(GameContext.gameAssets.commonMissionBorder);

        res.addPointers(GameContext.gameAssets.campaignTabHeroPress, GameContext.gameAssets.campaignTabHero);
        res.addPointers(GameContext.gameAssets.campaignTabEnemy, GameContext.gameAssets.campaignTabEnemyPress);
        res.addPointers(GameContext.gameAssets.campaignTabMission, GameContext.gameAssets.campaignTabMissionPress);
        res.addPointers(GameContext.gameAssets.campaignTab, GameContext.gameAssets.campaignTabActive);

        res.addPointers(GameContext.gameAssets.commonPanelGroupSmall, GameContext.gameAssets.commonHeroBorder);
        res.add(GameContext.gameAssets.commonPanelInk);
        res.add(GameContext.gameAssets.commonUiSplitPattern);
        res.add(GameContext.gameAssets.homePodium);
        res.add(GameContext.gameAssets.commonPanelGroup);
        // The combined group is loaded through the asset resolver into the base bag, and the
        // result becomes the scene's resources.
        return GameContext.assetResolver.loadGroup(ret, res);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the screen, and returning true reports the key as handled.
        this.close();
        return true;
    }

    @Override
    public void onShow() {
        // onShow runs every time the screen appears, so the profile may have changed since
        // create().
        super.onShow();

        // Refresh the upgrade panel with the current profile
        refreshUpgradePanel();

        // Show the last hero
        showHero(GameContext.profile.hero);

        // Configure the top bar
        GameContext.gameStage.currencyPanel.setFiveStates(false, true, true, false, this.levelState.adPointEachFight.get() > 0);

        // Any pending ad is cancelled, then the screen view is logged under the fixed name
        // CAMPAIGN_LEVEL_START_SCENE.
        AdManager.cancelAd();

        AnalyticsEvents.logScreen("CAMPAIGN_LEVEL_START_SCENE");
    }
}
