/*
 * Handles the boss-party ranking reply by finding the current user's row and showing its rank in
 * the scene's pointsBonusLabel. A transport error, non-200 status, nonzero errorcode or parse
 * exception resets the label to a dash and shows a toast.
 */
package com.talvovex.slark.scene;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BossPartyRanksHttp;

class BossPartyRanksTask extends HttpCallback {
    final BossPartyScene scene;

    BossPartyRanksTask(BossPartyScene scene, TaskExecutor taskScheduler) {
        super(taskScheduler);
        this.scene = scene;
    }

    @Override
    protected void run() {
        // This local flag shadows the inherited field: this.success is the transport result, while
        // this variable is the overall outcome.
        boolean success = true;
        if (!this.success || this.responseCode != 200) {
            success = false;
        } else {
            try {
                BossPartyRanksHttp ranks = HttpClient.fromJson(BossPartyRanksHttp.class, this.response);
                if (ranks.errorcode == 0) {

                    int uid = GameContext.profile.getUserId();
                    int length = ranks.list.length;
                    // Stops at the first row whose user_id matches. If no row does, the label
                    // keeps its previous text and no toast is shown.
                    for (int i = 0; i < length; i++) {
                        if (ranks.list[i].user_id == uid) {
                            // A null list or rank throws inside the try and is handled as a
                            // failure.
                            scene.pointsBonusLabel.setText(StringFormat.groupedShared(ranks.list[i].rank.intValue()));
                            break;
                        }
                    }

                } else {
                    success = false;
                }
            } catch (Exception e) {
                Log2.error("Error parsing boss party rank", e);
                success = false;
            }
        }

        if (!success) {
            scene.pointsBonusLabel.setText("-");
            UiHelper.showAutoToast(GameContext.translations.boss_party_failed_to_get_rank);
        }
    }
}
