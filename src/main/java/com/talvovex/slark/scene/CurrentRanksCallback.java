/*
 * Handles the response to the current-ranks fetch. It is queued on the scene's TaskExecutor, so it
 * runs during the scene's update. Only a successful call with status 200, parseable JSON and
 * errorcode 0 fills the table. Every other outcome ends in the connect-error view with a retry
 * that reloads the same table.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.BossPartyRanksHttp;

class CurrentRanksCallback extends HttpCallback {
    final BossPartyRankingScene scene;
    
    private final Table table; 

    CurrentRanksCallback(BossPartyRankingScene bossPartyRankingScene,
            TaskExecutor tasks, Table table) {
        super(tasks);
        scene = bossPartyRankingScene;
        this.table = table;
    }

    @Override
    protected void run() {
        // This local flag shadows the inherited field, which only means the request completed. The
        // local flag records whether the table was actually filled.
        boolean success = false;
        if (this.success) {
            // Any status other than 200 skips the switch and falls through to the error view.
            switch (responseCode) {
                case 200:
                    try {
                        BossPartyRanksHttp ranks = HttpClient
                                .fromJson(
                                        BossPartyRanksHttp.class,
                                        response);
                        if (ranks.errorcode == 0) {
                            success = true;
                            scene.fillCurrentRanks(table, ranks);
                        } else {
                            // A non-zero errorcode shows a toast and, because success stays false,
                            // also the retry view.
                            UiHelper.showAutoToast(GameContext.translations.unknown_return_code(ranks.errorcode));
                        }
                    } catch (Exception e) {
                        Log2.error(
                                "Error getting boss party current ranks", e);
                    }
                    break;
            }
        }
        // A parse exception lands here too, after it has been logged.
        if (!success) {
            scene.showConnectError(table, new RetryCurrentRanks(this, table));
        }
    }
}
