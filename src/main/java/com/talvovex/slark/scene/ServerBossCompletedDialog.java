/*
 * Shows the result of a server boss fight, with battle.win choosing every branch. Loading runs
 * first: getFraction(true) builds a bag of the last-hit reward sprites on a win, and
 * createResources adds the two burst images on a win. create then calls process, which credits the
 * last-hit reward to the profile, builds the reward table and logs analytics. It then builds the
 * win or lose layout and, if any rewards remain, pushes a reward effect scene. Both continue
 * buttons and Back lead to the arena lobby.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.ui.ActorLayouts;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.model.RandomRewardText;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.RewardUtil;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.ingame.BattleState;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

import java.util.ArrayList;

public class ServerBossCompletedDialog extends PanelScene {

    private final ServerBossHttp boss;
    private final BattleState battle;
    private ResourceBag assets;
    private ArrayList<CommonData> rewardList;
    private Table lastHitTable;
    /**
     * Set only by showRewards and added to the base init delay; it stays 0 on a loss or when
     * rewardList is empty.
     */
    private float rewardDelay;


    public ServerBossCompletedDialog(ServerBossHttp boss, BattleState battle) {
        super(GameConfig.SCREEN_WIDTH * 0.8f, GameConfig.SCREEN_HEIGHT * 0.9f, false);
        this.boss = boss;
        this.battle = battle;
        this.rewardList = new ArrayList<CommonData>();
        this.rewardDelay = 0;
    }
    /**
     * Null arrays are skipped; each inner id array is turned into equipment, and that equipment's
     * sprite assets are added to the group.
     */
    private void addRewardAssets(ResourceGroup g, String[][] items) {
        if (items != null) {
        	for (String[] item : items) {
                ResourceCollector.addSpriteArrayAssets(g, ArrayHelper.equipmentsFromIdArray(item));
            }
        }
    }
    /**
     * Nothing is pushed for an empty list, which is always the case on a loss because process
     * fills rewardList only on a win.
     */
    private void showRewards() {
        if (rewardList.size() > 0) {
            rewardDelay = 0.75f;
            GameContext.sceneManager.pushScene(new RewardEffectScene(rewardList), rewardDelay);
        }
    }
    /**
     * Relies on process having built lastHitTable, and on createResources having loaded the burst
     * regions, which it does only on a win.
     */
    private void buildWinLayout() {
        GridTable btnTable = new GridTable();
        btnTable.setCellSpacing(40);
        
        Button contBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.continue_);

        contBtn.addListener(new ServerBossCompletedContinueListener(this));
        focusNavigator.addFocusable(contBtn);

        btnTable.add(contBtn);
        btnTable.pack();

        Table rewardsTable = GameContext.uiTheme.createTable();
        rewardsTable.top().padTop(100);
        rewardsTable.add(lastHitTable);

        panel.add(rewardsTable).fill().expand();
        panel.row().spaceTop(5);
        panel.add(btnTable);

        Image imgBurstLeft  = new Image(resources.getResourceAs(GameContext.gameAssets.burstLeft, TextureRegion.class));
        Image imgBurstRight = new Image(resources.getResourceAs(GameContext.gameAssets.burstRight, TextureRegion.class));

        panel.addActor(imgBurstLeft);
        panel.addActor(imgBurstRight);

        // The left burst gets an offset of minus its height / 1.75 (for example -40 for a 70-high
        // image), while the right burst gets 0.
        ActorLayouts.alignCenterXTop(imgBurstLeft, panel, -imgBurstLeft.getHeight() / 1.75f);
        ActorLayouts.alignCenterXTop(imgBurstRight, panel, 0);

        panel.addActor(imgBurstRight);
    }

    private void buildLoseLayout() {
        // The lose layout drops the panel background and uses an empty 350-high cell to push the
        // button down.
        panel.setBackground((Drawable) null);

        Table rewardsTable = GameContext.uiTheme.createTable();
        rewardsTable.add().height(350);
        rewardsTable.row();

        GridTable btnTable = new GridTable();
        btnTable.setCellSpacing(40);
        
        Button btn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.continue_);
        btn.addListener(new ServerBossCompletedOkListener(this));

        focusNavigator.addFocusable(btn);

        btnTable.add(btn);
        btnTable.pack();

        rewardsTable.add(btnTable).bottom();

        panel.add(rewardsTable);
    }

    private void process() {
        if (battle.win) {
            // applyRewardsDefault credits the last-hit reward to the profile; its returned list is
            // passed to addUnrewardedItems to fill rewardList, which showRewards reads later.
            Reward lastHitReward = new Reward(boss.info.rewards.lastHit());
            ArrayList<CommonData> rewards = ProfileRewards.applyRewardsDefault(lastHitReward);

            RewardUtil.addUnrewardedItems(rewardList, rewards);

            // Reads assets, so getFraction(true) must have run before create.
            RewardTable rewardTable = new RewardTable(assets, lastHitReward, focusNavigator);
            rewardTable.populate(RewardTable.RewardLayout.VerticalLarge, false);

            lastHitTable = GameContext.uiTheme.createTable().top();
            lastHitTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.your_last_hit_reward));
            lastHitTable.row().spaceTop(20);
            lastHitTable.add(rewardTable);
        }

        if (battle.win) {
            AnalyticsEvents.logWinServerBoss(boss.id);
        } else {
            AnalyticsEvents.logLoseServerBoss(boss.id);
        }
    }

    /**
     * The overlay is drawn only behind a win.
     */
    @Override
    public boolean isOverlayDrawn() {
        return battle.win;
    }

    @Override
    public float getInitDelay() {
        return super.getInitDelay() + rewardDelay;
    }

    @Override
    public void create() {
        super.create();

        // Shifts the panel down by 95 units after the base class places it.
        panel.moveBy(0, -95);

        process();

        if (battle.win) {
            buildWinLayout();
        } else {
            buildLoseLayout();
        }

        // Called last, so the effect scene is pushed after this dialog's layout is built.
        showRewards();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Assumes getFraction(true) ran, because assets is only assigned there.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // The first call must pass isFirstCall=true to create assets. Later calls only advance
        // loading and report progress.
        if (isFirstCall) {
            ResourceGroup g = new ResourceGroup();
            if (battle.win) {
                RandomRewardText lastHit = boss.info.rewards.last_hit;

                addRewardAssets(g, lastHit.heroes_list);
                addRewardAssets(g, lastHit.units_list);
                addRewardAssets(g, lastHit.equipments_list);
            }
            // On a loss the group is empty, but a bag is still created, so update, getLoadProgress
            // and dispose all have an object to work on.
            assets = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag c = super.createResources();
        ResourceGroup g = new ResourceGroup();
        // Loaded only on a win, which matches the only code that reads them, buildWinLayout.
        if (battle.win)
            g.addPointers(GameContext.gameAssets.burstLeft, GameContext.gameAssets.burstRight);
        return GameContext.assetResolver.loadGroup(c, g);
    }
    @Override
    public boolean onBackPressed() {
        // Back leaves the battle for the arena lobby, as the pause popup's quit does. Both
        // continue listeners call it for that effect.
        GameContext.sceneManager.goTo(new ArenaLobbyScreen(true));
        return true;
    }
    @Override
    public void onShow() {
        super.onShow();
        if (battle.win) {
            GameContext.gameStage.currencyPanel.show();
        } else {
            GameContext.gameStage.currencyPanel.hide();
        }
        // Music stops whatever the result.
        GameContext.soundManager.stopMusic();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SERVER_BOSS_COMPLETED_SCENE");
    }
}
