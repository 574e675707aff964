/*
 * Shows a won race reward and claims it from the server as soon as the panel is built. getFraction
 * must run first with isFirstCall true: it loads the reward's inventory assets into a new bag,
 * which create hands to the RewardTable and dispose releases. ClaimRewardCallback applies the
 * reward to the profile on success; on failure it forgets the race id and closes this scene. The
 * OK button and a back press close the scene too.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceUserRewardHttp;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

public class RaceRewardScene extends PanelScene {

    /**
     * Supplies the race id, type and start time; ClaimRewardCallback reads race_info_id to undo
     * the received mark on failure.
     */
    final RaceUserRewardHttp rewardInfo;
    /**
     * Built once from rewardInfo.reward. getFraction collects its assets, and ClaimRewardCallback
     * applies it and adds its gems to the profile's race total.
     */
    DynamicData.Reward reward;

    private ResourceBag assets;

    public RaceRewardScene(RaceUserRewardHttp rewardInfo) {
        // The panel takes 60% of the screen in each direction.
        super(GameConfig.SCREEN_WIDTH * .6f, GameConfig.SCREEN_HEIGHT * .6f, false);
        this.rewardInfo = rewardInfo;
        this.reward = new DynamicData.Reward(rewardInfo.reward);
    }

    private void claimRaceReward() {
        // The claim result runs on GameContext.taskExecutor, not on one owned by this scene.
        HttpClient.claimRaceReward(rewardInfo.race_info_id.intValue(), new ClaimRewardCallback(this, GameContext.taskExecutor));
    }

    @Override
    public void create() {
        super.create();

        // The claim is sent before the UI is built, and its reply can close this scene.
        claimRaceReward();

        String raceType = GameContext.translations.race_type(rewardInfo.type.intValue());

        Label title = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared(raceType, " ", GameContext.translations.race_reward));
        Label msg = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared(GameContext.translations.congratulation_you_have_won_a_space, raceType, GameContext.translations.space_race));
        Label startTxt = GameContext.uiTheme.createRegularLabel(StringFormat.buildShared(GameContext.translations.start_time_colon, rewardInfo.start));

        RewardTable rewardTable = new RewardTable(null, reward, focusNavigator);
        // The bag comes from setAssets because the constructor gets null; assets holds the reward
        // textures loaded in getFraction.
        rewardTable.setAssets(assets).populate(RewardTable.RewardLayout.Vertical);

        TextButton okButton = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);

        GridTable bottomTable = new GridTable().setCellSpacing(40f).setCellMinWidth(120f);
        bottomTable.add(okButton);

        panel.add(title);
        panel.row().spaceTop(10);
        panel.add(msg);
        panel.row().spaceTop(5);
        panel.add(startTxt);
        panel.row().spaceTop(5);
        panel.add(rewardTable).expand().fill().top().left();
        panel.row().spaceTop(15);
        panel.add(bottomTable);

        okButton.addListener(new RaceRewardOkListener(this));
        focusNavigator.addFocusable(okButton);
        focusNavigator.focusActor(okButton);

        // Relayout runs after every row is added.
        relayout(false, true);
    }

    @Override
    public void dispose() {
        super.dispose();
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        // assets is null until a call with isFirstCall true, and dispose needs it set.
        if (isFirstCall) {
            ResourceGroup requiredAssets = new ResourceGroup();
            // Only the reward's inventory assets are loaded here; createResources adds nothing
            // beyond the base set.
            ResourceCollector.addInventoryAssets(requiredAssets, reward);
            assets = GameContext.assetLoader.loadGroupInNewBag(requiredAssets);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag baseAssets = super.createResources();
        ResourceGroup assetGroup = new ResourceGroup();

        return GameContext.assetResolver.loadGroup(baseAssets, assetGroup);
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Returning true marks the back press as handled after the scene closes.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The currency panel is switched into its gold state with the flags false and true.
        GameContext.gameStage.currencyPanel.setGoldStateWithSpacing(Boolean.valueOf(false), Boolean.valueOf(true), null);
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("RACE_REWARD_SCENE");
    }

}
