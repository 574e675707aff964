/*
 * Builds and runs the conquer panel: a scrollable list of the player's conquer quests, an upgrade
 * bar and a generate-quests button. The constructor picks the quest list and the reward
 * multiplier, getFraction loads the reward assets, and create builds the layout before refreshUI
 * fills it. Quest state lives in the shared profile's conquerQuestUserDataList. The helper
 * runnables and listeners in this package change that list and then call refreshQuestList and
 * refreshUpgradeSection to rebuild the rows. Server-time requests go through requestQueue, which
 * update advances each frame.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.Tutorials;
import com.talvovex.slark.common.model.ConquerQuestUserData;
import com.talvovex.slark.common.model.Profile;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Conquer;
import com.talvovex.slark.dynamic.DynamicData.Price;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.CountdownBar;
import com.talvovex.slark.ui.RewardTable;
import com.talvovex.slark.ui.TimedButton;
import com.talvovex.slark.ui.TripleStatButton;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ConquerScene extends PanelScene {

    /**
     * Bag holding the inventory assets shown in reward tables; it is created by getFraction(true)
     * and released in dispose.
     */
    private ResourceBag                      rewardAssets;

    /**
     * Container for quest rows; refreshQuestList clears and refills it on every change.
     */
    private Table                            questTable;

    /**
     * Package-visible so ApplyUpgradeRunnable can obtain an upgrade effect; it is filled in
     * loadAssets from the scene resources.
     */
    ParticleEffectPool                       particlePool;

    /**
     * Top label showing how much more the next level rewards, or the max-level text.
     */
    private Label                            upgradeHintLabel;

    /**
     * Left cell of the bottom bar; refreshUpgradeSection puts the upgrade row in it, or sets it to
     * null at max level.
     */
    private Cell<Actor>                      upgradeCell;

    /**
     * First not-started quest row and its start button, kept for the conquer tutorial; only the
     * first such row built sets them.
     */
    private Actor                            firstQuestRow;

    private Actor                            firstQuestButton;

    /**
     * First claim button that was already ready when its row was built, used by the claim tutorial
     * in refreshUI.
     */
    private Actor                            firstClaimButton;

    /**
     * Panel nine-patch shared by reward tables and the generate button; it is set in loadAssets.
     */
    private Drawable                         cellBackground;

    /**
     * Reused by UiHelper.formatDuration when labelling start buttons.
     */
    private final StringBuilder             builder   = new StringBuilder();

    /**
     * Package-visible so GenerateQuestListener can queue server-time requests; it is advanced in
     * update and disposed with the scene.
     */
    final TaskExecutor                       requestQueue = new TaskExecutor();

    /**
     * Upgrade matching profile.conquerLevelIndex, replaced by ApplyUpgradeRunnable when the level
     * rises. Its factors scale quest durations, fast-complete prices and rewards.
     */
    Conquer.ConquerUpgrade                   currentLevel;

    /**
     * Factor from the chosen quest list that sets how much of the level's reward bonus applies;
     * see computeRewardScale.
     */
    private float                            rewardMultiplier;

    /**
     * Quests of the chosen list; generateQuests draws from them and getFraction preloads their
     * rewards.
     */
    private Conquer.ConquerQuest[]           quests;

    public ConquerScene() {
        // The panel takes 90% of the screen width and 82% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.9f, GameConfig.SCREEN_HEIGHT * 0.82f, true, true);

        Conquer conquer = GameContext.dynamicResources.conquer;
        // The index comes straight from the profile and must lie within the upgrades array.
        currentLevel = conquer.upgrades[GameContext.profile.conquerLevelIndex];

        // A list without condition is the fallback; the first list whose condition is met wins
        Conquer.ConquerQuestList selectedList = null;
        // Example: for lists A (no condition), B (condition unmet) and C (condition met), C is
        // selected; if C were unmet, A would stay selected. Lists after the first met one are
        // never looked at.
        for (Conquer.ConquerQuestList list : conquer.questLists) {
            if (list.condition == null) {
                selectedList = list;
                continue;
            }
            if (ArrayHelper.isUnlockConditionMet(list.condition)) {
                selectedList = list;
                break;
            }
        }

        // Requires the loop above to have selected some list.
        rewardMultiplier = selectedList.upgradeAffectedFactor;
        quests = selectedList.quests;
    }

    /**
     * Builds a row for a started quest: title, star icon and scaled reward table, then either a
     * countdown with an optional fast-complete button or, once the time is up, the claim button.
     * Both buttons lead to the same CompleteQuestRunnable.
     */
    private Table buildClaimRow(Conquer.ConquerQuest questData, ConquerQuestUserData userData) {
        Table card = GameContext.uiTheme.createTable();
        NinePatchDrawable cardBg = GameContext.uiTheme.createBigRoundDrawable();
        cardBg.setMinHeight(20);
        card.setBackground(cardBg);
        card.pad(20f);
        card.top().left();

        card.add(GameContext.uiTheme.createLabel(questData.name, Color.WHITE)).expandX().padTop(-30).colspan(5)
                .center();
        card.row();
        card.add(createStarIcon(questData.borderLevel)).left().padLeft(15);
        RewardTable reward = new RewardTable(null, questData.reward, focusNavigator);
        reward.setBackground(cellBackground);
        reward.setRewardScale(computeRewardScale());
        reward.setAssets(rewardAssets);
        reward.populate(RewardTable.RewardLayout.Conquer);
        card.add(reward).spaceLeft(10f).padBottom(5f);

        // Elapsed seconds since the quest was started; startTime is in epoch milliseconds.
        long elapsed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - userData.startTime);
        // Example: duration 3600 with durationFactor 0.8 gives 2880 s; after 1000 s have elapsed,
        // the bar starts at 1880, and it never goes below zero.
        long totalDuration = MathUtils.round(questData.duration * currentLevel.durationFactor);

        CountdownBar countdown = new CountdownBar("", " ", totalDuration);
        countdown.setRemaining(Math.max(0, totalDuration - elapsed));
        countdown.setReversedSilently(true, false);

        Button claimButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.claim);
        claimButton.setStyle(GameContext.uiTheme.getToggleButtonStyle());
        claimButton.setChecked(true);

        // Stays null when the quest has no fast-complete price, which leaves the button cell empty
        // while the countdown runs.
        TripleStatButton fastComplete = null;
        if (questData.fastCompletePrice != null) {
            fastComplete = new TripleStatButton(GameContext.translations.complete_now,
                    questData.fastCompletePrice, currentLevel.fastCompletePriceFactor);
        }

        // Both cells are created first with placeholder actors and are then filled below according
        // to the remaining time.
        Cell countdownCell = card.add(countdown).expandX().right().bottom().padRight(5).padBottom(10);
        Cell buttonCell = card.add(claimButton).padRight(15).padBottom(10).width(150);

        // If the time is already up, the countdown is hidden and the claim button is shown at
        // once.
        if (countdown.getRemaining() <= 0) {
            countdownCell.setActor(null);
            buttonCell.setActor(claimButton);
            if (firstClaimButton == null) {
                firstClaimButton = claimButton;
            }
        } else {
            countdownCell.setActor(countdown);
            buttonCell.setActor(fastComplete);
            // When the countdown ends, SwapCellsRunnable puts the claim button in place of the
            // countdown and the fast-complete button without rebuilding the list.
            countdown.getCountdownLabel().setOnFinish(
                    new SwapCellsRunnable(this, countdownCell, buttonCell, claimButton));
        }

        // Wire up claim and fast-complete actions
        CompleteQuestRunnable completeAction = new CompleteQuestRunnable(this, userData, questData);
        if (fastComplete != null) {
            fastComplete.addListener(new ConquerQuestNowListener(this, questData, completeAction));
            focusNavigator.addFocusable(fastComplete);
        }

        claimButton.addListener(new RunAndLogListener(this, completeAction));
        focusNavigator.addFocusable(claimButton);

        return card;
    }

    /**
     * Rewards are applied with computeRewardScale, as shown in the rows. The gem statistic adds the unscaled gem
     * count from the quest definition.
     */
    void grantRewards(Reward rewardData) {
        ArrayList<CommonData> applied = ProfileRewards.applyRewards(rewardData, computeRewardScale());

        GameContext.profile.receivedGemsInConquer += rewardData.gems.get();

        // Items that RewardUtil.addUnrewardedItems collects from the applied list are shown in a
        // RewardEffectScene; nothing is pushed when it collects none.
        ArrayList<CommonData> remaining = new ArrayList<>();
        RewardUtil.addUnrewardedItems(remaining, applied);
        if (remaining.size() > 0) {
            RewardEffectScene popup = new RewardEffectScene(remaining);
            GameContext.sceneManager.push(popup);
        }

        // This counter is the progress numerator in refreshUpgradeSection, so each claim moves the
        // upgrade bar.
        GameContext.profile.totalClaimedQuestsInConquer.add(1);
    }

    /**
     * Adds a not-started entry for the quest. Entry indexes come from the profile's running
     * counter, so each entry gets a new value, while the same quest id may appear more than once.
     */
    private void addUserQuest(Conquer.ConquerQuest q) {
        Profile profile = GameContext.profile;
        ConquerQuestUserData entry = new ConquerQuestUserData();
        entry.index = profile.nextConquerQuestIndex++;
        entry.questId = q.qid;
        entry.startTime = 0; // not started
        profile.conquerQuestUserDataList.add(entry);
    }

    /**
     * Replaces the whole quest list: first requiredCount quests worth 1 to 5 gems, then random
     * quests until the count reaches questsEachRefresh plus the level's incQuestsEachRefresh.
     */
    final void generateQuests(int requiredCount) {
        int currentCount = 0;
        Conquer conquer = GameContext.dynamicResources.conquer;

        // Existing entries, whether started or not, are discarded.
        GameContext.profile.conquerQuestUserDataList.clear();

        Random random = new Random(System.currentTimeMillis());

        // Pick the required number of quests rewarding 1 to 5 gems
        if (requiredCount > 0) {
            int listSize = quests.length;
            int idx = 0;
            while (idx < listSize && currentCount < requiredCount) {
                Conquer.ConquerQuest q = quests[idx];
                if (q.reward.gems.get() > 0 && q.reward.gems.get() <= 5) {
                    addUserQuest(q);
                    currentCount++;
                }
                // The modulo keeps idx within 0..length-1. A jump of 0 revisits the same quest, so
                // one quest can be added several times. Example with 6 quests: idx 4 plus a jump
                // of 5 gives 3.
                idx = (idx + random.nextInt(quests.length)) % quests.length;
            }
        }

        // Fill remaining quests based on probability
        int startIdx = random.nextInt(quests.length);
        // The target includes quests already added by the gem pass; for example, 3 per refresh
        // plus 1 from the level, with 2 gem quests added, leaves 2 to draw here.
        while (currentCount < conquer.questsEachRefresh + currentLevel.incQuestsEachRefresh) {
            Conquer.ConquerQuest q = quests[startIdx];
            // showRatio acts as a pick chance: 0.25 adds the visited quest about one time in four,
            // and 0 never adds it.
            if (random.nextFloat() < q.showRatio) {
                addUserQuest(q);
                currentCount++;
            }
            startIdx = (startIdx + random.nextInt(quests.length)) % quests.length;
        }
    }

    /**
     * Maps a border level to a rank icon, clamping so out-of-range values still pick a valid icon;
     * with 5 icons, 0 gives the first and 9 gives the last.
     */
    private Image createStarIcon(int rank) {
        rank = MathUtils.clamp(rank, 1, GameContext.gameAssets.rankIcons.length);
        return new Image(resources.getResourceAs(GameContext.gameAssets.rankIcons[rank - 1], TextureRegion.class));
    }

    /**
     * Builds a row for a quest not yet started: title, star, scaled reward table and a start
     * button labelled with the level-scaled duration; StartQuestListener handles the tap.
     */
    private Table buildInProgressRow(final Conquer.ConquerQuest q,
                                     final ConquerQuestUserData user) {
        Table card = GameContext.uiTheme.createTable();
        NinePatchDrawable bg = GameContext.uiTheme.createBigRoundDrawable();
        bg.setMinHeight(20);
        card.setBackground(bg);
        card.pad(20f);
        card.top().left();

        card.add(GameContext.uiTheme.createLabel(q.name, Color.WHITE)).expandX().padTop(-30).colspan(5).center();
        card.row();
        card.add(createStarIcon(q.borderLevel)).left().padLeft(15);
        RewardTable reward = new RewardTable(null, q.reward, focusNavigator);
        reward.setBackground(cellBackground);
        reward.setRewardScale(computeRewardScale());
        reward.setAssets(rewardAssets);
        reward.populate(RewardTable.RewardLayout.Conquer);
        card.add(reward).spaceLeft(10f);

        Button startButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.conquer_in_tmp(
                UiHelper.formatDuration(builder, MathUtils.round(q.duration * currentLevel.durationFactor))));
        // This empty expanding cell pushes the start button to the right edge, where claim rows
        // hold the countdown.
        card.add().expandX();
        card.add(startButton).padBottom(10).padRight(15).width(150);
        startButton.addListener(new StartQuestListener(this, user));
        focusNavigator.addFocusable(startButton);

        if (firstQuestRow == null) {
            firstQuestRow = card;
            firstQuestButton = startButton;
        }

        return card;
    }

    /**
     * Needs the scene resources from createResources, so it runs inside create after super.create.
     */
    private void loadAssets() {
        particlePool = resources.getResourceAs(GameContext.gameAssets.upgradeConquerEffect, ParticleEffectPool.class);
        cellBackground = new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 10, 10, 10, 10));
    }

    /**
     * Fills the panel after create has built questTable and upgradeCell, which the refresh methods
     * write into.
     */
    private void refreshUI() {
        // Generate initial quests on first visit to Conquer Scene
        if (GameContext.profile.conquerFirstTime) {
            // The flag is cleared before generating, so the starter set with two low-gem quests is
            // made only once.
            GameContext.profile.conquerFirstTime = false;
            generateQuests(2);
        }

        refreshQuestList();
        refreshUpgradeSection();

        // Show the conquer tutorial, then point at a claim button if one is ready
        boolean tutorialShown = Tutorials.showConquerTutorial(focusNavigator, stage, firstQuestRow, firstQuestButton);
        // The claim tutorial follows only when the conquer tutorial was shown in this call and a
        // claim row was ready when it was built.
        if (tutorialShown && firstClaimButton != null) {
            Tutorials.showConquerClaimTutorial(focusNavigator, stage, firstClaimButton);
        }
    }

    /**
     * Blends the level's reward factor by rewardMultiplier: rewardFactor 1.5 with multiplier 0.4
     * gives 1 + 0.5 * 0.4 = 1.2, and a multiplier of 0 keeps the scale at 1.
     */
    private float computeRewardScale() {
        return 1 + (currentLevel.rewardFactor - 1) * rewardMultiplier;
    }

    /**
     * Counts entries that have a start time, the same test refreshQuestList uses to pick claim
     * rows.
     */
    final int countStartedQuests() {
        Profile profile = GameContext.profile;
        int started = 0;
        for (int i = 0, size = profile.conquerQuestUserDataList.size(); i < size; i++) {
            if (profile.conquerQuestUserDataList.get(i).startTime > 0) {
                started++;
            }
        }
        return started;
    }

    /**
     * Rebuilds the upgrade bar for the next level, or hides it at the last upgrade.
     */
    final void refreshUpgradeSection() {
        Profile profile = GameContext.profile;
        Conquer conquer = GameContext.dynamicResources.conquer;
        // With 4 upgrades, indexes 0 to 2 show the bar and index 3 shows the max-level text.
        if (profile.conquerLevelIndex < conquer.upgrades.length - 1) {
            // Float division: 6 claimed of 10 gives 0.6, and claims past the target give values
            // above 1.
            float progress = profile.totalClaimedQuestsInConquer.get() * 1f
                    / currentLevel.totalQuestsToFinish.get();
            Conquer.ConquerUpgrade next = conquer.upgrades[profile.conquerLevelIndex + 1];

            Label progressLabel = GameContext.uiTheme.createRegularLabel(
                    GameContext.translations.progress_btmp(profile.totalClaimedQuestsInConquer.get(),
                            currentLevel.totalQuestsToFinish.get()));

            Button upgradeButton;
            // At full progress the upgrade is a plain button; otherwise the next price is shown
            // scaled by the missing share, for example 0.4 when progress is 0.6.
            if (progress >= 1) {
                upgradeButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.upgrade);
            } else {
                Price price = next.price;
                upgradeButton = new TripleStatButton(GameContext.translations.upgrade, price,
                        1 - progress, TripleStatButton.Mode.Upgrade);
            }

            Table row = GameContext.uiTheme.createTable();
            row.add(upgradeButton).spaceLeft(10f);
            row.add(progressLabel).expandX();

            // Progress is captured here, so the listener uses this rebuild's value until the
            // section is refreshed again.
            upgradeButton.addListener(new UpgradeListener(this, next, progress, profile));
            focusNavigator.addFocusable(upgradeButton);

            upgradeCell.setActor(row);
            // Example: a next rewardFactor of 1.5 against a current 1.2 gives round(30 + 100) =
            // 130.
            upgradeHintLabel.setText(GameContext.translations.upgrade_conquer_to_receive_more_gold(
                    MathUtils.round((next.rewardFactor - currentLevel.rewardFactor) * 100 + 100)));
        } else {
            upgradeCell.setActor(null);
            upgradeHintLabel.setText(GameContext.translations.conquer_at_max_level);
        }
    }

    /**
     * Rebuilds every quest row from the profile list, using the claim row for started entries and
     * the start row otherwise. Each quest id must resolve through conquer.getQuest.
     */
    final void refreshQuestList() {
        questTable.clearChildren();

        Conquer conquer = GameContext.dynamicResources.conquer;
        Profile profile = GameContext.profile;
        for (int i = 0, size = profile.conquerQuestUserDataList.size(); i < size; i++) {
            ConquerQuestUserData userData = profile.conquerQuestUserDataList.get(i);
            Conquer.ConquerQuest quest = conquer.getQuest(userData.questId);
            Actor row = userData.startTime > 0 ? buildClaimRow(quest, userData) : buildInProgressRow(quest, userData);

            questTable.add(row).expandX().fill().spaceTop(30).padTop(5).padBottom(5);
            questTable.row();
        }
    }

    @Override
    public void create() {
        super.create();

        panel.moveBy(0, -45);
        // Must come before the generate button is built, since that button uses cellBackground.
        loadAssets();

        upgradeHintLabel = GameContext.uiTheme.createLabel(null, Color.WHITE);
        questTable = GameContext.uiTheme.createTable().top();

        TimedButton generateButton = new TimedButton(GameContext.translations.generate_new_quest);
        generateButton.getCountdownLabel().setColor(Color.WHITE);
        generateButton.setBackground(cellBackground);
        generateButton.pad(0);

        Table bottomBar = GameContext.uiTheme.createTable();
        // Created empty; refreshUpgradeSection fills it later.
        upgradeCell = bottomBar.add((Actor) null).expandX().fillX();
        bottomBar.add(generateButton);

        Table content = GameContext.uiTheme.createTable();
        content.add(GameContext.uiTheme.createScrollPane(true, questTable)).top().left().expand().fill().pad(10f);
        content.setBackground(new NinePatchDrawable(
                new NinePatch(resources.getResourceAs(GameContext.gameAssets.commonPanelGroup, TextureRegion.class), 15, 15, 15, 15)));
        content.pad(0);

        panel.top().left();
        panel.row().spaceTop(0);
        panel.add(upgradeHintLabel);
        panel.row().spaceTop(10);
        panel.add(content).expand().fill();
        panel.row().spaceTop(10);
        panel.add(bottomBar).expandX().fill();

        // Query server time when opening the Conquer Scene
        HttpClient.requestServerTime(requestQueue, new ConquerRefreshCallback(this, generateButton));

        generateButton.getButton().addListener(new GenerateQuestListener(this, generateButton));
        focusNavigator.addFocusable(generateButton.getButton());
        // The generate button receives the initial focus.
        focusNavigator.focusActor(generateButton.getButton());

        // The title shows the level one-based, so index 0 reads as level 1.
        showTitleAt(GameContext.translations.conquer_level_btmp(GameContext.profile.conquerLevelIndex + 1), 0, 30);

        refreshUI();
    }

    @Override
    public void dispose() {
        super.dispose();
        // rewardAssets is created in getFraction.
        rewardAssets.dispose();
        requestQueue.dispose();
    }

    @Override
    public float getFraction(boolean fromStart) {
        if (fromStart) {
            ResourceGroup group = new ResourceGroup();

            // Preload reward assets for all quests
            for (int i = 0, count = quests.length; i < count; i++) {
                ResourceCollector.addInventoryAssets(group, quests[i].reward);
            }

            Conquer conquer = GameContext.dynamicResources.conquer;
            Profile profile = GameContext.profile;
            // Entries already in the profile are loaded too, whichever list they were drawn from.
            for (int i = 0, count = profile.conquerQuestUserDataList.size(); i < count; i++) {
                Conquer.ConquerQuest q = conquer.getQuest(profile.conquerQuestUserDataList.get(i).questId);
                ResourceCollector.addInventoryAssets(group, q.reward);
            }

            rewardAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }

        rewardAssets.update();
        return rewardAssets.getLoadProgress();
    }

    @Override
    public void pause() {
        // A pause is handled like pressing back.
        onBackPressed();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag parent = super.createResources();
        ResourceGroup group = new ResourceGroup();
        group.add(GameContext.gameAssets.commonPanelGroup);
        group.add(GameContext.gameAssets.conquerClockBorder);
        group.addPointers(GameContext.gameAssets.rankIcons);
        group.add(GameContext.gameAssets.conquerIconTexture);
        group.add(GameContext.gameAssets.upgradeConquerEffect);
        return GameContext.assetResolver.loadGroup(parent, group);
    }

    @Override
    public void update(float delta) {
        // Advances the request queue with the frame delta before the normal scene update.
        requestQueue.update(delta);
        super.update(delta);
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(false, true, null);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("CONQUER_SCENE");
    }
}
