/*
 * Fills one race panel from the server's race result. On a 200 reply it parses the JSON, shows the
 * race start in the date label, and turns the reward into a DynamicData.Reward. Before the reward
 * view populates, it loads that reward's inventory assets into the scene's bag, then rebuilds the
 * ranking table through the scene. Any other reply is ignored, and exceptions are logged, leaving
 * the panel as it was.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceResultHttp;
import com.talvovex.slark.ui.RewardTable;

class RaceResultCallback extends HttpCallback {
    final RaceHistoryScene scene;
    private final Label mDateLabel;
    private final RewardTable mRewardView;
    private final Table mTable;

    RaceResultCallback(RaceHistoryScene scene, TaskExecutor executor, Label dateLabel, RewardTable rewardView, Table table) {
        super(executor);
        this.scene = scene;
        mDateLabel = dateLabel;
        mRewardView = rewardView;
        mTable = table;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                RaceResultHttp http = HttpClient.fromJson(RaceResultHttp.class, response);
                // Keeps only the part of start before the first space; a start with no space is
                // shown whole.
                mDateLabel.setText(http.start.split(" ")[0]);
                DynamicData.Reward reward = new DynamicData.Reward(http.reward);
                ResourceGroup group = new ResourceGroup();
                ResourceCollector.addInventoryAssets(group, reward);
                // Adds the reward's assets to the bag that getFraction created and waits for them,
                // so populate below finds every texture. The scene's field is reassigned with the
                // returned bag.
                scene.assets = GameContext.assetLoader.loadGroup(scene.assets, group);
                scene.assets.finishLoading();
                mRewardView.setRewardData(reward);
                mRewardView.populate(RewardTable.RewardLayout.Vertical);
                // A null list throws here and is caught below.
                scene.fillRanking(mTable, http.list);
            } catch (Exception exception) {
                // Any earlier step may already have changed the date label or reward view before
                // the failure.
                Log2.error("parse race result error", exception);
            }
        }
    }
}
