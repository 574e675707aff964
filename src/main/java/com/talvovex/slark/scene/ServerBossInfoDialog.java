/*
 * Shows a scrollable information popup about a server boss: its description, a table of rewards
 * per rank range, and the range of the last-hit reward. The constructor turns the boss's reward
 * data into Reward objects: one per rank entry, plus two variants of the last-hit reward shown
 * after "from" and "to". getFraction(true) loads the inventory assets for all of them into one
 * bag, and create builds RewardTables from that bag. Both OK and Back close the popup.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.dynamic.model.RewardByRankText;
import com.talvovex.slark.helper.AdManager;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.model.ServerBossHttp;
import com.talvovex.slark.dialog.PanelScene;
import com.talvovex.slark.ui.GridTable;
import com.talvovex.slark.ui.RewardTable;

public class ServerBossInfoDialog extends PanelScene {

    private ResourceBag assets;
    /**
     * Holds one Reward per rewards.by_ranks entry, at the same index; create reads both arrays
     * with the same i, so their lengths must stay equal.
     */
    private final Reward[] rankRewards;
    private final Reward fromReward;
    private final Reward toReward;
    private final ServerBossHttp boss;
    private final ServerBossHttp.ServerBossInfoHttp.ServerBossRewardsHttp rewards;

    public ServerBossInfoDialog(ServerBossHttp boss) {
        super(GameConfig.SCREEN_WIDTH * 0.7f, GameConfig.SCREEN_HEIGHT * 0.8f, false, true);
        this.boss = boss;
        this.rewards = boss.info.rewards;
        this.rankRewards = new Reward[rewards.by_ranks.length];
        for (int i = 0, n = rankRewards.length; i < n; ++i)
            rankRewards[i] = new Reward(rewards.by_ranks[i].reward);
        // The two last-hit variants differ only in the second constructor argument, -1 for the
        // "from" side and 1 for the "to" side.
        this.fromReward = new Reward(rewards.lastHit(), -1);
        this.toReward = new Reward(rewards.lastHit(), 1);
    }

    @Override
    public void create() {
        super.create();

        // Shifts the panel down by 45 units after the base class places it.
        panel.moveBy(0, -45);

        Label titleLabel = GameContext.uiTheme.createRegularLabel(
                GameContext.translations.information(boss.info.title));

        Label generalLabel = GameContext.uiTheme.createLabel(
        		boss.info.description, Align.center | Align.left, true);

        Label rankLabel = GameContext.uiTheme.createLabel(
                GameContext.translations.server_boss_info_1, Align.center | Align.left, true);

        Table rewardByRankTable = GameContext.uiTheme.createTable();

        rewardByRankTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.rank));
        rewardByRankTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.reward)).spaceLeft(20);
        rewardByRankTable.row().spaceTop(10);

        for (int i = 0, n = rankRewards.length; i < n; ++i) {
            RewardByRankText rewardByRank = rewards.by_ranks[i];

            // A range with two or more entries reads like "1-10", with the first two values joined
            // by a dash; a single entry reads as open-ended, like "51+".
            Label rankRangeLabel = GameContext.uiTheme.createRegularLabel(rewardByRank.rank_range.length >= 2 ?
            		StringFormat.concatGrouped(rewardByRank.rank_range[0], "-", rewardByRank.rank_range[1]) :
            		StringFormat.concatGrouped(rewardByRank.rank_range[0], "+"));

            // assets comes from getFraction(true), which has to complete before create.
            RewardTable rewardTable = new RewardTable(assets, rankRewards[i], focusNavigator);
            rewardTable.populate(RewardTable.RewardLayout.Conquer, false);

            rewardByRankTable.add(rankRangeLabel);
            rewardByRankTable.add(rewardTable).spaceLeft(20);
            rewardByRankTable.row().spaceTop(10);
        }

        Label lastHitLabel = GameContext.uiTheme.createLabel(
                GameContext.translations.server_boss_info_2, Align.center | Align.left, true);

        RewardTable fromRewardTable = new RewardTable(assets, fromReward, focusNavigator);
        fromRewardTable.populate(RewardTable.RewardLayout.Conquer, false);

        RewardTable toRewardTable = new RewardTable(assets, toReward);
        toRewardTable.populate(RewardTable.RewardLayout.Conquer, false);

        Table lastHitRewardTable = GameContext.uiTheme.createTable();
        lastHitRewardTable.add(GameContext.uiTheme.createRegularLabel(GameContext.translations.from));
        lastHitRewardTable.add(fromRewardTable).spaceLeft(10);

        Label toLabel = GameContext.uiTheme.createRegularLabel(GameContext.translations.to);
        lastHitRewardTable.add(toLabel).spaceLeft(15);
        lastHitRewardTable.add(toRewardTable).spaceLeft(10);

        Label lastHitLabel1 = GameContext.uiTheme.createLabel(
                GameContext.translations.server_boss_info_3, Align.center | Align.left, true);

        Label lastHitLabel2 = GameContext.uiTheme.createLabel(
                GameContext.translations.server_boss_info_4, Align.center | Align.left, true);

        // Aligned top-left so short content sits at the top of the scroll pane instead of being
        // centred.
        Table contentTable = GameContext.uiTheme.createTable().top().left();

        contentTable.add(generalLabel).expandX().fill();
        contentTable.row().spaceTop(10);
        contentTable.add(rankLabel).expandX().fill();
        contentTable.row().spaceTop(5);
        contentTable.add(rewardByRankTable).left();
        contentTable.row().spaceTop(10);
        contentTable.add(lastHitLabel).expandX().fill();
        contentTable.row().spaceTop(5);
        contentTable.add(lastHitRewardTable).left();
        contentTable.row().spaceTop(10);
        contentTable.add(lastHitLabel1).expandX().fill();
        contentTable.row().spaceTop(10);
        contentTable.add(lastHitLabel2).expandX().fill();

        TextButton closeBtn = GameContext.uiTheme.createPrimaryButton(GameContext.translations.ok);

        GridTable btnTable = new GridTable().setCellSpacing(40).setCellMinWidth(120);
        btnTable.add(closeBtn);

        panel.add(titleLabel);
        panel.row().spaceTop(10);
        // Wraps the content in a scroll pane, so long descriptions and many rank rows can exceed
        // the panel height.
        panel.add(GameContext.uiTheme.createScrollPane(true, contentTable)).expand().fill().top().left();
        panel.row().spaceTop(15);
        panel.add(btnTable);

        // The listener calls onBackPressed, so OK and Back share the same close path.
        closeBtn.addListener(new ServerBossInfoOkListener(this));
        focusNavigator.addFocusable(closeBtn);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Assumes getFraction(true) ran, because assets is only assigned there.
        assets.dispose();
    }

    @Override
    public float getFraction(boolean isFirstCall) {
        if (isFirstCall) {
            ResourceGroup g = new ResourceGroup();
            for (int i = 0, n = rankRewards.length; i < n; ++i) {
                ResourceCollector.addInventoryAssets(g, rankRewards[i]);
            }

            ResourceCollector.addInventoryAssets(g, fromReward);
            ResourceCollector.addInventoryAssets(g, toReward);

            // One bag holds the assets for every rank reward and both last-hit variants, and every
            // RewardTable in create reads from it.
            assets = GameContext.assetLoader.loadGroupInNewBag(g);
        }
        assets.update();
        return assets.getLoadProgress();
    }

    @Override
    public ResourceBag createResources() {
        ResourceBag c = super.createResources();
        ResourceGroup g = new ResourceGroup();
        // No dialog-specific resources. Reward assets come through assets instead.
        return GameContext.assetResolver.loadGroup(c, g);
    }

    @Override
    public boolean onBackPressed() {
        // Closes only this popup and reports Back as handled.
        close();
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Hides the currency panel, cancels any pending ad and logs the screen view each time the
        // popup is shown.
        GameContext.gameStage.currencyPanel.hide();
        AdManager.cancelAd();
        AnalyticsEvents.logScreen("SERVER_BOSS_INFO_SCENE");
    }
}
