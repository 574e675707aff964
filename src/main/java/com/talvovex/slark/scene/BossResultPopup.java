/*
 * Shows the outcome of a boss battle and applies it to the player profile. create first runs
 * applyBossResult. On a win, that marks the level completed, grants the level reward and rolled
 * equipment drops, records any boss party or guild score and builds the reward table. create then
 * builds the win or lose layout and slides the panel in. Reward slot icons come from the separate
 * assets bag filled by getFraction, while the win decorations come from the base bag built in
 * createResources. Both Continue listeners call onBackPressed, which picks the next scene by which
 * score was set.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.jarvis.s.widgets.ParticleEffectActor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.BossPlaceUserData;
import com.talvovex.slark.dynamic.DynamicData.BossLevel;
import com.talvovex.slark.dynamic.DynamicData.BossLevelDetails;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Equipment;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.LevelDropUtils;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.ResourceConsumer;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.SlotTable;

import java.util.ArrayList;

public class BossResultPopup extends PanelScene {

    private final String bossPlaceId;
    private final String levelId;
    private final BattleState battleResult;
    private final BossLevel levelData;
    /**
     * Package-visible because UpdateBossPartyRequest reads its reward so it can revoke it after a
     * failed submit.
     */
    final BossLevelDetails levelDefinition;
    private Table rewardTable;
    private ResourceBag assets;
    /**
     * Package-visible so UpdateBossPartyRequest can subtract this same score again; while it is
     * null, all boss party handling is skipped.
     */
    SimpleEncryptedInteger bossPartyScore = null;
    private SimpleEncryptedInteger guildScore = null;
    private ArrayList<CommonData> rewardItems;
    /**
     * Stays 0 unless slideResultIn finds reward items, in which case it becomes 0.75. getInitDelay
     * adds it to the base delay.
     */
    private float rewardDelay;

    public BossResultPopup(String placeId, String levelId, BattleState battleResult) {
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.6f, false);
        this.bossPlaceId = placeId;
        this.levelId = levelId;
        this.battleResult = battleResult;
        this.levelData = GameContext.dynamicResources.getBossLevel(this.levelId);
        this.levelDefinition = levelData.details;
        this.rewardItems = new ArrayList<CommonData>();
        this.rewardDelay = 0;
    }
    
    private void slideResultIn() {
        // Slide down
        panel.moveBy(0, -45f);
        // rewardItems is only filled by applyBossResult on a win, so this must run after it. On a
        // loss the list is empty and no effect scene is pushed.
        if (rewardItems.size() > 0) {
            rewardDelay = 0.75f;
            GameContext.sceneManager.pushScene(new RewardEffectScene(rewardItems), rewardDelay);
        }
    }
    
    private void buildWinContent() {

        GridTable buttonTable = new GridTable();
        buttonTable.setCellSpacing(40f);
        {
            // Ok
            Button btnOk = GameContext.uiTheme.createBigTextButton(GameContext.translations.continue_, false);
            btnOk.addListener(new BossResultOkListener(this));
            this.focusNavigator.addFocusable(btnOk);
            this.focusNavigator.focusActor(btnOk);
            buttonTable.add(btnOk);
        }
        buttonTable.pack();

        Table upperTable = GameContext.uiTheme.createTable();
        upperTable.top().padTop(100f);
        // rewardTable is only created in the win branch of applyBossResult, so this method needs
        // that call to have run first.
        upperTable.add(rewardTable);

        panel.add(upperTable).fill().expand();
        panel.row().spaceTop(5f);
        // A negative bottom padding equal to the table's height plus the panel's bottom pad lets
        // the button hang below the panel edge. For a table 80 high and a pad of 20, the cell gets
        // -100.
        panel.add(buttonTable).padBottom(-buttonTable.getHeight() - panel.getPadBottom());


        // Particle 
        ParticleEffectPool pool = resources.getResourceAs(GameContext.gameAssets.victoryDecorEffect, ParticleEffectPool.class);
        ParticleEffectActor particle = new ParticleEffectActor(pool.obtain());
        stage.addActor(particle);
        // Moved to the back of the stage so it draws beneath the stage's other actors.
        particle.toBack();
        
        ActorLayouts.alignCenterXTopStage(particle, stage, 150f);

        // Medal background
        Image medalBackground = new Image(resources.getResourceAs(GameContext.gameAssets.bossStartReward, TextureRegion.class));

        // Medal cover
        Image medalCover = new Image(resources.getResourceAs(GameContext.gameAssets.commonCirclePattern, TextureRegion.class));

        panel.addActor(medalBackground);
        panel.addActor(medalCover);

        // The background is offset by minus its height divided by 1.75, for example -100 for an
        // image 175 high. The cover sits at the panel's top with no offset.
        ActorLayouts.alignCenterXTop(medalBackground, panel, - medalBackground.getHeight() / 1.75f);
        ActorLayouts.alignCenterXTop(medalCover, panel, 0f);

        // Bring medal cover to front
        panel.addActor(medalCover);
    }

    private void buildLoseContent() {
        // The lose layout has no panel background, and onShow also hides the currency panel on a
        // loss.
        panel.setBackground((Drawable) null);

        Table upperTable = GameContext.uiTheme.createTable();
        // An empty cell 350 units tall above the button pushes the button down inside the table.
        upperTable.add().height(350);
        upperTable.row();

        GridTable buttonTable = new GridTable();
        buttonTable.setCellSpacing(40f);
        {
            // Continue
            Button btnOk = GameContext.uiTheme.createPrimaryButton(GameContext.translations.continue_);
            btnOk.addListener(new BossResultCloseListener(this));
            this.focusNavigator.addFocusable(btnOk);
            this.focusNavigator.focusActor(btnOk);
            buttonTable.add(btnOk);
        }
        buttonTable.pack();

        upperTable.add(buttonTable).bottom();
        panel.add(upperTable);
    }

    private void applyBossResult() {
        BossPlaceUserData userData = GameContext.profile.getBossPlaceUserData(bossPlaceId);
        if (battleResult.win) {
            userData.completedLevels.add(levelId);

            // Grants the level's fixed reward to the profile and keeps the returned list. That
            // list later also receives the dropped equipment and feeds the slot table.
            ArrayList tmp = ProfileRewards.applyRewardsDefault(levelDefinition.reward);
            RewardUtil.addUnrewardedItems(rewardItems, tmp);
            
            ArrayList<Equipment> rewardedEquipment = null;
            // Drops are only rolled when the level defines them. Otherwise rewardedEquipment stays
            // null, which the party request checks before removing equipment.
            if (battleResult.win && levelDefinition.drops != null) {
                // Add drops
                rewardedEquipment = LevelDropUtils.rollEquipmentDrops(levelDefinition);
                RewardUtil.addUnrewardedEquipments(rewardItems, rewardedEquipment);
                tmp.addAll(rewardedEquipment);
            }

            if (bossPartyScore != null) {
                // Points are added and saved before the server is asked. If the submit fails,
                // UpdateBossPartyRequest subtracts them and revokes the rewards, using the dropped
                // equipment passed here to remove it too.
                GameContext.profile.bossPartyPoints.add(bossPartyScore.get());
                GameContext.profile.lastTimeLoseBossParty = 0;
                GameContext.profileStorage.save();
                HttpClient.submitBossPartyPoints(new UpdateBossPartyRequest(this, GameContext.taskExecutor, rewardedEquipment));
            }
            if (guildScore != null) {
                GameContext.profile.guildScores.add(guildScore.get());
                // The score is passed as the last of five amounts to addResources and added to the
                // running total. It is then saved before pushGuildScore, and this path has no
                // refund callback.
                ResourceConsumer.addResources(0, 0, 0, 0, guildScore.get());
                GameContext.profile.totalGuildScoreEarned += guildScore.get();
                GameContext.profile.lastGuildBossWin  = true;
                GameContext.profileStorage.save();
                GuildBossHelper.pushGuildScore();
            }

            rewardTable = GameContext.uiTheme.createTable();

            ArrayList<Actor> tmpActors = new ArrayList<Actor>();

            Reward reward = levelDefinition.reward;
            // One label is added per nonzero reward currency and per score that is set, and their
            // count sets the column span. For example, gold 100, gems 0, tickets 5 and a party
            // score give three columns.
            if (reward.gold.get() > 0) {
                tmpActors.add(GameContext.uiTheme.yellowLabelForNumber(reward.gold.get()));
            }
            if (reward.gems.get() > 0) {
                tmpActors.add(GameContext.uiTheme.orangeLabelForNumber(reward.gems.get()));
            }
            if (reward.tickets.get() > 0) {
                tmpActors.add(GameContext.uiTheme.whiteLabelForNumber(reward.tickets.get()));
            }
            if (bossPartyScore != null) {
                tmpActors.add(GameContext.uiTheme.bossPointLabelForNumber(bossPartyScore.get()));
            }
            if (guildScore != null) {
                tmpActors.add(GameContext.uiTheme.neutralLabelForNumber(guildScore.get()));
            }
            // Title
            rewardTable.add(GameContext.uiTheme.createTitleLabel(GameContext.translations.reward))
                .colspan(tmpActors.size()).row();
            for (Actor tmpActor : tmpActors) {
                rewardTable.add(tmpActor).spaceLeft(20f);
            }
            
            // Slot icons come from assets, which getFraction has already loaded.
            SlotTable rewardSlotTable = new SlotTable<>(false, this.focusNavigator);
            rewardSlotTable.setItems(
                    assets, 
                    tmp, 
                    UiHelper.createEmptySlotCallback());
            rewardTable.row().spaceTop(20f);
            rewardTable.add(rewardSlotTable).colspan(tmpActors.size());
            
            AnalyticsEvents.logEventBossWin(levelId);
        } else {
            AnalyticsEvents.logEventBossLose(levelId);
        }

        // The profile is also saved on a loss, even though the loss branch only logs.
        GameContext.profileStorage.save();
    }

    /**
     * Must be set before create, because applyBossResult reads it there. It also makes
     * onBackPressed go to the boss party scene.
     */
    public BossResultPopup withBossPartyScore(SimpleEncryptedInteger score) {
        this.bossPartyScore = score;
        return this;
    }

    @Override
    public boolean isOverlayDrawn() {
        return battleResult.win;
    }

    @Override
    public float getInitDelay() {
        return super.getInitDelay() + rewardDelay;
    }

    /**
     * Set before create(). When a boss party score is also set, that one decides navigation in
     * onBackPressed.
     */
    public BossResultPopup withGuildScore(SimpleEncryptedInteger score) {
        this.guildScore = score;
        return this;
    }

    @Override
    public void create() {
        super.create();

        applyBossResult();

        if (battleResult.win) {
            buildWinContent();
        } else {
            buildLoseContent();
        }
        
        slideResultIn();
    }

    @Override
    public void dispose() {
        super.dispose();
        // assets is created in getFraction, not by the base class, so it is freed here.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean init) {
        // On the first call, every entry asset of the level is queued into a fresh bag. Later
        // calls with init false only advance loading and report progress.
        if (init) {
            ResourceGroup g = new ResourceGroup();
            ResourceCollector.addEntryAssets(g, levelDefinition);
            assets = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag bag = super.createResources();
        ResourceGroup g = new ResourceGroup();
        // Win decorations are requested only for a win, matching buildWinContent. The lose layout
        // needs no extra assets.
        if (battleResult.win){
            g.add(GameContext.gameAssets.victoryDecorEffect);
            g.add(GameContext.gameAssets.bossStartReward);
            g.add(GameContext.gameAssets.commonCirclePattern);
        }
        return GameContext.assetResolver.loadGroup(bag, g);
    }

    @Override
    public boolean onBackPressed() {
        // The boss party score takes priority over the guild score, and with neither set the
        // player goes home. On the guild path no scene is pushed here: a win requests guild info
        // and a loss checks membership. The method returns true in every case.
        if (bossPartyScore != null) {
            GameContext.sceneManager.push(new BossPartyScene());
        } else if (guildScore != null) {
            if (battleResult.win) {
                GuildBossHelper.requestGuildInfo();
            } else {
                GuildBossHelper.checkGuildMembership();
            }
        } else {
            GameContext.sceneManager.push(new HomeScreen());
        }
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (battleResult.win) {
            GameContext.gameStage.currencyPanel.show();
        } else {
            GameContext.gameStage.currencyPanel.hide();
        }
        // Music is stopped and any pending ad is cancelled each time the result is shown.
        GameContext.soundManager.stopMusic();
        AdManager.cancelAd();
        
        AnalyticsEvents.logScreen("BOSS_LEVEL_COMPLETED_SCENE");
    }

}
