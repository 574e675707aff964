/*
 * Handles the server reply to a race reward claim. A 200 reply whose JSON error code is 0 applies
 * the scene's reward to the profile, adds its gems to the race-win total and saves the profile.
 * Every other outcome removes the race id from the profile's received rewards and closes the
 * reward scene. Outcomes that lead there include a transport failure, another status code, a
 * non-zero code or an exception while reading.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.ErrorableHttp;

class ClaimRewardCallback extends HttpCallback {
    final RaceRewardScene scene;

    ClaimRewardCallback(RaceRewardScene raceRewardScene, TaskExecutor taskexecutor) {
        super(taskexecutor);
        scene = raceRewardScene;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            try {
                ErrorableHttp error =
                        HttpClient.fromJson(ErrorableHttp.class, response);
                // A null errorcode throws inside the try, is logged below, and then falls through
                // to the failure branch.
                if (error.errorcode.intValue() == 0) {
                    ProfileRewards.applyRewardsDefault(scene.reward);
                    GameContext.profile.receivedGemsWinRace += scene.reward.gems.get();
                    GameContext.profileStorage.save();
                    // Returning here skips the removal and the close, so on success the reward
                    // scene stays open until the user dismisses it.
                    return;
                }
            } catch (Exception e) {
                Log2.error("error while read claim race reward", e);
            }
        }
        // Reached on every non-success path.
        GameContext.profile.receivedRaceRewards.remove(scene.rewardInfo.race_info_id);
        scene.close();
    }
}
