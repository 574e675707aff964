/*
 * Handles the reply to a rank reward claim on the ranking scene. A 200 reply with errorcode 0
 * applies the reward, records the rank as received, saves the profile and relabels the claim
 * button. Every failure shows a toast and re-enables the button so the claim can be tried again.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.AnalyticsEvents;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class ClaimRankRewardTask extends HttpCallback {
    final BossPartyRankingScene owner;
    private final Reward rewardItem;
    private final int rank;
    private final TextButton claimButton;

    ClaimRankRewardTask(BossPartyRankingScene owner, TaskExecutor taskScheduler, Reward rewardItem, int rank,
            TextButton claimButton) {
        super(taskScheduler);
        this.owner = owner;
        this.rewardItem = rewardItem;
        this.rank = rank;
        this.claimButton = claimButton;
    }

    @Override
    protected void run() {
        if (!this.success || this.responseCode != 200) {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            this.claimButton.setDisabled(false);
        } else {
            try {
                ErrorableHttp http = HttpClient.fromJson(ErrorableHttp.class, this.response);
                if (http.errorcode == 0) {
                    // The reward and the received rank are both set before the save, so they reach
                    // storage together.
                    ProfileRewards.applyRewardsDefault(this.rewardItem);
                    GameContext.profile.receivedBossPartyRankRewards.add(this.rank);
                    GameContext.profileStorage.save();
                    // The button is relabelled but not re-enabled, so the same rank cannot be
                    // claimed again from it.
                    this.claimButton.setText(GameContext.translations.reward_received);
                    // The featured tab is rebuilt only when its content table exists.
                    if (owner.contentTable != null) {
                        owner.buildFeaturedTab(owner.contentTable);
                    }
                    AnalyticsEvents.logClaimBossPartyRankOk();
                } else {
                    // A nonzero errorcode is shown through the unknown-return-code message, which
                    // carries the code.
                    UiHelper.showAutoToast(GameContext.translations.unknown_return_code(http.errorcode));
                    this.claimButton.setDisabled(false);
                }
            } catch (Exception e) {
                Log2.error("Error claim boss party rank", e);
                UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
                this.claimButton.setDisabled(false);
            }
        }
    }
}
