/*
 * Processes the server reply to a farm reward claim on the given task executor. A 200 response
 * whose trimmed body is exactly "ok" refreshes the island, applies the reward and records its gems
 * in the profile, and updates the island state view. It then clears the island user data's farm
 * fields and saves the profile. Any other 200 body refreshes the island and shows a cannot-claim
 * toast. A failed call or a non-200 code shows a connection toast and re-enables the claim button.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.IslandUserData;
import com.talvovex.slark.dynamic.DynamicData.Reward;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.model.IslandStateHttp;

class ClaimRewardRequest extends HttpCallback {
	
	final ClaimRewardListener owner;

	private final Reward reward;
	private final IslandStateHttp state;
	private final IslandUserData userData;
	private final Button button;
	
	ClaimRewardRequest(ClaimRewardListener owner, TaskExecutor taskExecutor,
			Reward reward, IslandStateHttp state, IslandUserData userData, Button button) {
		
		super(taskExecutor);
		this.owner = owner;
		this.reward = reward;
		this.state = state;
		this.userData = userData;
		this.button = button;
	}
	
	@Override
    protected void run() {
        if (success && responseCode == 200) {
            // Trimming lets a body with surrounding whitespace or a trailing newline still count
            // as ok; any other text, including an empty body, takes the else branch.
            if (response.trim().equals("ok")) {
            	owner.panel.refreshIsland();
            	
                // Apply reward
                ProfileRewards.applyRewardsDefault(reward);
                GameContext.profile.receivedGemsIfrFarm = reward.gems.get();
                
                // Runs after the reward is applied, passing the claimed state with true.
                owner.panel.updateIslandState(state, true);

                // Reset state
                userData.currentHero = null;
                userData.currentFarmDuration = 0;
                userData.nextFarmDoneTime = null;
                userData.currentDefense = 0;
                userData.availableRobs.set(0);
                userData.maxNormalRobs = 0;
                userData.currentSearch.set(0);
                userData.robsWin = 0;
                userData.totalBattles = 0;
                userData.winCount = 0;

                // Save profile
                GameContext.profileStorage.save();
            } else {
                // The button is left disabled on this path; only the connection-failure branch
                // re-enables it.
                owner.panel.refreshIsland();
                UiHelper.showAutoToast(GameContext.translations.can_not_claim_reward);
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            // Re-enabled so the player can retry the claim after a connection failure.
            button.setDisabled(false);
        }
    }
	
}
