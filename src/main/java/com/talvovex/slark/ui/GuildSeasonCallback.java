/*
 * Handles the guild season HTTP response for a GuildRankingPanel. On a successful 200 reply with
 * error code 0, and only while current_time lies within the season's start and end, it updates the
 * panel's season timer and then asks the panel for the ranking. Outside the season nothing
 * happens. A nonzero error code shows an error toast, and a failed request shows a server error
 * toast and requests guild info again.
 */
package com.talvovex.slark.ui;

import com.talvovex.jarvis.http.HttpCallback;
import com.talvovex.jarvis.scheduler.TaskExecutor;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.helper.GuildBossHelper;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.http.HttpClient;
import com.talvovex.slark.http.model.GuildSeasonHttp;

class GuildSeasonCallback extends HttpCallback {

    final GuildRankingPanel panel;

    GuildSeasonCallback(GuildRankingPanel panel, TaskExecutor executor) {
        super(executor);
        this.panel = panel;
    }

    @Override
    protected void run() {
        if(success && this.responseCode == 200) {
            GuildSeasonHttp data = HttpClient.fromJson(GuildSeasonHttp.class, response);
            if (data.errorcode == 0) {
                // Both bounds are inclusive, so start 100, end 200 and current 200 still counts as
                // in season.
                if (data.season_start <= data.current_time && data.current_time <= data.season_end) {
                    panel.updateSeasonTimer(data.season_start, data.current_time, data.season_end);
                    panel.requestGuildRanking();
                }
            } else {
                UiHelper.showAutoToast(GameContext.translations.error);
            }
        } else {
            UiHelper.showAutoToast(GameContext.translations.error_processing_server);
            GuildBossHelper.requestGuildInfo();
        }

    }
}
