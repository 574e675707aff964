/*
 * Handles the boss-party info reply. A 200 reply with errorcode 0 is stored on the scene and
 * starts the follow-up refreshes. A transport error, another status, a nonzero errorcode or any
 * exception fails the scene instead.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BossPartyInfoHttp;

class BossPartyInfoTask extends HttpCallback {
    final BossPartyScene scene;

    BossPartyInfoTask(BossPartyScene scene, TaskExecutor taskScheduler) {
        super(taskScheduler);
        this.scene = scene;
    }

    @Override
    protected void run() {
        if (!success || responseCode != 200) {
            scene.fail();
        } else {
            try {
                BossPartyInfoHttp info = HttpClient.fromJson(
                        BossPartyInfoHttp.class, response);
                if (info.errorcode == 0) {
                    scene.info = info;
                    // Picks a reward list by cycling the party id through the configured lists;
                    // for example, id 7 with 3 lists uses list 1. An empty array makes the modulo
                    // throw, which is caught and fails the scene.
                    scene.rewardPoints = scene.bossPartyConfig.rewardByPointLists[scene.info.boss_party_id
                            % scene.bossPartyConfig.rewardByPointLists.length];

                    // Exceptions from this call and the ones after it are caught below as well, so
                    // they also end in scene.fail().
                    scene.refreshBossPartyPoints();

                    scene.updateTimeProgress();
                    scene.requestRank();
                    scene.claimPointReward();
                    scene.updateConvertButton();
                } else {
                    scene.fail();
                }
            } catch (Exception e) {
                Log2.error("Error parsing boss party info", e);
                scene.fail();
            }
        }
    }
}
