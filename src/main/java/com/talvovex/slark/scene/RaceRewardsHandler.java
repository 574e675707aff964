/*
 * Parses a race-reward reply into an array of RaceUserRewardHttp and stores it in
 * GameContext.CommonState.raceUserRewards. Failed or non-200 requests are skipped, and parse
 * errors are logged.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.RaceUserRewardHttp;

class RaceRewardsHandler extends HttpCallback {
	final SplashScene owner;
	RaceRewardsHandler(SplashScene owner, TaskExecutor executor) {
	    super(executor);
        this.owner = owner;
    }

	@Override
	protected void run() {
	    if (!success || responseCode != 200) { return; }
        Log2.debug("get race rewards response: ", response);
        try {
            RaceUserRewardHttp[] rewardResponses = HttpClient.fromJson(RaceUserRewardHttp[].class, RaceUserRewardHttp.class,  response);
            // An empty array leaves the previously stored rewards in place instead of clearing
            // them.
            if (rewardResponses.length > 0) {
                GameContext.CommonState.raceUserRewards = rewardResponses;
            }
        } catch (Exception e) {
            Log2.error("error while process user race rewards response", e);
        }
	}

}
