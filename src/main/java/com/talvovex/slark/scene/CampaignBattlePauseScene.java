/*
 * Shows the pause panel of a campaign battle: the level title, a scrollable list of missions that
 * can be pinned with their achievement cards, and a row of Quit, optional controller guide, Play
 * again and Resume buttons. getFraction(true) must run before create(), since it creates the
 * assets bag that the achievement cards use. create() makes popupTip, adds each mission through
 * addMissionRow and keeps the first pin button for the tutorial. Each button gets a listener that
 * holds this scene and reads its package-visible level, battleData and hasCampaignData fields.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.AchievementTracker;
import com.talvovex.slark.ingame.AchievementTracker.Achievement;
import com.talvovex.slark.ingame.AchievementTracker.Achievement.AchievementType;
import com.talvovex.slark.ui.AutoScrollPane;
import com.talvovex.slark.ui.CardButton;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.PopupTip;
import com.talvovex.slark.ui.StatButton;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;

public class CampaignBattlePauseScene extends PanelScene {

    final String level;
    final DynamicData.CampaignLevelDetails battleData;
    /**
     * True when the level details carry a forcePlayerPick value; QuitListener uses it to choose
     * between entering the level again and going to the home screen.
     */
    final boolean hasCampaignData;
    private final ArrayList<AchievementTracker> missions;
    /**
     * True only when hasCampaignData is true and the level has at least one attack shop slot;
     * create() then leaves the Play again button out of the choice row.
     */
    private final boolean hidePlayAgain;
    /**
     * Set by getFraction, not by the constructor, so it stays null until getFraction(true) has
     * run.
     */
    private ResourceBag assets;
    private PopupTip popupTip;
    /**
     * The first pin button built, or null when every mission was skipped; it is passed to the
     * pause tutorial as its target.
     */
    private Actor firstButton;

    public CampaignBattlePauseScene(String level,
            DynamicData.CampaignLevelDetails battleData,
            ArrayList<AchievementTracker> missions) {
        // The panel is 70% of the screen in each direction; for a 1280 by 720 screen that is 896
        // by 504.
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.7f,
                false, true);
        this.level = level;
        this.battleData = battleData;
        this.missions = missions;
        // battleData is dereferenced here, so a null battleData makes the constructor throw.
        this.hasCampaignData = this.battleData.forcePlayerPick != null;
        this.hidePlayAgain = hasCampaignData && (this.battleData.attackShopSlots > 0);
    }

    /**
     * Adds one mission as two table rows: a name banner across both columns, then a column of
     * achievement cards beside a pin button aligned right. A mission whose only achievement is
     * WinLose adds no cells.
     */
    private void addMissionRow(Table table, final AchievementTracker tracker) {

        final ArrayList<Achievement> as = tracker.getAchievements();

        // Skip a mission whose only achievement is battle win lose
        if (as.size() == 1
                && as.get(0).type == AchievementType.WinLose) {
            /* pass */
        } else {

            Label nameLabel = GameContext.uiTheme.createRegularLabel(tracker.condition.name);

            // Name row - begin
            Table nameTable = GameContext.uiTheme.createTable();
            nameTable.add(new Image(GameContext.uiTheme.getTabLineDrawable())).left().expandX().fillX();
            nameTable.add(nameLabel).padLeft(10f).padRight(10f);
            nameTable.add(new Image(GameContext.uiTheme.getTabLineDrawable())).right().expandX().fillX();
            // colspan(2) lets the banner cover both cells of the row below it, the card column and
            // the pin button column.
            table.add(nameTable).expandX().fill().colspan(2);
            table.row().spaceTop(5f);
            // Name row - end

            Table achievementTable = GameContext.uiTheme.createTable();
            for (int i = 0, n = as.size(); i < n; ++i) {
                Achievement a = as.get(i);
                // The cards share popupTip and the assets bag, so both fields must
                // be set before any row is built.
                CardButton btn = new CardButton(a, popupTip, true, assets);
                achievementTable.add(btn).left();
                achievementTable.row().spaceTop(5f);
            }

            // Pin button
            TextButton pickBtn = GameContext.uiTheme.createPrimaryButton(
                    GameContext.translations.pin_to_game);
            // Each pin button holds its own tracker, so a click pins that row's mission.
            pickBtn.addListener(new MissionSelectListener(this, tracker));
            focusNavigator.addFocusable(pickBtn);
            // Only the first pin button is kept, so the tutorial points at the button of the
            // topmost mission that got a row.
            if (firstButton == null) {
                firstButton = pickBtn;
            }

            // Pin button align right
            Container<Actor> btnContainer = new Container<>();
            btnContainer.setActor(pickBtn);
            btnContainer.right();

            table.add(achievementTable).top().left();
            table.add(btnContainer).left().expandX().fill().padRight(200f);
        }
    }

    /**
     * Reads firstButton, so it has to run after the mission rows are built; firstButton can still
     * be null here.
     */
    private void showPauseGuide() {
        Tutorials.showPauseBattleLevel2Tutorial(level, focusNavigator, stage, firstButton);
    }

    /**
     * Builds the widgets after super.create(). Rows need popupTip, so it is created before the
     * mission loop.
     */
    @Override
    public void create() {
        super.create();

        // Popup tip shared by the achievement cards
        this.popupTip = new PopupTip();

        // -- Build my child widget

        final Label levelNameLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.pause_level(GameContext.dynamicResources.getCampaignLevel(level).name));

        // After each mission, row() adds 25 pixels of top spacing, which separates the mission
        // blocks.
        final Table missionsTable = GameContext.uiTheme.createTable();
        missionsTable.top().left();
        for (int i = 0, n = missions.size(); i < n; ++i) {
            addMissionRow(missionsTable, missions.get(i));
            missionsTable.row().spaceTop(25f);
        }

        AutoScrollPane missionsScrollPane = GameContext.uiTheme.createScrollPane(true, missionsTable);

        GridTable choiceTable = new GridTable();
        choiceTable.setCellSpacing(30f).setCellMinWidth(120f);

        // Quit button
        Button quitBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.quit);
        quitBtn.addListener(new QuitListener(this));
        focusNavigator.addFocusable(quitBtn);
        choiceTable.add(quitBtn);

        // The controller guide button exists only when a controller is enabled, which adds one
        // more button to the choice row.
        if (InputBinder.isControllerEnabled()) {
            Button guideBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.controller_guide);
            guideBtn.addListener(new ControllerGuideListener(this));
            focusNavigator.addFocusable(guideBtn);
            choiceTable.add(guideBtn);
        }

        // Play again
        Button playAgainBtn;
        // adPointEachFight is the replay cost. A positive cost puts the number on a StatButton,
        // and zero or less gives a plain button. PlayAgainListener reads the same value again when
        // the button is clicked.
        int cost = battleData.adPointEachFight.get();
        if (cost > 0) {
            playAgainBtn = new StatButton(
                    GameContext.translations.play_again, cost,
                    TripleStatButton.Mode.Upgrade);
        } else {
            playAgainBtn = GameContext.uiTheme.createPrimaryButton(
                    GameContext.translations.play_again);
        }

        playAgainBtn.addListener(new PlayAgainListener(this));
        focusNavigator.addFocusable(playAgainBtn);
        // Hidden when the level has campaign data and attack shop slots
        if (!hidePlayAgain) {
            choiceTable.add(playAgainBtn);
        }

        Button backBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.resume);
        backBtn.addListener(new ResumeListener(this));
        focusNavigator.addFocusable(backBtn);

        choiceTable.add(backBtn);
        // pack() sizes the grid to its buttons before it is placed in the panel.
        choiceTable.pack();

        panel.add(levelNameLabel);
        panel.row().spaceTop(5f);
        // fill(0.9f, 1f) makes the scroll pane take 90% of the cell width and its full height.
        panel.add(missionsScrollPane).expand().fill(0.9f, 1f);
        panel.row().spaceTop(5f);
        panel.add(choiceTable);

        // Resume gets the first focus, so an immediate confirm on a controller resumes the battle.
        focusNavigator.focusActor(backBtn);
        // The tutorial runs last, after the rows and the focus are in place.
        showPauseGuide();
    }

    @Override
    public float getFraction(boolean justStart) {
        // The first call must pass justStart = true. Only that call creates assets, and later
        // calls update it.
        if (justStart) {
            // Gathers the skill assets of the level's details into a new bag, separate from the
            // scene resources built in createResources.
            ResourceGroup resGrp = new ResourceGroup();
            ResourceCollector.addSkillAssets(resGrp,
                    GameContext.dynamicResources.getCampaignLevel(level).getDetails());
            this.assets = GameContext.assetLoader.loadGroupInNewBag(resGrp);
        }
        // update() runs on every call, including the first, so loading moves forward each time the
        // caller polls.
        this.assets.update();
        // Progress of the asset load from the assets bag.
        return this.assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag resources = super.createResources();
        ResourceGroup resGrp = new ResourceGroup();
        // The group passed here is empty; the skill assets come through getFraction instead.
        return GameContext.assetResolver.loadGroup(resources, resGrp);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the panel; ResumeListener and MissionSelectListener call it to close too.
        close();
        // Returning true marks the back press as handled.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        AnalyticsEvents.logScreen("CAMPAIGN_BATTLE_PAUSE_SCENE");
    }
}
