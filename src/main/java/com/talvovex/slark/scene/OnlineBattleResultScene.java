/*
 * Shows the outcome of an online battle: the opponent's name, rating, defense and hero, the gems
 * or rating won or lost, and buttons to continue, reinvite or view details. getFraction must first
 * load the opponent hero's card assets into heroPreview, and createResources must load the panel
 * art, because create reads both. create settles the rewards before building the tables that
 * display them, then places the victory or defeat art and attempts a winning screenshot. For
 * match-making battles, update keeps the reward label in step with the shared ratingReward value.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CampaignEntry;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GameFlow;
import com.talvovex.slark.helper.DeviceSpeed;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.UpgradeData;
import com.talvovex.slark.network.model.BattleCompletedNCmd;
import com.talvovex.slark.network.model.BattleType;
import com.talvovex.slark.network.model.StartBattleNCmd;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;

public class OnlineBattleResultScene extends PanelScene {

    private final StartBattleNCmd startCmd;
    private final SimpleEncryptedInteger gemBet;
    private final BattleState battleState;
    /**
     * Package-visible so that ReinviteListener can read the opponent's connection id and user id.
     */
    final BattleCompletedNCmd completedCmd;
    private final PickData pickData;
    private final UpgradeData upgradeData;

    /**
     * Signed gem result of a Free betting battle: the winnings on a win, minus the stake on a
     * loss, and 0 in every other case.
     */
    private int gemsWon;
    private int ratingChange;
    /**
     * Last value copied from CommonState.ratingReward by update; it starts at 0, so the label
     * shows 0 until the shared value changes.
     */
    private int ratingReward;

    private Label rewardLabel;

    /**
     * Created on the first getFraction call and released in dispose.
     */
    private ResourceBag heroPreview;

    public OnlineBattleResultScene(StartBattleNCmd startCmd,
            SimpleEncryptedInteger gemBet, BattleState battleState,
            BattleCompletedNCmd completedCmd) {
        super(GameConfig.SCREEN_WIDTH * .65f, GameConfig.SCREEN_HEIGHT * .8f,
                false);

        this.startCmd = startCmd;
        this.gemBet = gemBet;
        this.battleState = battleState;
        this.completedCmd = completedCmd;

        // prepare data
        pickData = startCmd.pickDatas[startCmd.yourSide.getOpposite().index];
        upgradeData = startCmd.upgradeDatas[startCmd.yourSide.getOpposite().index];
        
        gemsWon = 0;
        ratingChange = 0;
        ratingReward = 0;
    }

    private void shareWinningScreenshot() {
        // A capture is attempted only on a win. When saveScreenCapture returns true, the profile
        // copies the share time from CommonState and increments its in-range capture count.
        if (battleState.win) {
            if (GameFlow.saveScreenCapture(
                    GameContext.translations.share_winning,
                    GameContext.translations.share_winning_description,
                    0,
                    GameContext.platform.shareImageId,
                    null)) {
                GameContext.profile.onlineBattleLastScreenCaptureShareTime = 
                        GameContext.CommonState.onlineBattleLastScreenCaptureShareTime;
                GameContext.profile.onlineBattleScreenCapturesInRange++;
            }
        }
    }
    
    private void applyBattleRewards() {
        // Reward
        if (startCmd.battleType == BattleType.Free && gemBet.get() > 0) {
            if (battleState.win) {
                gemsWon = MathUtils.round(gemBet.get() * 0.8f);
                ResourceConsumer.addGoldGems(0, gemBet.get() + gemsWon);
                GameContext.profile.receivedGemsBetting += gemsWon;
                AnalyticsEvents.logOnlineFreeBattleWin();
            } else {
                gemsWon = -gemBet.get();
                AnalyticsEvents.logOnlineFreeBattleLose();
            }
            
            HttpClient.submitBetResult(
                completedCmd.opponentUserId, 
                GameContext.profile.getUserId(), 
                startCmd.opponentDefense, 
                DeviceSpeed.computeDefenseRating(), 
                gemsWon);
        } else if (startCmd.battleType == BattleType.MatchMaking) {
            // Example: a current rating of 1230 and a startMmRating of 1200 give ratingChange 30;
            // a rating below the start gives a negative value.
            ratingChange = GameContext.profile.rating.get() - startCmd.startMmRating;
            if (battleState.win) {
                AnalyticsEvents.logOnlineMatchmakingWin();
            } else {
                AnalyticsEvents.logOnlineMatchmakingLose();
            }
        }
        // Achievements are updated only on a win with playGamesEnabled set, whatever the battle
        // type.
        if (battleState.win && GameContext.platform.playGamesEnabled) {
            GameContext.platform.getSocialService().unlockAchievement(GameContext.platform.linkE);
            GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkF);
            GameContext.platform.getSocialService().incrementAchievement(GameContext.platform.linkG);
        }
    }

    void goToOpponentDetails() {
        GameContext.sceneManager.push(new OpponentDetailsScene2(startCmd, battleState));
    }

    @Override
    public void create() {
        super.create();

        // A win also raises the panel height to 72% of VIEW_HEIGHT and uses padTop 50 for the info
        // table, against 130 on a loss.
        panel.moveBy(0, -45);
        if (battleState.win)
            panel.setHeight(GameConfig.VIEW_HEIGHT * .72f);
        // Rewards are settled before the reward table is built because the Free label reads
        // gemsWon; calling create a second time would credit them again.
        applyBattleRewards();
        
        // Create opponent's info and rewards table
        Table infoRewardTbl = GameContext.uiTheme.createTable();
        Table oppInfoTbl = GameContext.uiTheme.createTable();
        Table rewardTbl = GameContext.uiTheme.createTable();

        infoRewardTbl.add(oppInfoTbl).left();
        infoRewardTbl.add(rewardTbl).expand().fill()
                .pad(10, 10, 20, 10);

        // Opponent's information table
        oppInfoTbl.defaults().top();
        {
            oppInfoTbl.add(
                    GameContext.uiTheme.createRegularLabel(GameContext.translations.your_opponent))
                    .colspan(2);
            oppInfoTbl.row();
            oppInfoTbl.add(
                    GameContext.uiTheme.createRegularLabel(StringFormat.ellipsize(
                            startCmd.opponentName, 16))).colspan(2);
            oppInfoTbl.row();

            CampaignEntry heroEntry = GameContext.dynamicResources.getCampaign(pickData.hero);
            // getLevelIndexOf is zero-based, so index 0 shows as level 1. The badge below needs
            // heroPreview to already hold this hero's card assets from getFraction.
            int heroLevel = upgradeData.getLevelIndexOf(heroEntry.lid) + 1;

            // Opponent's profile
            oppInfoTbl.add(GameContext.uiTheme.createSlotWithBadge(
                    heroPreview, heroEntry, heroLevel)).colspan(2);
            oppInfoTbl.row().spaceTop(5);
            oppInfoTbl.add(GameContext.uiTheme.reversedLabelForNumber(
                    startCmd.opponentRating));
            oppInfoTbl.add(
                    GameContext.uiTheme.reversedIconLabelForNumber(startCmd.opponentDefense))
                    .spaceLeft(10);
            oppInfoTbl.row();
            TextButton detailsBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.details);
            detailsBtn.addListener(new ShowOpponentDetailsListener(this));
            focusNavigator.addFocusable(detailsBtn);
            oppInfoTbl.add(detailsBtn).colspan(2);
        }

        // Reward table
        rewardTbl.setBackground(GameContext.uiTheme.getRoundedPanelDrawable());
        rewardTbl.pad(15);
        {
            Image rewardIcon = null;
            rewardLabel = null;

            // Free battles show the gem icon with gemsWon and match-making battles show the cup
            // with ratingReward; any other battle type leaves both null, so the reward table stays
            // empty.
            if (startCmd.battleType == BattleType.Free) {
                rewardIcon = new Image(resources.getResourceAs(GameContext.gameAssets.commonKimcuong48,
                        TextureRegion.class));
                rewardLabel = GameContext.uiTheme.createLargeLabel(
                        GameContext.translations.receive_lost_amout(gemsWon));
            } else if (startCmd.battleType == BattleType.MatchMaking) {
                rewardIcon = new Image(resources.getResourceAs(GameContext.gameAssets.onlineWinloseCup,
                        TextureRegion.class));
                rewardLabel = GameContext.uiTheme.createLargeLabel(
                        GameContext.translations.receive_lost_amout(ratingReward));
            }

            if (rewardIcon != null) {
                rewardIcon.setScaling(Scaling.none);
                rewardTbl.add(rewardIcon);
                rewardTbl.row().spaceTop(10);
                rewardTbl.add(rewardLabel);
            }
        }

        panel.add(infoRewardTbl).expand().fill().left().padTop(battleState.win ? 50 : 130);
        panel.row();

        // Create buttons panel
        GridTable buttonsTbl = new GridTable();
        buttonsTbl.setCellSpacing(40);
        TextButton reinviteBtn = null;

        // Reinvite is offered only after a Free battle whose opponent connection id is nonzero,
        // and because it is added first it sits before continue in the grid.
        if (startCmd.battleType == BattleType.Free &&
                completedCmd.opponentConnectionId != 0) {
            reinviteBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.reinvite);
            buttonsTbl.add(reinviteBtn);
        }

        TextButton continueBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.continue_);
        buttonsTbl.add(continueBtn);
        panel.add(buttonsTbl).bottom();
        continueBtn.addListener(new ContinueListener(this));
        focusNavigator.addFocusable(continueBtn);

        if (reinviteBtn != null) {
            reinviteBtn.addListener(new ReinviteListener(this));
            focusNavigator.addFocusable(reinviteBtn);
        }

        Image bg = new Image(resources.getResourceAs(
                (battleState.win ? GameContext.gameAssets.victoryPanelWinlose : GameContext.gameAssets.defeatedPanelEffect),
                TextureRegion.class));
        Image banner = new Image(resources.getResourceAs(
                (battleState.win ? GameContext.gameAssets.textVictory : GameContext.gameAssets.defeatedTitle),
                TextureRegion.class));

        panel.addActor(bg);
        panel.addActor(banner);

        if (battleState.win) {
            ParticleEffectActor particle = new ParticleEffectActor(
                    resources.getResourceAs(GameContext.gameAssets.victoryDecorEffect,
                            ParticleEffectPool.class).obtain());
            // The victory particle is added to the stage rather than the panel, and toBack draws
            // it behind the stage's other actors.
            stage.addActor(particle);
            particle.toBack();

            // With a 350-unit-high background, a win places it -200 from the panel top (350 /
            // 1.75) and a loss about -156 (350 / 2.25); on a loss the banner also drops by 50.
            ActorLayouts.alignCenterXTop(bg, panel, -bg.getHeight() / 1.75f);
            ActorLayouts.alignCenterXTop(banner, panel, 0);
            ActorLayouts.alignCenterXTopStage(particle, stage, 150);
        } else {
            ActorLayouts.alignCenterXTop(bg, panel, -bg.getHeight() / 2.25f);
            ActorLayouts.alignCenterXTop(banner, panel, 50);
        }

        focusNavigator.focusActor(continueBtn);
        
        shareWinningScreenshot();
    }

    @Override
    public void dispose() {
        super.dispose();
        // dispose expects getFraction(true) to have created heroPreview.
        heroPreview.dispose();
    }

    /**
     * The first call must pass firstTime true to start loading the opponent hero's card assets.
     * Every call then advances that bag and returns its load progress.
     */
    @Override
    public float getFraction(boolean firstTime) {
        if (firstTime) {
            ResourceGroup resourceGroup = new ResourceGroup();

            ResourceCollector.addCardAssetsBasic(resourceGroup, 
                    GameContext.dynamicResources.getCampaign(pickData.hero));

            heroPreview = GameContext.assetLoader.loadGroupInNewBag(resourceGroup);
        }

        heroPreview.update();
        return heroPreview.getLoadProgress();
    }

    /**
     * Adds to the base bag the art that create reads: the win or loss background and banner, the
     * particle effect only on a win, and the cup for match-making or the gem icon for any other
     * battle type.
     */
    @Override
    public ResourceBag createResources() {
        ResourceBag loadedResources = super.createResources();

        // Create panel resources
        ResourceGroup resourceGroup = new ResourceGroup();

        resourceGroup.add(battleState.win ?
                GameContext.gameAssets.victoryPanelWinlose : GameContext.gameAssets.defeatedPanelEffect);
        resourceGroup.add(battleState.win ?
                GameContext.gameAssets.textVictory : GameContext.gameAssets.defeatedTitle);
        if (battleState.win) {
            resourceGroup.add(GameContext.gameAssets.victoryDecorEffect);
        }
        
        resourceGroup.add(startCmd.battleType == BattleType.MatchMaking ? 
                GameContext.gameAssets.onlineWinloseCup : GameContext.gameAssets.commonKimcuong48);

        return GameContext.assetResolver
                .loadGroup(loadedResources, resourceGroup);
    }

    @Override
    public boolean onBackPressed() {
        // Uses goTo with a plain ArenaLobbyScreen, unlike ReinviteListener, which passes the
        // opponent's ids.
        GameContext.sceneManager.goTo(new ArenaLobbyScreen());
        return true;
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        
        // Polled every frame during match-making. The label is rebuilt only when the shared value
        // differs from the last copy; for example, 0 followed by 12 updates it once.
        if (startCmd.battleType == BattleType.MatchMaking && 
                GameContext.CommonState.ratingReward != ratingReward) {
            ratingReward = GameContext.CommonState.ratingReward;
            rewardLabel.setText(GameContext.translations.receive_lost_amout(ratingReward));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("ONLINE_BATTLE_COMPLETED_SCENE");
    }
}
