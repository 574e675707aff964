/*
 * A PickStage screen for one named scene that adds a scene-specific resource group and a pause
 * popup. The two fluent setters only choose where the BossPausePopup sends the player, so they
 * must be set before pause is called to take effect.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.ingame.model.PickData;
import com.talvovex.slark.scene.BossPausePopup;

public class IngameScreen extends PickStage {

    private final String sceneName;
    private boolean returnToMenu = false;
    private boolean restart      = false;

    public IngameScreen(String sceneName, Batch batch, PickData pickData, BattleState hud) {
        super(batch, pickData, hud);

        this.sceneName = sceneName;
    }

    public IngameScreen setReturnToMenu(boolean returnToMenu) {
        this.returnToMenu = returnToMenu;
        return this;
    }

    public IngameScreen setRestart(boolean restart) {
        this.restart = restart;
        return this;
    }

    /**
     * Builds one ResourceGroup through ResourceCollector from the pick data and the stage scene
     * details.
     */
    public ResourceGroup buildState(DynamicData.CampaignLevelInGameDetails details) {
        ResourceGroup group = new ResourceGroup();
        ResourceCollector.addPickBasic(group, pickData);
        ResourceCollector.addStageSceneBasic(group, details);
        return group;
    }

    @Override
    public void setTextureAssets(ResourceBag textureAssets) {
        this.textureAssets = textureAssets;
    }

    @Override
    public boolean pause() {
        // returnToMenu feeds setReturnToBossParty and restart feeds setReturnToLevelSelect;
        // returning true reports the pause as handled.
        GameContext.sceneManager.push(new BossPausePopup(sceneName).setReturnToBossParty(returnToMenu)
                                                                .setReturnToLevelSelect(restart));
        AnalyticsEvents.logBossPauseClick();
        return true;
    }

}
