/*
 * Shows the outcome of an attack on another player's house and settles its rewards. create() puts
 * a waiting label in the reward table, reports the battle to the server and builds a win or lose
 * panel. On a win the request is given a SwapHousesPlaceHandler. onRankDetermined and
 * onAttackFinished, the package-level entry points, then fill the reward table, save or refund.
 * Both need create() and the first getFraction(true) to have run, because they use rewardTable and
 * rewardAssets. The done flag gates the back button, which returns to the region chooser.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.AdHouseUserData;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendData.AttackRegion;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.DynamicData.RewardByRank;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.HousesToAttackHttp;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;

public class HouseAttackResultScene extends PanelScene {

    /**
     * Bag for the reward slot icons; it is created on the first getFraction(true) and disposed in
     * dispose().
     */
    private ResourceBag rewardAssets;

    private final DynamicData.AttackDefendData.AttackRegion attacker;
    private final String heroId;
    private final String[] equipmentIds;
    /**
     * The fangs paid for this attack, held encrypted; they are sent to the server and refunded as
     * tickets on a failed attack.
     */
    private final SimpleEncryptedInteger spentFangs;
    private final HousesToAttackHttp.HouseToAttackHttp houseToAttack;

    private Label resultLabel;
    private Table rewardTable;
    private final BattleState battleState;
    private final DynamicData.AttackDefendData gameData;
    private final AdHouseUserData adHouseData;
    /**
     * Becomes true once a result is shown, or at once on the lose panel; until then back presses
     * are swallowed.
     */
    private boolean done = false;

    /**
     * Reward items not yet shown in a reward effect, gathered across showRewards calls; a
     * non-empty list opens a RewardEffectScene.
     */
    private ArrayList<CommonData> rewardUnits = new ArrayList<CommonData>();

    public HouseAttackResultScene(
            AttackRegion attacker,
            String heroId,
            String[] unitIds,
            String[] equipmentIds,
            int spentFangs,
            HousesToAttackHttp.HouseToAttackHttp houseToAttack,
            BattleState battleState
    ) {
        // The panel is 70% of the screen width by 75% of its height.
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.75f,
                false);
        this.attacker = attacker;
        this.heroId = heroId;
        this.equipmentIds = equipmentIds;
        this.spentFangs = new SimpleEncryptedInteger(spentFangs);
        this.houseToAttack = houseToAttack;
        this.battleState = battleState;
        this.gameData = GameContext.dynamicResources.attackDefend;
        // Per-region attack state for the attacker's region, changed in place for attack chances
        // and highest place.
        this.adHouseData = GameContext.profile.getAdHouseUserData(attacker.id);
    }

    // **********************************************************************
    // UTILITY
    // **********************************************************************

    final void onAttackFinished(boolean success) {

        // Even with no rank change, the base attack-win reward is applied and shown.
        ArrayList<Reward> rewards = new ArrayList<Reward>();
        rewards.add(gameData.attackWinReward);
        showRewards(rewards);

        // A failed attack hands back one attack chance and refunds spentFangs as tickets. The
        // refund is skipped when the count is zero.
        if (!success) {
            adHouseData.attackChances.add(1);

            if (spentFangs.get() > 0) {
                ResourceConsumer.addGoldGemsTickets(0, 0, spentFangs.get());
            }
        }

        // The toast body depends on success: success shows the processing-error text and failure
        // the ranking-sorry text, each followed by the rank-remains text.
        UiHelper.showToastFor(GameContext.translations.can_not_climb_rank,
                (success ? GameContext.translations.error_processing_server
                        : GameContext.translations.ranking_sorry)
                        + GameContext.translations.your_rank_remain, 0.25f);
        // Setting done lets onBackPressed() move on to AdRegionChooseScene.
        done = true;
        AnalyticsEvents.logAdBattleWinNoClimb(attacker.id);
    }

    private void showRewards(ArrayList<Reward> rewards) {

        ArrayList<CommonData> items = new ArrayList<CommonData>();

        int size = rewards.size();

        int numGolds = 0;
        int numGems = 0;
        int numTickets = 0;
        for (int i=0; i<size; ++i) {
            Reward r = rewards.get(i);
            // Each reward goes to ProfileRewards.applyRewardsDefault, and the returned items join
            // both the slot list and, through RewardUtil, rewardUnits.
            ArrayList<CommonData> rewardItems = ProfileRewards.applyRewardsDefault(r);
            numGolds += r.gold.get();
            numGems += r.gems.get();
            numTickets += r.tickets.get();
            items.addAll(rewardItems);

            RewardUtil.addUnrewardedItems(rewardUnits, rewardItems);
        }

        // Clearing removes the please-wait label that create() put here.
        rewardTable.clear();

        int cols = 0;

        // One label is added per currency with a positive total, and each is counted in cols; e.g.
        // gold 50, gems 0 and tickets 3 give two labels and cols 2.
        if (numGolds > 0) {
            rewardTable.add(GameContext.uiTheme.yellowLabelForNumber(numGolds));
            cols++;
        }
        if (numGems > 0) {
            rewardTable.add(GameContext.uiTheme.orangeLabelForNumber(numGems)).spaceLeft(20);
            cols++;
        }
        if (numTickets > 0) {
            rewardTable.add(GameContext.uiTheme.whiteLabelForNumber(numTickets)).spaceLeft(20);
            cols++;
        }
        // cols is at least 1, so the slot row below gets a valid colspan when no currency label
        // was added; otherwise the row spans all the labels.
        cols = Math.max(1, cols);

        SlotTable<CommonData> table = new SlotTable<CommonData>(false, focusNavigator);
        // rewardAssets is only set by getFraction(true), so that call must come first.
        table.setItems(rewardAssets, items, UiHelper.createEmptySlotCallback());

        rewardTable.row().spaceTop(20);
        rewardTable.add(table).colspan(cols);

        if (rewardUnits.size() > 0) {
            GameContext.sceneManager.push(new RewardEffectScene(rewardUnits));
        }
    }

    private void buildWinPanel() {

        GridTable lowTable = new GridTable();
        lowTable.setCellSpacing(40);
        {
            Button button = GameContext.uiTheme.createPrimaryButton(
                    GameContext.translations.rewards_info);
            button.addListener(new ExitClickListener(this));
            focusNavigator.addFocusable(button);
            lowTable.add(button);
        }

        {
            Button button = GameContext.uiTheme
                    .createPrimaryButton(GameContext.translations.continue_);
            button.addListener(new ReturnListener(this));
            focusNavigator.addFocusable(button);
            focusNavigator.focusActor(button);
            lowTable.add(button);
        }

        lowTable.pack();

        Table table = GameContext.uiTheme.createTable();
        table.top().padTop(100);
        table.add(resultLabel);
        table.row().spaceTop(25);
        table.add(rewardTable);

        panel.add(table).fill().expand();
        panel.row().spaceTop(5);
        panel.add(lowTable);

        // The house and map textures are in the scene bag only when battleState.win, and create()
        // calls buildWinPanel only in that case.
        Image houseImage = new Image(resources.getResourceAs(GameContext.gameAssets.house, TextureRegion.class));
        Image mapImage = new Image(resources.getResourceAs(GameContext.gameAssets.map, TextureRegion.class));
        panel.addActor(houseImage);
        panel.addActor(mapImage);

        // The house is offset by minus its height over 1.75 from the top-centre alignment, so a
        // 175-high image shifts by -100; the map sits at offset 0.
        ActorLayouts.alignCenterXTop(houseImage, panel, - houseImage.getHeight() / 1.75f);
        ActorLayouts.alignCenterXTop(mapImage, panel, 0);

        panel.addActor(mapImage);
    }

    private void buildLosePanel() {

        // The lose panel drops its background and uses an empty 350-high cell to push the continue
        // button down.
        panel.setBackground((Drawable) null);

        Table table = GameContext.uiTheme.createTable();
        table.add().height(350);
        table.row();

        GridTable lowTable = new GridTable();
        lowTable.setCellSpacing(40);

        Button button = GameContext.uiTheme
                .createPrimaryButton(GameContext.translations.continue_);
        button.addListener(new OwnerChangeListener(this));
        focusNavigator.addFocusable(button);
        focusNavigator.focusActor(button);
        lowTable.add(button);
        lowTable.pack();

        table.add(lowTable).bottom();
        panel.add(table);

        // A loss waits for no server result, so back is allowed as soon as the panel is built.
        done = true;
    }

    private void sendAttackRequest() {
        String hero = houseToAttack.details.hero;
        // With no defending hero the level sent is 0; a missing tower level counts as 1 for the
        // request.
        int heroLevel = (hero != null) ? houseToAttack.details.hero_level : 0;
        int towerLevel = houseToAttack.details.tower_level != null ? houseToAttack.details.tower_level : 1;

        int skillDamage = DeviceSpeed.computeSkillDamageById(heroId,
                GameContext.profile.upgradeData, equipmentIds);
        int targetPower = DeviceSpeed.estimateBattleOutcome(hero, heroLevel, houseToAttack.details.tower_level, houseToAttack.boost_duration);
        int timeSpent = (int) (battleState.time.get());
        // Boost is sent in units of maxBoostDuration, rounded up; 1.0f forces float division, so
        // 150 over 100 gives 1.5 and then 2, while 0 stays 0.
        int boostDuration = MathUtils.ceil(1.0f * houseToAttack.boost_duration / gameData.maxBoostDuration.get());

        // Only a win registers a response handler; a loss is reported without one and logged as a
        // loss here.
        if (battleState.win) {
            HttpClient.submitAdBattleWin(attacker.id, houseToAttack.user_id, skillDamage,
                    spentFangs.get(), targetPower, towerLevel, boostDuration, timeSpent,
                    new SwapHousesPlaceHandler(this, GameContext.taskExecutor));
        } else {
            HttpClient.submitAdBattleLoss(attacker.id, houseToAttack.user_id, skillDamage,
                    spentFangs.get(), targetPower, towerLevel, boostDuration, timeSpent);
            AnalyticsEvents.logAdBattleLose(attacker.id);
        }
    }

    /**
     * Grants first-reach rewards for each rank newly passed. The ladder is walked from its last
     * entry down, with max as the highest rank still owed. A range entry gives one reward per owed
     * rank down to newRank. A single-rank entry gives one reward only while the stored highest
     * place is not positive.
     */
    final void onRankDetermined(int newRank, int prevHighestRank) {

        ArrayList<Reward> rewards = new ArrayList<Reward>();

        RewardByRank[] rewardLadder = gameData.firstReachRewards;
        RewardByRank lastRewardRank = rewardLadder[rewardLadder.length - 1];

        // With no previous best, the ceiling is one past the larger of the ladder's last rank and
        // newRank, so every ladder rank down to newRank counts as new; with ladder [1], [2],
        // [3,10] and newRank 5 this gives 11.
        int finalHighestRank = prevHighestRank;
        if (finalHighestRank <= 0) {
            finalHighestRank = (lastRewardRank.rankRange.length >= 2) ? lastRewardRank.rankRange[1]
                    : lastRewardRank.rankRange[0];
            finalHighestRank = Math.max(finalHighestRank,
                    newRank);
            finalHighestRank++;
        } else if ((lastRewardRank.rankRange.length >= 2)
                && (prevHighestRank > lastRewardRank.rankRange[1])
                && (newRank <= lastRewardRank.rankRange[1])) {
            // A previous best below the ladder, e.g. 15 when the last range ends at 10, becomes 11
            // once newRank enters the ladder, so ranks below the ladder earn nothing.
            finalHighestRank = lastRewardRank.rankRange[1] + 1;
        }

        // Only an improvement earns ladder rewards; a newRank equal to or past the ceiling goes
        // straight to the base reward.
        if (newRank < finalHighestRank) {

            int min = -1;
            int max = finalHighestRank - 1;

            for (int i = rewardLadder.length - 1; i >= 0; i--) {
                RewardByRank rewardByRank = rewardLadder[i];

                // E.g. a previous best of 3 and newRank 1 give max 2; range [3,10] is passed over,
                // then [2] and [1] each add a reward only if highestPlace is not yet positive.
                if ((rewardByRank.rankRange.length == 1)
                        && (rewardByRank.rankRange[0] <= max)) {

                    min = rewardByRank.rankRange[0];

                    // Single-rank rewards are only given on the first reach
                    if (adHouseData.highestPlace.get() <= 0) {
                        rewards.add(rewardByRank.reward);
                    }

                    max = min - 1;
                } else if ((rewardByRank.rankRange.length >= 2)
                        && (rewardByRank.rankRange[0] <= max)
                        && (rewardByRank.rankRange[1] >= max)) {
                    min = rewardByRank.rankRange[0];

                    // Continuing the ceiling-11 example with newRank 5: range [3,10] with max 10
                    // adds rewards for ranks 10 down to 5, six in all, and max then becomes 2.
                    for (int rank = max; rank >= min; rank--) {

                        if (rank < newRank)
                            break;

                        rewards.add(rewardByRank.reward);
                    }

                    max = min - 1;
                }

                // The walk ends once every owed rank down to newRank is covered, as when max drops
                // to 2 with newRank 5.
                if (max < newRank)
                    break;
            }
        }

        // The stored best keeps the smaller rank; a non-positive stored value means none yet, so
        // newRank is taken.
        adHouseData.highestPlace.set((adHouseData.highestPlace.get() > 0) ? Math.min(
                adHouseData.highestPlace.get(), newRank) : newRank);

        // The base attack-win reward is always added after any ladder rewards.
        rewards.add(gameData.attackWinReward);
        showRewards(rewards);

        resultLabel.setText(StringFormat.buildShared(GameContext.translations.new_rank_colon_space, newRank));

        // The profile is saved after highestPlace is updated.
        GameContext.profileStorage.save();
        done = true;
        AnalyticsEvents.logAdBattleWin(attacker.id);
    }

    // **********************************************************************
    // INHERITED
    // **********************************************************************

    @Override
    public boolean isOverlayDrawn() {
        // The overlay is drawn only for a win.
        return battleState.win;
    }

    @Override
    public void create() {
        super.create();

        // The panel is shifted 95 units down from its default place.
        panel.moveBy(0, -95.0f);

        resultLabel = GameContext.uiTheme.createRegularLabel(null);

        rewardTable = GameContext.uiTheme.createTable();
        rewardTable.add(GameContext.uiTheme.createRegularLabel(
                GameContext.translations.please_wait_dot));

        // The request goes out before the panel is built; by then the reward table already holds
        // its waiting label.
        sendAttackRequest();

        if (battleState.win) {
            buildWinPanel();
        } else {
            buildLosePanel();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Assumes getFraction(true) has already set rewardAssets.
        rewardAssets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {

        // The empty group is loaded only on the first call; later calls just poll its progress.
        if (isFirstCall) {
            ResourceGroup group = new ResourceGroup();
            rewardAssets = GameContext.assetLoader.loadGroupInNewBag(group);
        }
        rewardAssets.update();
        return rewardAssets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();

        ResourceGroup group = new ResourceGroup();
        // House and map are loaded only for a win, since only buildWinPanel draws them.
        if (battleState.win) {
            group.add(GameContext.gameAssets.house);
            group.add(GameContext.gameAssets.map);
        }

        return GameContext.assetResolver.loadGroup(bag, group);
    }

    @Override
    public boolean onBackPressed() {

        // Back is always consumed; it leaves for the region chooser only once done is set.
        if (done) {
            GameContext.sceneManager.goTo(new AdRegionChooseScene(attacker));
        }

        return true;
    }

    @Override
    public void onShow() {
        super.onShow();

        // A win sets the currency panel's four states as shown, while a loss hides the panel
        // entirely.
        if (battleState.win) {
            GameContext.gameStage.currencyPanel.setFourStates(false, true, true, true);
        } else {
            GameContext.gameStage.currencyPanel.hide();
        }

        GameContext.soundManager.resumeMusic();
        // On show, any pending ad is cancelled and the screen is logged after the music resumes.
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("AD_BATTLE_COMPLETED_SCENE");
    }

}
