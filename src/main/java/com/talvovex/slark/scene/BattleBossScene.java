/*
 * A boss-level variant of the campaign battle. It loads level data from the boss table, collects
 * stage assets from the level config, uses an IngameScreen stage, and ends by pushing a boss
 * result popup. When a boss id is given, applying cosmetic use also requests the server time, so
 * BossFightTimeCallback can record when this boss was fought.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.ingame.IngameScreen;
import com.talvovex.slark.ingame.PickStage;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.ingame.model.Side;
import com.talvovex.slark.ingame.model.UpgradeData;

public class BattleBossScene extends CampaignBattleScene {

    protected final String bossId;

    public BattleBossScene(String bossId, String level, Side battleSide, PickData pickData,
            UpgradeData upgradeData) {
        // The final false is passed through to CampaignBattleScene unchanged.
        super(level, battleSide, pickData, upgradeData, false);
        this.bossId = bossId;
    }

    @Override
    protected DynamicData.LevelBase loadSceneData(String level) {
        return GameContext.dynamicResources.getBossLevel(level);
    }

    @Override
    protected void addStageAssets(ResourceGroup resourceGroup) {
        // battleConfig must be a CampaignLevelInGameDetails for this cast to hold.
        ResourceCollector.addStageSceneAssets(resourceGroup,
                (DynamicData.CampaignLevelInGameDetails) battleConfig);
        // The cast relies on battleStage being the IngameScreen that createStage builds.
        IngameScreen ingameScreen = (IngameScreen) battleStage;
        resourceGroup
                .addGroup(ingameScreen.buildState((DynamicData.CampaignLevelInGameDetails) battleConfig));
    }

    @Override
    protected void applyCosmeticUse() {
        super.applyCosmeticUse();
        // The party scene passes a null boss id, so it never requests the server time.
        if (this.bossId != null) {
            HttpClient.requestServerTime(GameContext.taskExecutor, new BossFightTimeCallback(this));
        }
    }

    @Override
    protected PickStage createStage() {
        return new IngameScreen(level, batch, pickData, battleResult);
    }

    @Override
    protected Runnable createEndCallback() {
        return new BossStartRunnable(this);
    }

    @Override
    protected String getSceneName() {
        return "BATTLE_BOSS_SCENE";
    }
}
