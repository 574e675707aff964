/*
 * Handles the server's reply to a server boss reward claim and runs on the task executor passed
 * in. Only HTTP 200 with a body of "ok" after trimming leads to crediting: the boss's entry is
 * removed from the profile, and only if that entry existed with a positive lastFightTime is the
 * reward applied, the gem tally raised and the profile saved. Any other body shows a claim-failure
 * toast, and a failed request or non-200 code shows a connection toast; both close the dialog.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.common.model.ServerBossUserData;
import com.talvovex.slark.helper.ProfileRewards;
import com.talvovex.slark.helper.UiHelper;

class ServerBossRewardClaimCallback extends HttpCallback {

    final ServerBossRewardDialog dialog;

    ServerBossRewardClaimCallback(ServerBossRewardDialog dialog, TaskExecutor executor) {
        super(executor);
        this.dialog = dialog;
    }

    @Override
    protected void run() {
        if (success && responseCode == 200) {
            if (response.trim().equals("ok")) {
                ServerBossUserData userData = GameContext.profile.serverBossUserDataMap.

                        remove(dialog.bossId);

                // A missing entry or a lastFightTime of zero or less credits nothing; because the
                // entry is also removed from the map, a repeated "ok" for the same boss finds null
                // and does not credit twice.
                if (userData != null && userData.lastFightTime > 0) {
                    userData.lastFightTime = -1;
                    ProfileRewards.applyRewardsDefault(dialog.reward);

                    // Reads the gem amount from the same Reward that was just applied, so the
                    // tally matches what was credited.
                    GameContext.profile.receivedGemsServerBoss += dialog.reward.gems.get();

                    // Saved only after every profile change, so the stored profile holds either
                    // all of them or none of them.
                    GameContext.profileStorage.save();
                }
            } else {
                UiHelper.showAutoToast(GameContext.translations.can_not_claim_reward);
                dialog.close();
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.can_not_connect_to_server);
            dialog.close();
        }
    }
}
