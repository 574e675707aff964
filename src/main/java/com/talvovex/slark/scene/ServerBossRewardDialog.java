/*
 * Shows a server boss rank reward and claims it as soon as it is built. create sends the claim
 * request before laying out the congratulation text with the rank and the reward table.
 * ServerBossRewardClaimCallback reads bossId and reward from this dialog to credit the profile, or
 * closes the dialog if the claim fails. Reward assets load in getFraction(true) before create, and
 * dispose releases them.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

public class ServerBossRewardDialog extends PanelScene {

    private ResourceBag assets;
    /**
     * Package-private so that ServerBossRewardClaimCallback can read the reward and the boss id.
     */
    final Reward reward;
    final int bossId;
    private final int rank;

    public ServerBossRewardDialog(int bossId, int rank, Reward reward) {
        super(GameConfig.SCREEN_WIDTH * 0.5f, GameConfig.SCREEN_HEIGHT * 0.6f, false);
        this.bossId = bossId;
        this.rank = rank;
        this.reward = reward;
    }

    private void requestClaim() {
        HttpClient.claimReward(bossId, rank, new ServerBossRewardClaimCallback(this, GameContext.taskExecutor));
    }

    @Override
    public void create() {
        super.create();

        // Sent on every create, before the UI exists; the reply arrives later through the
        // callback, which may close this dialog.
        requestClaim();

        Label titleLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.server_boss_reward);

        // buildShared inserts the rank into the translated congratulation text.
        Label generalInfoLabel = GameContext.uiTheme.createLabel(
                StringFormat.buildShared(GameContext.translations.congratulation_server_boss_reward_rank_is_space, rank), Align.center, true);

        // Built without assets, then given assets before populate. getFraction(true) must have
        // run first.
        RewardTable rewardTable = new RewardTable(null, reward, focusNavigator);
        rewardTable.setAssets(assets).populate(RewardTable.RewardLayout.Vertical);

        TextButton closeBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);

        GridTable btnTable = new GridTable().setCellSpacing(40).setCellMinWidth(120);
        btnTable.add(closeBtn);

        panel.add(titleLabel);
        panel.row().spaceTop(10);
        panel.add(generalInfoLabel).expandX().fill();
        panel.row().spaceTop(5);
        panel.add(rewardTable).expand().fill().top().left();
        panel.row().spaceTop(15);
        panel.add(btnTable);

        closeBtn.addListener(new ServerBossRewardOkListener(this));
        focusNavigator.addFocusable(closeBtn);

        // Lays the panel out again after all rows have been added.
        relayout(false, true);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The null check, and clearing the field afterwards, let dispose run before getFraction or
        // more than once without touching a freed bag.
        if (assets != null) {
            assets.dispose();
            assets = null;
        }
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup g = new ResourceGroup();
            ResourceCollector.addInventoryAssets(g, reward);
            assets = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag c = super.createResources();
        ResourceGroup g = new ResourceGroup();
        // The group is empty, so only the base class's resources are resolved.
        return GameContext.assetResolver.loadGroup(c, g);
    }

    @Override
    public boolean onBackPressed() {
        // Closes only this dialog and reports Back as handled; an in-flight claim still finishes
        // through the callback.
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SERVER_BOS_REWARD_SCENE");
    }
}
