/*
 * Shows the result panel after a won campaign level: the gold reward, any dropped equipment, and a
 * scrollable list of mission blocks. The caller supplies the battle state, the drops, the
 * objectives just reached and an assets bag that is already loaded. create() loads the panel
 * background and emblem from this scene's own resources, builds popupTip, and then calls
 * addObjectiveRow for each mission, which needs all three. Missions come from two lists: the
 * objectives passed in, always shown as completed, and the level's available missions that the
 * profile does not mark completed, each checked against the battle result.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.CampaignLevelDetails.CampaignMission;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.ingame.AchievementTracker;
import com.talvovex.slark.ingame.AchievementTracker.Achievement;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.CardButton;
import com.talvovex.slark.ui.ImageLabelTable;
import com.talvovex.slark.ui.PopupTip;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.SlotTable;
import com.talvovex.slark.ui.UiTheme;

import java.util.ArrayList;

public class CampaignLevelCompletedScene extends PanelScene {

    /**
     * Supplied by the caller, not loaded here; it provides the images for reward tables,
     * achievement cards and drop slots.
     */
    private ResourceBag assets;
    /**
     * Built by loadResources from the pointers that createResources requests, so it is null until
     * create() runs; the same for emblem.
     */
    private NinePatchDrawable background;
    private TextureRegionDrawable emblem;
    private String levelId;
    /**
     * The battle outcome that each mission's achievements are checked against.
     */
    private BattleState battleResult;
    private ArrayList<Equipment> dropItems;
    private ArrayList<CampaignMission> objectives;
    private PopupTip popupTip;

    public CampaignLevelCompletedScene(String levelId,
                                       BattleState battleResult,
                                       ArrayList<Equipment> dropItems,
                                       ArrayList<CampaignMission> objectives,
                                       ResourceBag assets) {
        // The panel is 60% of the screen width and 80% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.6f, GameConfig.SCREEN_HEIGHT * 0.8f, true, true);
        this.levelId = levelId;
        this.battleResult = battleResult;
        this.dropItems = dropItems;
        this.objectives = objectives;
        this.assets = assets;
    }

    /**
     * One framed block per mission: a banner with the name and its completed status, the
     * achievement cards, and the reward on the right. Needs background, emblem and popupTip to
     * be set first.
     */
    private void addObjectiveRow(Table table, boolean completed,
                                 CampaignMission m) {
        final Table objectiveTable = GameContext.uiTheme.createTable();
        objectiveTable.setBackground(GameContext.uiTheme.createBigRoundDrawable());
        objectiveTable.pad(10f);
        // The banner text joins the mission name with its completed status and is drawn with the
        // emblem image.
        ImageLabelTable labelTable = new ImageLabelTable(GameContext.translations
                .name_complete_status_btmp(m.name, completed)
                .toString(), emblem);

        labelTable.setColor(Color.WHITE);
        // The emblem image is tinted black at 75% opacity while the table itself stays white.
        labelTable.getImage().setColor(0f, 0f, 0f, 0.75f);

        Label objectivesLable = GameContext.uiTheme
                .createRegularLabel(GameContext.translations.objectives_colon);

        RewardTable rewardTable = new RewardTable(null, m.reward, focusNavigator);
        rewardTable.setAssets(assets)
                .populate(RewardTable.RewardLayout.Horizontal);
        rewardTable.setBackground(background);
        // The reward sits on the nine-patch background with 20 pixels of padding inside.
        rewardTable.pad(20f);

        Table missionTable = GameContext.uiTheme.createTable();
        // A new tracker is built from the mission and the battle result, and refresh() runs before
        // getAchievements, so the cards are made from the refreshed list.
        AchievementTracker achievementGroup = new AchievementTracker(m, battleResult);
        achievementGroup.refresh();
        ArrayList<Achievement> as = achievementGroup.getAchievements();
        for (int i = 0, n = as.size(); i < n; ++i) {
            Achievement a = as.get(i);
            CardButton button = new CardButton(a, popupTip, true, assets);
            // The cards use the alternate label style inside the framed block.
            button.getLabel().setStyle(GameContext.uiTheme.getAltLabelStyle());
            missionTable.add(button).left().spaceLeft(5f).top();
            missionTable.row().spaceTop(10f);
        }

        // These default paddings apply only to cells added after this line, which is every cell of
        // the block.
        objectiveTable.defaults().padLeft(10f).padRight(10f);

        Table labelContainer = GameContext.uiTheme.createTable();
        labelContainer.top().left();
        labelContainer.add(objectivesLable).top().left();
        labelContainer.row();
        labelContainer.add(missionTable).top().left();

        objectiveTable.add(labelTable).expandX().fill().colspan(3).center();
        objectiveTable.row();

        // The left column is fixed at 150 wide, and the reward cell expands to fill the rest of
        // the row.
        objectiveTable.add(labelContainer).left().top().width(150f).padBottom(10f);
        objectiveTable.add(rewardTable).top().right().expand().fill().padBottom(10f);

        table.add(objectiveTable).expandX().fill();
        table.row().spaceTop(20f);
    }

    /**
     * Reads both pointers that createResources adds to the group; it must run before any
     * addObjectiveRow call, which uses background and emblem.
     */
    private void loadResources() {
        background = new NinePatchDrawable(new NinePatch(resources
                .getResourceAs(GameContext.gameAssets.commonPanelGroupSmall, TextureRegion.class), 10, 10, 10, 10));
        emblem = new TextureRegionDrawable(resources
                .getResourceAs(GameContext.gameAssets.commonSpecialHeaderDecoration, TextureRegion.class));
        UiTheme.applyMargins(background, 0f, 0f, 15f, 15f);
    }

    @Override
    public void create() {
        super.create();
        // Moves the panel 45 units down after super.create() has placed it.
        panel.moveBy(0f, -45f);

        // Order matters: background, emblem and popupTip must exist before the mission rows are
        // built below.
        loadResources();

        popupTip = new PopupTip();

        // -- Building up my own widget - start

        DynamicData.CampaignLevelDetails battleData =
                GameContext.dynamicResources.getCampaignLevel(levelId).getDetails();

        // BattleResult

        Table stateTable = GameContext.uiTheme.createTable();
        stateTable.defaults().top().left();
        stateTable.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations
                        .win_battle_gold_received_colon)).center();
        // The gold shown comes from the level's fixed winGold value, not from the battle result.
        stateTable.add(GameContext.uiTheme
                .yellowLabelForNumber(battleData.winGold.get()));
        panel.top().left();
        panel.defaults().top().left();
        panel.add(stateTable);
        panel.row().padTop(5f);

        // Drop item

        Table dropTable = GameContext.uiTheme.createTable();
        dropTable.defaults().top().left();

        dropTable.add(GameContext.uiTheme
                .createRegularLabel(GameContext.translations.drop_colon));
        // With no drops, a "nothing" label takes the place of the slot table.
        if (dropItems.size() > 0) {
            SlotTable<Equipment> slotTable = new SlotTable<Equipment>(
                    false, focusNavigator);
            // The list is copied into an array, and that same array goes to both setUnits and the
            // equip callback.
            Equipment[] items = new Equipment[dropItems.size()];
            for (int i = 0, n = dropItems.size(); i < n; ++i) {
                items[i] = dropItems.get(i);
            }
            slotTable.setCellSize(48f);
            slotTable.setUnits(assets, items, UiHelper
                    .createEquipCallback(items, false));
            dropTable.add(slotTable);
        } else {
            dropTable.add(
                    GameContext.uiTheme.createRegularLabel(GameContext.translations.nothing)).padLeft(5f);
        }
        panel.add(dropTable);

        panel.row();

        // List of mission
        // Objectives just reached, then missions not yet completed

        CampaignLevelUserData levelUserData = GameContext.profile.getCampaignUserData(levelId);
        // Available missions for this level, from the level details and the level id.
        ArrayList<CampaignMission> ms = LevelDropUtils.getAvailableMissions(battleData, levelId);

        // When there are neither objectives nor available missions, an empty expanding cell takes
        // up the rest of the panel.
        if (objectives.size() > 0 || ms.size() > 0) {

            panel.add(GameContext.uiTheme.createRegularLabel(
                    GameContext.translations.mission_colon)).padTop(5f);

            panel.row().padTop(5f);

            Table missionTable = GameContext.uiTheme.createTable().top();
            missionTable.defaults().top().left();

            for (int i = 0; i < objectives.size(); ++i) {
                CampaignMission mission = objectives.get(i);
                addObjectiveRow(missionTable, true, mission);
            }

            for (int i = 0, n = ms.size(); i < n; ++i) {
                CampaignMission mission = ms.get(i);
                AchievementTracker ag = new AchievementTracker(mission, battleResult);

                // Missions the profile already marks as completed are skipped; the others show as
                // completed when this battle's tracker reports them complete.
                if (!levelUserData.isMissionCompleted(mission.mid)) {
                    addObjectiveRow(missionTable, ag.isCompleted(), mission);
                }
            }

            AutoScrollPane missionScrollPane = GameContext.uiTheme.createScrollPane(
                    true, missionTable);

            panel.add(missionScrollPane).expand().fill();
        } else {
            panel.add().expand().fill();
        }

        // The close button gets the first focus.
        focusNavigator.focusActor(closeButton);
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag resources = super.createResources();
        ResourceGroup group = new ResourceGroup();
        // These two pointers are the ones loadResources reads for the background and the emblem.
        group.addPointers(GameContext.gameAssets.commonPanelGroupSmall, GameContext.gameAssets.commonSpecialHeaderDecoration);
        return GameContext.assetResolver.loadGroup(resources, group);
    }

    @Override
    public void onShow() {
        super.onShow();
        AnalyticsEvents.logScreen("CAMPAIGN_LEVEL_COMPLETED_DETAILS_SCENE");
    }

}
